/*
 * Server-side specialization of NetworkHandler: the generic handle accepts only a ServerPacket and
 * forwards it to the typed overload that implementers supply, throwing
 * UnsupportedOperationException for anything else. Command registration and each player hook also
 * default to throwing, so an implementation must override every hook it expects to be called. The
 * side flags report server and not client.
 */
package core;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_3222;

public interface ServerHandler extends NetworkHandler {
	@Override
	default void handle(Packet message) {
		if(message instanceof ServerPacket) {
			handle((ServerPacket) message);
		} else {
			throw new UnsupportedOperationException();
		}
	}
	
	/**
	 * @see NetworkHandler#handle
	 * @see ServerPacket
	 */
	void handle(ServerPacket packet);

	@Override
	default void registerCommands(CommandDispatcher dispatcher) {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * @see NetworkHandler#onPlayerEvent(class_3222)
	 */
	@Override
	default void onPlayerEvent(class_3222 player) {
		throw new UnsupportedOperationException();
	}

	@Override
	default void onPlayerEvent(class_3222 player, Payload payload) {
		throw new UnsupportedOperationException();
	}

	@Override
	default void onPlayerLeave(class_3222 player) {
		throw new UnsupportedOperationException();
	}

	@Override
	default void onPlayerRespawn(class_3222 player) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	default boolean isServerSide() {
		return true;
	}
	
	@Override
	default boolean isClientSide() {
		return false;
	}
}
