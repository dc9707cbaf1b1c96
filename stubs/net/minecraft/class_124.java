// Stand-in for Minecraft's Formatting (intermediary class_124): only the colours this mod uses.
package net.minecraft;

public enum class_124 {
	/** Yellow. */
	field_1054(0xFFFF55),
	/** Green. */
	field_1060(0x55FF55),
	/** Red. */
	field_1061(0xFF5555),
	/** Aqua. */
	field_1075(0x55FFFF);

	private final int color;

	class_124(int color) {
		this.color = color;
	}

	public int getColorValue() {
		return color;
	}
}
