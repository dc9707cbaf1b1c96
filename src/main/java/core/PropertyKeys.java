package core;

/**
 * The size keys of every {@link Panel} (keyPrimary..keySenary): a value set under a key overrides what
 * the panel computes.
 */
final class PropertyKeys {
	/** Minimum width. */
	static final Property2 PRIMARY = new LayoutKeys(Panel::getMinimumWidth);
	/** Minimum height. */
	static final Property2 SECONDARY = new LayoutKeys(Panel::getMinimumHeight);
	/** Minimum size. */
	static final Property2 TERTIARY = new LayoutKeys(Panel::computeMinimumSize);
	/** Preferred width. */
	static final Property2 QUATERNARY = new LayoutKeys(Panel::getPreferredWidth);
	/** Preferred height. */
	static final Property2 QUINARY = new LayoutKeys(Panel::getPreferredHeight);
	/** Preferred size. */
	static final Property2 SENARY = new LayoutKeys(Panel::computePreferredSize);

	private PropertyKeys() {}
}
