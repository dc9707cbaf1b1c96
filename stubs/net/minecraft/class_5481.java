// Stand-in for Minecraft's OrderedText (intermediary class_5481): one line of text ready to draw.
package net.minecraft;

public interface class_5481 {
	/**
	 * Minecraft's OrderedText hands its characters to a visitor instead.
	 */
	String getString();

	/** The colour (0xRRGGBB), or -1 when none was set. */
	int getColor();

	static class_5481 of(String text, int color) {
		return new class_5481() {
			@Override
			public String getString() {
				return text;
			}

			@Override
			public int getColor() {
				return color;
			}
		};
	}
}
