/*
 * Decides whether an input event belongs to a KeyBinding. An event matches only when the binding
 * is enabled, the event is a mouse drag, press or release or a key press, repeat or release, and
 * the converted button or key is in the binding's key mapping. Any other event class or type never
 * matches.
 */
package core;

import net.minecraft.class_3675;

public class KeyBindingFilter implements Binding {

  private final KeyBinding keyBinding;

  public KeyBindingFilter(KeyBinding keyBinding) {
    if (keyBinding == null) {
      throw new IllegalArgumentException("keyBinding is null!");
    }
    this.keyBinding = keyBinding;
  }

  @Override
  public boolean matches(InputEvent event) {
    // A disabled binding rejects every event before its type is looked at.
    if (!keyBinding.isEnabled()) {
      return false;
    }

    if (!matchesKeyOrMouse(event)) {
      return false;
    }
    return true;
  }

  private boolean matchesKeyOrMouse(InputEvent event) {
    if (event instanceof MouseEvent) {
      return matchesMouse((MouseEvent) event);
    } else if (event instanceof KeyEvent) {
      return matchesKey((KeyEvent) event);
    } else {
      return false;
    }
  }

  private boolean matchesMouse(MouseEvent event) {
    if ((event.getType() != MouseEvent.TYPE_DRAG)
        && (event.getType() != MouseEvent.TYPE_PRESS)
        && (event.getType() != MouseEvent.TYPE_RELEASE)) {
      return false;
    }

    // The mouse button number is converted with method_1447 so it can be compared with the
    // mapping's entries.
    return isBoundKey(class_3675.class_307.field_1672.method_1447(event.getButton()));
  }

  private boolean matchesKey(KeyEvent event) {
    if ((event.getType() != KeyEvent.TYPE_PRESS)
        && (event.getType() != KeyEvent.TYPE_REPEAT)
        && (event.getType() != KeyEvent.TYPE_RELEASE)) {
      return false;
    }

    return isBoundKey(class_3675.method_15985(event.getKey(), event.getScancode()));
  }

  private boolean isBoundKey(class_3675.class_306 key) {
    // the key matches if the binding's key mapping contains it
    if (keyBinding.getKeyMapping().indexOf(key) != -1) {
      return true;
    }
    return false;
  }
}
