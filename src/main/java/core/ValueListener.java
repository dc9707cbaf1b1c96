package core;

/**
 * This is called without the value. Listeners read the current value themselves and may be called
 * when nothing changed.
 */
public interface ValueListener {
    /**
     * Invoked when the value might have changed.
     */
    void valueChanged();
}
