/*
 * Holds a single close binding, Escape by default, and closes the current screen by passing null
 * to ClientHelper.setScreen when the binding fires.
 */
package core;

import org.lwjgl.glfw.GLFW;

/**
 * Widget that closes the current screen when its close binding is triggered.
 */
public class SettingsScreenHolder extends Widget {
    private Binding closeButtonStroke;

    public SettingsScreenHolder() {
        setCloseButtonStroke(new KeyComboFilter(GLFW.GLFW_KEY_ESCAPE));
    }

    public Binding getCloseButtonStroke() {
        return closeButtonStroke;
    }

    /**
     * Rejects null, then unregisters the previous binding before registering the new one, so only
     * one close binding stays active.
     */
    public void setCloseButtonStroke(Binding closeButtonStroke) {
        if (closeButtonStroke == null) {
            throw new IllegalArgumentException("closeButtonStroke is null!");
        }

        if (this.closeButtonStroke != null) {
            removeBinding(this.closeButtonStroke);
        }

        this.closeButtonStroke = closeButtonStroke;
        addBinding(closeButtonStroke, this::onClose);
    }

    public void onClose() {
        ClientHelper.setScreen(null);
    }
}
