// Stand-in for Minecraft's ClientPlayNetworkHandler (intermediary class_634): the client's connection to the server it joined.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

public class class_634 {
	/** Stand-in only: where mods' mixins take the custom payloads the client receives. */
	public static final List<Consumer<class_2596>> hooks = new ArrayList<>();

	private final Consumer<class_2596> server;
	private final Set<class_2960> channels;

	/** Stand-in only: server takes what the client sends; channels are those the server registered. */
	public class_634(Consumer<class_2596> server, Set<class_2960> channels) {
		this.server = server;
		this.channels = channels;
	}

	/** Sends a packet to the server. */
	public void method_2883(class_2596 packet) {
		// Delivered at once on this thread; Minecraft sends it over the connection.
		server.accept(packet);
	}

	/** Stand-in only: whether the server registered the channel (a server lists its channels when a player joins). */
	public boolean canSend(class_2960 channel) {
		return channels.contains(channel);
	}

	/** Stand-in only: a packet from the server, handed to the hooks. */
	public void receive(class_2596 packet) {
		for (Consumer<class_2596> hook : hooks)
			hook.accept(packet);
	}
}
