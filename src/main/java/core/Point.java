/*
 * An immutable pair of integer coordinates, compared by value so it can serve as a map key.
 */
package core;

/**
 * A position: x and y.
 */
public class Point {
	private final int x;
	private final int y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Point && ((Point) other).x == x && ((Point) other).y == y;
	}

	@Override
	public int hashCode() {
		// Combines both coordinates so equal points hash alike; for example (2, 3) gives 2 * 31 +
		// 3 = 65.
		return x * 31 + y;
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
