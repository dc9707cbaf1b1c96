package core;

/**
 * A region of a {@link TextureSheet}: its origin (u, v) and size.
 */
public class Sprite {
	private final TextureSheet sheet;
	private final int u;
	private final int v;
	private final int width;
	private final int height;

	/**
	 * The region is taken as given and is not checked against the sheet's width and height.
	 */
	public Sprite(TextureSheet sheet, int u, int v, int width, int height) {
		this.sheet = sheet;
		this.u = u;
		this.v = v;
		this.width = width;
		this.height = height;
	}

	public TextureSheet getSheet() {
		return sheet;
	}

	public int getU() {
		return u;
	}

	public int getV() {
		return v;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
