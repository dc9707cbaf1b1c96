// Stand-in for Minecraft's InGameHud (intermediary class_329): overlay messages are printed and kept.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_329 {
	public final List<String> overlayMessages = new ArrayList<>();

	/** Shows a message above the hotbar. */
	public void method_1758(class_2561 message, boolean tinted) {
		// Ignores tinted; Minecraft then cycles the message colour.
		overlayMessages.add(message.getString());
		System.out.println("[overlay] " + message.getString());
	}
}
