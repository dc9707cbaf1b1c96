package core;

import java.util.Map;
import java.util.function.Function;

/**
 * The size keys of every {@link Panel} (keyPrimary..keySenary): a value set under a key overrides what
 * the panel computes.
 */
final class PropertyKeys {
	/** Minimum width. */
	static final Property2 PRIMARY = new SizeKey(Panel::getMinimumWidth);
	/** Minimum height. */
	static final Property2 SECONDARY = new SizeKey(Panel::getMinimumHeight);
	/** Minimum size. */
	static final Property2 TERTIARY = new SizeKey(Panel::computeMinimumSize);
	/** Preferred width. */
	static final Property2 QUATERNARY = new SizeKey(Panel::getPreferredWidth);
	/** Preferred height. */
	static final Property2 QUINARY = new SizeKey(Panel::getPreferredHeight);
	/** Preferred size. */
	static final Property2 SENARY = new SizeKey(Panel::computePreferredSize);

	private PropertyKeys() {}

	private static final class SizeKey implements Property2 {
		private final Function<Panel, Object> defaultValue;

		SizeKey(Function<Panel, Object> defaultValue) {
			this.defaultValue = defaultValue;
		}

		@Override
		public Object getValue(Map properties, Panel component) {
			return getValueOrDefault(properties, component);
		}

		@Override
		public Object getValueOrDefault(Map properties, Panel component) {
			Object value = properties.get(this);
			return value != null ? value : getDefaultValue(component);
		}

		@Override
		public void setValue(Map properties, Object value, Panel component) {
			properties.put(this, value);
		}

		@Override
		public Object getDefaultValue(Panel component) {
			return defaultValue.apply(component);
		}
	}
}
