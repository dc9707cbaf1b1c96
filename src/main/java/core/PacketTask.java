package core;

import java.util.function.Consumer;

/** The client side of the packet channel: sends packets to the server and applies those the server sends. */
public class PacketTask {
	private final ClassRegistry packets;
	private final Consumer<CustomPayloadPacket> server;
	private final StateTarget stateTarget;

	/** server: hands a payload to the connection to the server. */
	public PacketTask(final ClassRegistry packets, final Consumer<CustomPayloadPacket> server, final StateTarget stateTarget) {
		this.packets = packets;
		this.server = server;
		this.stateTarget = stateTarget;
	}

	public StateTarget getStateTarget() {
		return stateTarget;
	}

	public void send(final NetworkPacket packet) {
		server.accept(packets.encode(packet));
	}

	/** Applies a payload from the server; false when it holds none of the registered packets. */
	public boolean receive(final CustomPayloadPacket message) {
		final NetworkPacket packet = packets.decode(message);
		if (packet == null)
			return false;
		packet.applyOnClient(this);
		return true;
	}
}
