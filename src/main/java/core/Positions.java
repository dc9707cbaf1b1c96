package core;

/**
 * Where a panel lies on the screen.
 */
final class Positions {
	private Positions() {}

	/** The panel's location in screen coordinates: its x and y summed up its parents. */
	static Point absolutePosition(Panel panel) {
		int x = 0, y = 0;
		for (; panel != null; panel = panel.getParent()) {
			x += panel.getX();
			y += panel.getY();
		}
		return new Point(x, y);
	}
}
