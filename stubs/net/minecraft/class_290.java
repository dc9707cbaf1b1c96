// Stand-in for Minecraft's VertexFormats (intermediary class_290): only the vertex format this mod names.
package net.minecraft;

public class class_290 {
	/** Position and colour. */
	public static final class_290 field_1576 = new class_290("position_color");

	private final String name;

	private class_290(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
