package core;

/**
 * A rectangle with public fields, empty when made without values.
 */
public class CharRect {
	public int x;
	public int y;
	public int width;
	public int height;

	public CharRect() {}

	public CharRect(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	@Override
	public String toString() {
		return "[" + x + ", " + y + ", " + width + "x" + height + "]";
	}
}
