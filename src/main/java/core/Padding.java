package core;

/**
 * Space kept free on each side of a component in its grid cell.
 */
public class Padding {
	public final int top;
	public final int left;
	public final int bottom;
	public final int right;

	public Padding(int top, int left, int bottom, int right) {
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}
}
