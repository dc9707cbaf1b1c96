// Stand-in for Minecraft's Keyboard (intermediary class_309): only the clipboard, kept as a string.
package net.minecraft;

public class class_309 {
	private String clipboard = "";

	/** The clipboard text ("" when empty). */
	public String method_1460() {
		return clipboard;
	}

	/** Sets the clipboard text. */
	public void method_1455(String text) {
		clipboard = text == null ? "" : text;
	}
}
