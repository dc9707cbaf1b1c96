// Stand-in for Minecraft's TranslatableText (intermediary class_2588): a translation key with arguments,
// resolved through the language stand-in (class_2477).
package net.minecraft;

public class class_2588 extends class_5250 {
	private final String key;
	private final Object[] args;

	public class_2588(String key, Object... args) {
		this.key = key;
		this.args = args;
	}

	/** The translation key. */
	public String method_11022() {
		return key;
	}

	@Override
	protected String asOwnString() {
		final Object[] shown = new Object[args.length];
		for (int i = 0; i < args.length; i++)
			shown[i] = args[i] instanceof class_2561 ? ((class_2561) args[i]).getString() : args[i];
		final String format = class_2477.method_10517().method_4679(key);
		try {
			// This formats with String.format, unlike Minecraft's own %s parsing.
			return String.format(format, shown);
		} catch (java.util.IllegalFormatException e) {
			return format;
		}
	}

	@Override
	protected class_5250 copyOwn() {
		return new class_2588(key, args);
	}
}
