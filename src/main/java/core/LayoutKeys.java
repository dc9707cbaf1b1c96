/*
 * Stores grid-layout constraints for components in a per-component property map, with each key
 * computing its own default from the component. A stored entry wins; otherwise the key's default
 * function runs on every read, so defaults are never cached. Keys use identity equality, so each
 * constant is a distinct map key.
 */
package core;

import java.util.Map;
import java.util.function.Function;

/**
 * The constraint keys of {@link CellGridLayout}, kept in a component's {@link ComponentProperties}.
 * A key not set on a component reads as its default.
 */
public final class LayoutKeys implements PropertyKey {
	/**
	 * Both of these read as null until set, since their default function yields null.
	 */
	public static final PropertyKey layoutSizeKey = new LayoutKeys(c -> null);
	public static final PropertyKey layoutInfoKey = new LayoutKeys(c -> null);
	/**
	 * The default follows the component's current preferred width and height each time it is read.
	 */
	public static final PropertyKey preferredSizeKey = new LayoutKeys(c -> new Size(c.getPreferredWidth(), c.getPreferredHeight()));
	public static final PropertyKey minimumSizeKey = new LayoutKeys(c -> new Size(c.getMinimumWidth(), c.getMinimumHeight()));
	/**
	 * Integer.MAX_VALUE as the default leaves the width uncapped.
	 */
	public static final PropertyKey maxWidthKey = new LayoutKeys(c -> Integer.MAX_VALUE);
	public static final PropertyKey maxHeightKey = new LayoutKeys(c -> Integer.MAX_VALUE);
	public static final PropertyKey gridXKey = new LayoutKeys(c -> 0);
	public static final PropertyKey gridYKey = new LayoutKeys(c -> 0);
	public static final PropertyKey gridWidthKey = new LayoutKeys(c -> 1);
	public static final PropertyKey gridHeightKey = new LayoutKeys(c -> 1);
	public static final PropertyKey weightXKey = new LayoutKeys(c -> 0f);
	public static final PropertyKey weightYKey = new LayoutKeys(c -> 0f);
	public static final PropertyKey anchorKey = new LayoutKeys(c -> Anchor.CENTER);
	public static final PropertyKey fillKey = new LayoutKeys(c -> ScrollDirection.NONE);
	public static final PropertyKey insetsTopKey = new LayoutKeys(c -> 0);
	public static final PropertyKey insetsLeftKey = new LayoutKeys(c -> 0);
	public static final PropertyKey insetsBottomKey = new LayoutKeys(c -> 0);
	public static final PropertyKey insetsRightKey = new LayoutKeys(c -> 0);
	public static final PropertyKey paddingKey = new LayoutKeys(c -> new Padding(0, 0, 0, 0));

	private final Function<Panel, Object> defaultValue;

	LayoutKeys(Function<Panel, Object> defaultValue) {
		this.defaultValue = defaultValue;
	}

	@Override
	public Object getValue(Map properties, Panel component) {
		return getValueOrDefault(properties, component);
	}

	@Override
	public Object getValueOrDefault(Map properties, Panel component) {
		// containsKey is used rather than a null check, so a key set to null reads back as null
		// instead of falling back to the default.
		return properties.containsKey(this) ? properties.get(this) : getDefaultValue(component);
	}

	@Override
	public void setValue(Map properties, Object value, Panel component) {
		// The value is stored without any type check, so readers cast whatever was put here.
		properties.put(this, value);
	}

	@Override
	public Object getDefaultValue(Panel component) {
		return defaultValue.apply(component);
	}
}
