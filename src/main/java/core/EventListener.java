package core;

/**
 * A listener whose methods all do nothing by default.
 */
public interface EventListener {

	/**
	 * Every callback does nothing by default, so implementers override only what they need.
	 */
	public default void onAdded(final EventType event) {}

	public default void onResized(final EventType event) {}

	public default void onRemoved(final EventType event) {}

	public default void onMoved(final EventType event) {}

	public default void onShown(final EventType event) {}

	public default void onHidden(final EventType event) {}

	public default void onEvent(final EventType event) {}

	public default void onValidated(final EventType event) {}

	/** Called when the panel is invalidated; hands on to {@link #onEvent(EventType)} by default. */
	public default void onInvalidated(final EventType event) {
		// An implementer that overrides only onEvent therefore reacts to invalidation, as
		// ChangeHandler does.
		onEvent(event);
	}
}
