package core;

/**
 * A listener whose methods all do nothing by default.
 */
public interface ComponentListener {

	public default void onAdded(final ComponentEvent event) {}

	public default void onResized(final ComponentEvent event) {}

	public default void onRemoved(final ComponentEvent event) {}

	public default void onMoved(final ComponentEvent event) {}

	public default void onShown(final ComponentEvent event) {}

	public default void onHidden(final ComponentEvent event) {}

	public default void onEvent(final ComponentEvent event) {}

	public default void onValidated(final ComponentEvent event) {}

	/** Called when the panel is invalidated; hands on to {@link #onEvent(ComponentEvent)} by default. */
	public default void onInvalidated(final ComponentEvent event) {
		onEvent(event);
	}
}
