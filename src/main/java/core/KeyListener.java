package core;

/**
 * Interface for listeners that receive event information from key inputs.
 *
 * @see Panel#addKeyListener(KeyListener)
 * @see Panel#removeKeyListener(KeyListener)
 */
public interface KeyListener extends Marker {

  /**
   * Called when a key is pressed.
   *
   * @param event Information of the key event
   */
  default void onKeyPressed(KeyEvent event) {}

  /**
   * Called when a key is released.
   *
   * @param event Information of the key event
   */
  default void onKeyReleased(KeyEvent event) {}

  /**
   * Called when a key is typed.
   *
   * @param event Information of the key event
   */
  default void onKeyTyped(KeyEvent event) {}
}
