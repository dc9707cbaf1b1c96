package core;

/** A TPS hotkey press: whether a modded server takes it, and the way to answer that server. */
public class CommandEvent {
	private final PacketTask server;

	/** server: the client's channel to a modded server, or null on a plain server. */
	public CommandEvent(final PacketTask server) {
		this.server = server;
	}

	public boolean isServerSide() {
		return server != null;
	}

	public void reply(final NetworkPacket packet) {
		server.send(packet);
	}
}
