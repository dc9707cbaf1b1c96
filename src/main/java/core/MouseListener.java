package core;

/**
 * Interface for listeners that receive event information from mouse inputs.
 *
 * @see Panel#addMouseListener(MouseListener)
 * @see Panel#removeMouseListener(MouseListener)
 */
public interface MouseListener extends Marker {

    /**
     * Called when the mouse cursor has moved over the target panel.
     *
     * @param event Information of the mouse event
     */
    default void onMouseMoved(MouseEvent event) {}

    /**
     * Called when the mouse cursor moves with a button held that was pressed on the target panel.
     *
     * @param event Information of the mouse event
     */
    default void onMouseDragged(MouseEvent event) {}

    /**
     * Called when a mouse button is pressed on the target panel.
     *
     * @param event Information of the mouse event
     */
    default void onMousePressed(MouseEvent event) {}

    /**
     * Called when a mouse button is released on the target panel.
     *
     * @param event Information of the mouse event
     */
    default void onMouseReleased(MouseEvent event) {}

    /**
     * Called when the mouse wheel is turned over the target panel.
     *
     * @param event Information of the mouse event
     */
    default void onMouseScrolled(MouseEvent event) {}
}
