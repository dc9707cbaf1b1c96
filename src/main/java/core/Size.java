package core;

/**
 * A width and a height. Also known to its users as Dimension and Dimensions.
 */
public class Size {
	public static final Size EMPTY = new Size(0, 0);

	private final int width;
	private final int height;

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Size && ((Size) other).width == width && ((Size) other).height == height;
	}

	@Override
	public int hashCode() {
		return width * 31 + height;
	}

	@Override
	public String toString() {
		return width + "x" + height;
	}
}
