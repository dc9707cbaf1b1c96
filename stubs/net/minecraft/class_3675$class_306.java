// Stand-in for Minecraft's InputUtil.Key (intermediary class_3675$class_306): one keyboard key or mouse button.
// Made only by its type (class_3675$class_307.method_1447), which hands out one object per code.
package net.minecraft;

public final class class_3675$class_306 {
	private final String translationKey;

	class_3675$class_306(String translationKey) {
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
