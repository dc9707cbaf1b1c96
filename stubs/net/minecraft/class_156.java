// Stand-in for Minecraft's Util (intermediary class_156): only the millisecond clock.
package net.minecraft;

public class class_156 {
	/** Milliseconds of a monotonic clock. */
	public static long method_658() {
		return System.nanoTime() / 1_000_000L;
	}
}
