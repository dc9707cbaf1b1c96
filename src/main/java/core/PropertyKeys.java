package core;

/**
 * The size keys of every {@link Panel} (keyMinimumWidth..keyPreferredSize): a value set under a key overrides what
 * the panel computes.
 */
final class PropertyKeys {
	/** Minimum width. */
	static final PropertyKey MINIMUM_WIDTH = new LayoutKeys(Panel::getMinimumWidth);
	/** Minimum height. */
	static final PropertyKey MINIMUM_HEIGHT = new LayoutKeys(Panel::getMinimumHeight);
	/** Minimum size. */
	static final PropertyKey MINIMUM_SIZE = new LayoutKeys(Panel::computeMinimumSize);
	/** Preferred width. */
	static final PropertyKey PREFERRED_WIDTH = new LayoutKeys(Panel::getPreferredWidth);
	/** Preferred height. */
	static final PropertyKey PREFERRED_HEIGHT = new LayoutKeys(Panel::getPreferredHeight);
	/** Preferred size. */
	static final PropertyKey PREFERRED_SIZE = new LayoutKeys(Panel::computePreferredSize);

	/**
	 * Only holds the shared keys and is never instantiated.
	 */
	private PropertyKeys() {}
}
