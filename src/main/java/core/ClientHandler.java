/*
 * Client-side specialization of NetworkHandler: the generic handle accepts only a ClientPacket,
 * casting it and forwarding it to the typed overload that implementers must supply, and throws
 * UnsupportedOperationException for any other packet. Each client event, tick and reset hook also
 * defaults to throwing, so an implementation must override every hook it expects to receive. The
 * side flags report client and not server.
 */
package core;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

public interface ClientHandler extends NetworkHandler {
	@Override
	default void handle(Packet message) {
		// The instanceof check also sends a null message to the throwing branch.
		if(message instanceof ClientPacket) {
			handle((ClientPacket) message);
		} else {
			throw new UnsupportedOperationException();
		}
	}
	
	/**
	 * @see NetworkHandler#handle
	 * @see ClientPacket
	 */
	void handle(ClientPacket packet);
	
	/**
	 * @see NetworkHandler#onClientEvent(InterfaceCanvas)
	 */
	@Override
	@Environment(EnvType.CLIENT)
	default void onClientEvent(InterfaceCanvas interfaceCanvas) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	@Environment(EnvType.CLIENT)
	default void onClientEvent(Gui gui) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	@Environment(EnvType.CLIENT)
	default void onClientEvent(GuiManager manager) {
		throw new UnsupportedOperationException();
	}

	@Override
	@Environment(EnvType.CLIENT)
	default void onClientTick() {
		throw new UnsupportedOperationException();
	}

	@Override
	@Environment(EnvType.CLIENT)
	default void onClientEvent(Payload payload) {
		throw new UnsupportedOperationException();
	}

	@Override
	@Environment(EnvType.CLIENT)
	default void onClientReset() {
		throw new UnsupportedOperationException();
	}
	
	@Override
	default boolean isServerSide() {
		return false;
	}
	
	@Override
	default boolean isClientSide() {
		return true;
	}
}
