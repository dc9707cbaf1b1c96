// Stand-in for Minecraft's KeyBinding (intermediary class_304): a vanilla key that is held or not.
package net.minecraft;

public class class_304 {
	private boolean pressed;

	/** Whether the key is held. */
	public boolean method_1434() {
		return pressed;
	}

	/** Stand-in only: the host sets it from its input. */
	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}
}
