/*
 * Declares what one side's handler receives: incoming packets, client-only screen, tick, payload
 * and reset callbacks, command registration, and player join, payload, leave and respawn events.
 */
package core;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3222;

/** A handler of the program's own Packets and of the events of its side (ClientHandler, ServerHandler). */
public interface NetworkHandler {
	void handle(Packet message);

	/**
	 * Fabric's Environment annotation limits this and the other client callbacks to the client
	 * game.
	 */
	@Environment(EnvType.CLIENT)
	void onClientEvent(InterfaceCanvas interfaceCanvas);

	@Environment(EnvType.CLIENT)
	void onClientEvent(Gui gui);

	@Environment(EnvType.CLIENT)
	void onClientEvent(GuiManager manager);

	@Environment(EnvType.CLIENT)
	void onClientTick();

	@Environment(EnvType.CLIENT)
	void onClientEvent(Payload payload);

	@Environment(EnvType.CLIENT)
	void onClientReset();

	void registerCommands(CommandDispatcher dispatcher);

	void onPlayerEvent(class_3222 player);

	void onPlayerEvent(class_3222 player, Payload payload);

	void onPlayerLeave(class_3222 player);

	void onPlayerRespawn(class_3222 player);

	boolean isServerSide();

	boolean isClientSide();
}
