// Stand-in for Minecraft's GameOptions (intermediary class_315): only the sneak key.
package net.minecraft;

public class class_315 {
	/** The sneak key binding. */
	public final class_304 field_1832 = new class_304();
}
