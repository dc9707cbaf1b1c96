// Stand-in for Minecraft's InputUtil (intermediary class_3675): input keys from GLFW codes and from translation keys.
package net.minecraft;

public class class_3675 {
	/** The keyboard key of a GLFW key code (keys are told apart by key code only here). */
	public static class_3675$class_306 method_15985(int keyCode, int scanCode) {
		return class_3675$class_307.field_1668.method_1447(keyCode);
	}

	/** The key of a translation key such as key.keyboard.a or key.mouse.left. */
	public static class_3675$class_306 method_15981(String translationKey) {
		for (class_3675$class_307 type : class_3675$class_307.values()) {
			class_3675$class_306 key = type.byTranslationKey(translationKey);
			if (key != null)
				return key;
		}
		throw new IllegalArgumentException("Unknown key name: " + translationKey);
	}
}
