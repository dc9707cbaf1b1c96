package core;

/**
 * Interface for listeners that receive event information from mouse inputs.
 *
 * @see Panel#addMouseListener(MouseListener)
 * @see Panel#removeMouseListener(MouseListener)
 */
public interface MouseListener extends Marker {

    /**
     * Called when the mouse cursor has entered the target panel.
     *
     * @param event Information of the mouse event
     */
    default void onMouseEntered(MouseEvent event) {}

    /**
     * Called when the mouse cursor has exited the target panel.
     *
     * @param event Information of the mouse event
     */
    default void onMouseExited(MouseEvent event) {}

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
     * Called when the mouse cursor has moved over the target panel.
     *
     * @param event Information of the mouse event
     */
    default void onMouseMoved(MouseEvent event) {}
}
