package core;

/**
 * A listener whose methods all do nothing by default.
 */
public interface EventListener {

	public default void onDrag(final EventType event) {}

	public default void onMove(final EventType event) {}

	public default void onWheel(final EventType event) {}

	public default void onPress(final EventType event) {}

	public default void onRelease(final EventType event) {}

	public default void onClick(final EventType event) {}

	public default void onEvent(final EventType event) {}

	public default void onExit(final EventType event) {}

	/** Called when the panel is invalidated; hands on to {@link #onEvent(EventType)} by default. */
	public default void onEnter(final EventType event) {
		onEvent(event);
	}
}
