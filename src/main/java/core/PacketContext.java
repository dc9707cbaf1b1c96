package core;

import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.class_3222;

/** The server side of the packet channel: applies the packets players send and sends packets to players. */
public class PacketContext {
	private final ClassRegistry packets;
	private final BiConsumer<class_3222, CustomPayloadPacket> players;
	private final CounterTarget counterTarget;
	private final TpsManager tpsManager;

	/** players: hands a payload to a player's connection; registries: the server's string maps, by key. */
	public PacketContext(final ClassRegistry packets, final BiConsumer<class_3222, CustomPayloadPacket> players,
			final Map<CounterKey, StringMapRegistry> registries, final TpsManager tpsManager) {
		this.packets = packets;
		this.players = players;
		this.counterTarget = new CounterTarget(this, registries);
		this.tpsManager = tpsManager;
	}

	public CounterTarget getCounterTarget() {
		return counterTarget;
	}

	public TpsManager getTpsManager() {
		return tpsManager;
	}

	public void send(final class_3222 player, final NetworkPacket packet) {
		players.accept(player, packets.encode(packet));
	}

	/** Applies a payload from a player; false when it holds none of the registered packets. */
	public boolean receive(final class_3222 player, final CustomPayloadPacket message) {
		final NetworkPacket packet = packets.decode(message);
		if (packet == null)
			return false;
		packet.applyOnServer(this, player);
		return true;
	}
}
