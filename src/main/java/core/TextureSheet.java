package core;

import net.minecraft.class_2960;

/**
 * A texture file of a known size, drawn in parts.
 */
public class TextureSheet {
	private final class_2960 id;
	private final int width;
	private final int height;

	/**
	 * The size is stored as given, not read from the texture file.
	 */
	public TextureSheet(class_2960 id, int width, int height) {
		this.id = id;
		this.width = width;
		this.height = height;
	}

	public class_2960 getId() {
		return id;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
