// Stand-in for Minecraft's InputUtil (intermediary class_3675): input keys from GLFW codes and from translation keys.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3675 {
	/** The keyboard key of a GLFW key code (keys are told apart by key code only here). */
	public static class_3675.class_306 method_15985(int keyCode, int scanCode) {
		// Ignores scanCode; Minecraft uses it, with a third scancode type, when keyCode is -1.
		return class_3675.class_307.field_1668.method_1447(keyCode);
	}

	/** The key of a translation key such as key.keyboard.a or key.mouse.left. */
	public static class_3675.class_306 method_15981(String translationKey) {
		for (class_3675.class_307 type : class_3675.class_307.values()) {
			class_3675.class_306 key = type.byTranslationKey(translationKey);
			if (key != null)
				return key;
		}
		throw new IllegalArgumentException("Unknown key name: " + translationKey);
	}

	// InputUtil.Key (intermediary class_3675$class_306): one keyboard key or mouse button.
	// Made only by its type (class_3675.class_307.method_1447), which hands out one object per code.
	public static final class class_306 {
		private final String translationKey;

		class_306(String translationKey) {
			this.translationKey = translationKey;
		}

		/** The translation key, e.g. key.keyboard.a or key.mouse.left. */
		public String method_1441() {
			return translationKey;
		}

		@Override
		public String toString() {
			return translationKey;
		}
	}

	// InputUtil.Type (intermediary class_3675$class_307): keyboard (GLFW key codes) or mouse (buttons).
	// Names only the keys this mod and its tests use; any other code is "unknown" and its name does not parse.
	public enum class_307 {
		/** Keyboard keys by GLFW key code. */
		field_1668("key.keyboard.", keyboardNames()),
		/** Mouse buttons by GLFW button number. */
		field_1672("key.mouse.", mouseNames());

		private final String prefix;
		private final Map<Integer, String> names;
		private final Map<Integer, class_3675.class_306> keys = new HashMap<>();

		class_307(String prefix, Map<Integer, String> names) {
			this.prefix = prefix;
			this.names = names;
		}

		/** The key of this type with the given code: the same object for the same code. */
		public synchronized class_3675.class_306 method_1447(int code) {
			return keys.computeIfAbsent(code, c -> new class_3675.class_306(prefix + names.getOrDefault(c, "unknown")));
		}

		/** Stand-in only: the named key of this type with that translation key, else null. */
		class_3675.class_306 byTranslationKey(String translationKey) {
			for (Map.Entry<Integer, String> e : names.entrySet())
				if (translationKey.equals(prefix + e.getValue()))
					return method_1447(e.getKey());
			return null;
		}

		/** Stand-in only: adds each named key's translation, its name with each word capitalised (left.control: Left Control). */
		void putNames(Map<String, String> translations) {
			for (String name : names.values()) {
				StringBuilder shown = new StringBuilder();
				for (String word : name.split("\\."))
					shown.append(shown.length() == 0 ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
				translations.put(prefix + name, shown.toString());
			}
		}

		private static Map<Integer, String> keyboardNames() {
			Map<Integer, String> names = new HashMap<>();
			for (char c = 'a'; c <= 'z'; c++)
				names.put(65 + c - 'a', String.valueOf(c));
			for (int i = 0; i <= 9; i++)
				names.put(48 + i, String.valueOf(i));
			for (int i = 1; i <= 25; i++)
				names.put(289 + i, "f" + i);
			names.put(32, "space");
			names.put(256, "escape");
			String[] modifiers = {"shift", "control", "alt", "win"};
			for (int i = 0; i < 4; i++) {
				names.put(340 + i, "left." + modifiers[i]);
				names.put(344 + i, "right." + modifiers[i]);
			}
			return names;
		}

		private static Map<Integer, String> mouseNames() {
			Map<Integer, String> names = new HashMap<>();
			names.put(0, "left");
			names.put(1, "right");
			names.put(2, "middle");
			for (int i = 3; i < 8; i++)
				names.put(i, String.valueOf(i + 1));
			return names;
		}
	}
}
