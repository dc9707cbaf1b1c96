// Stand-in for Minecraft's ServerPlayNetworkHandler (intermediary class_3244): a server's connection to one player.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class class_3244 {
	/** Stand-in only: where mods' mixins take the custom payloads a server receives from players, by channel. */
	public static final Map<class_2960, BiConsumer<class_3222, class_2596>> hooks = new HashMap<>();

	private final Consumer<class_2596> client;

	/** Stand-in only: client takes what the server sends to this player. */
	public class_3244(Consumer<class_2596> client) {
		this.client = client;
	}

	/** Sends a packet to the player. */
	public void method_14364(class_2596 packet) {
		client.accept(packet);
	}
}
