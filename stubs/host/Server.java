// Stand-in for a Minecraft server that the client joins, run in the same process, with the joining player
// (id 1, an operator of level 4, as the owner of a world with cheats on) and one other player (id 2). A modded
// server runs the mod's server side (the payload hooks its main entrypoint added to class_3244.hooks); a plain
// server has no mod and drops the mod's payloads.
package host;

import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2596;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_329;
import net.minecraft.class_634;
import net.minecraft.class_742;

final class Server {
	final class_310 client;
	final boolean modded;
	final class_3222 player = new class_3222(1);
	final class_3222 other = new class_3222(2);

	Server(class_310 client, boolean modded) {
		this.client = client;
		this.modded = modded;
		client.connection = new class_634(this::receive, modded ? Set.copyOf(class_3244.hooks.keySet()) : Set.of());
		player.field_13987 = new class_3244(client.connection::receive);
		player.permissionLevel = 4;
		client.field_1687 = new class_1937();
		client.field_1724 = new class_742(player.getId());
		client.field_1687.addEntity(client.field_1724);
		client.field_1687.addEntity(new class_742(other.getId()));
		client.field_1705 = new class_329();
	}

	/** A packet from the player: the mod's server side takes it on a modded server. */
	void receive(class_2596 packet) {
		if (modded)
			class_3244.hooks.values().forEach(hook -> hook.accept(player, packet));
	}
}
