package core;

import net.minecraft.class_2540;

/** The name of a counter map (a StringMapRegistry) that client and server keep in sync. */
public record CounterKey(String name) {
	public static CounterKey read(class_2540 buf) {
		// Reads a name of at most Constants.MAX_STRING_LENGTH. It must mirror write, field for
		// field.
		return new CounterKey(buf.method_10800(Constants.MAX_STRING_LENGTH));
	}

	public static void write(class_2540 buf, CounterKey key) {
		buf.method_10814(key.name);
	}
}
