package core;

/**
 * Where a panel lies on the screen.
 */
final class Positions {
	private Positions() {}

	/** The panel's location in screen coordinates: its x and y summed up its parents. */
	static Point absolutePosition(Panel panel) {
		return AlignedTextLayout.totalSize(panel);
	}
}
