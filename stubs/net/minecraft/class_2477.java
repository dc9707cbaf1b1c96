// Stand-in for Minecraft's Language (intermediary class_2477): the loaded translations.
// It starts with the key names (the game's own translations); the host stand-in adds the mod's assets/<modid>/lang/en_us.json.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2477 {
	private static final class_2477 INSTANCE = new class_2477();
	private final Map<String, String> translations = new HashMap<>();

	/** The game's own names of the keys that the InputUtil stand-in knows. */
	private class_2477() {
		for (class_3675.class_307 type : class_3675.class_307.values())
			type.putNames(translations);
	}

	public static class_2477 method_10517() {
		return INSTANCE;
	}

	/** The translation of a key, or the key itself when there is none. */
	public String method_4679(String key) {
		return translations.getOrDefault(key, key);
	}

	/** Whether a key has a translation. */
	public boolean method_4678(String key) {
		return translations.containsKey(key);
	}

	/** Stand-in only: adds translations, as the game does when it loads a language file. */
	public void load(Map<String, String> entries) {
		translations.putAll(entries);
	}
}
