package core;

import java.util.Map;
import java.util.function.Function;

/**
 * The constraint keys of {@link CellGridLayout}, kept in a component's {@link ComponentProperties}.
 * A key not set on a component reads as its default.
 */
public final class LayoutKeys implements Property2 {
	public static final Property2 layoutSizeKey = new LayoutKeys(c -> null);
	public static final Property2 layoutInfoKey = new LayoutKeys(c -> null);
	public static final Property2 preferredSizeKey = new LayoutKeys(c -> new Size(c.getPreferredWidth(), c.getPreferredHeight()));
	public static final Property2 minimumSizeKey = new LayoutKeys(c -> new Size(c.getMinimumWidth(), c.getMinimumHeight()));
	public static final Property2 maxWidthKey = new LayoutKeys(c -> Integer.MAX_VALUE);
	public static final Property2 maxHeightKey = new LayoutKeys(c -> Integer.MAX_VALUE);
	public static final Property2 gridXKey = new LayoutKeys(c -> 0);
	public static final Property2 gridYKey = new LayoutKeys(c -> 0);
	public static final Property2 gridWidthKey = new LayoutKeys(c -> 1);
	public static final Property2 gridHeightKey = new LayoutKeys(c -> 1);
	public static final Property2 weightXKey = new LayoutKeys(c -> 0f);
	public static final Property2 weightYKey = new LayoutKeys(c -> 0f);
	public static final Property2 anchorKey = new LayoutKeys(c -> Anchor.CENTER);
	public static final Property2 fillKey = new LayoutKeys(c -> ScrollDirection.NONE);
	public static final Property2 insetsTopKey = new LayoutKeys(c -> 0);
	public static final Property2 insetsLeftKey = new LayoutKeys(c -> 0);
	public static final Property2 insetsBottomKey = new LayoutKeys(c -> 0);
	public static final Property2 insetsRightKey = new LayoutKeys(c -> 0);
	public static final Property2 paddingKey = new LayoutKeys(c -> new Padding(0, 0, 0, 0));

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
		return properties.containsKey(this) ? properties.get(this) : getDefaultValue(component);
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
