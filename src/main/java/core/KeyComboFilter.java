/*
 * Matches a key press, repeat or release whose key code equals the stored code and whose modifiers
 * pass KeyEvent.hasModifiers. Mouse events and other key event types never match.
 */
package core;

public class KeyComboFilter implements Binding {

    private final int keyCode;
    private final int modifiers;

    /**
     * Uses InputEvent.NO_MODIFIERS as the modifier value.
     */
    public KeyComboFilter(int keyCode) {
        this(keyCode, InputEvent.NO_MODIFIERS);
    }

    public KeyComboFilter(int keyCode, int modifiers) {
        this.keyCode = keyCode;
        this.modifiers = modifiers;
    }

    @Override
    public boolean matches(InputEvent event) {
        if (!(event instanceof KeyEvent)) {
            return false;
        }

        KeyEvent keyEvent = (KeyEvent) event;

        if ((keyEvent.getType() != KeyEvent.TYPE_PRESS) &&
            (keyEvent.getType() != KeyEvent.TYPE_REPEAT) &&
            (keyEvent.getType() != KeyEvent.TYPE_RELEASE)) {
            return false;
        }

        // Key codes must be equal exactly, and the modifier test is left to hasModifiers.
        if ((keyEvent.getKey() == keyCode) && (keyEvent.hasModifiers(modifiers))) {
            return true;
        }
        return false;
    }
}
