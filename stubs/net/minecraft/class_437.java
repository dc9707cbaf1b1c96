// Stand-in for Minecraft's Screen (intermediary class_437): only its static modifier-key and shortcut tests.
// The keys held down are the window's key state (class_1041).
package net.minecraft;

public class class_437 {
	private static boolean down(int first, int second) {
		class_1041 window = class_310.method_1551().method_22683();
		return window.isKeyDown(first) || window.isKeyDown(second);
	}

	/** Whether Control is held. */
	public static boolean method_25441() {
		return down(341, 345);
	}

	/** Whether Shift is held. */
	public static boolean method_25442() {
		return down(340, 344);
	}

	/** Whether Alt is held. */
	public static boolean method_25443() {
		return down(342, 346);
	}

	private static boolean shortcut(int code, int letter) {
		return code == letter && method_25441() && !method_25442() && !method_25443();
	}

	/** Ctrl+X. */
	public static boolean method_25436(int code) {
		return shortcut(code, 88);
	}

	/** Ctrl+V. */
	public static boolean method_25437(int code) {
		return shortcut(code, 86);
	}

	/** Ctrl+C. */
	public static boolean method_25438(int code) {
		return shortcut(code, 67);
	}

	/** Ctrl+A. */
	public static boolean method_25439(int code) {
		return shortcut(code, 65);
	}
}
