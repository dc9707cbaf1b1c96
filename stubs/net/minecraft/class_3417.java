// Stand-in for Minecraft's SoundEvents (intermediary class_3417): only the sounds this mod plays.
package net.minecraft;

public class class_3417 {
	/** The UI button click. */
	public static final class_3414 field_15015 = new class_3414(new class_2960("ui.button.click"));
}
