// Stand-in for Minecraft's Text (intermediary class_2561): a piece of chat/GUI text.
package net.minecraft;

public interface class_2561 {
	/** The plain text, translated, with all appended parts. */
	String getString();

	/** The colour (0xRRGGBB) set by a formatting, or -1 when none was set. */
	int getColor();

	/** A mutable copy. */
	class_5250 method_27661();
}
