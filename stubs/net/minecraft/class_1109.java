// Stand-in for Minecraft's PositionedSoundInstance (intermediary class_1109): a sound to play, with its pitch.
package net.minecraft;

public class class_1109 {
	private final class_3414 sound;
	private final float pitch;

	private class_1109(class_3414 sound, float pitch) {
		this.sound = sound;
		this.pitch = pitch;
	}

	/** A sound not tied to a position (a UI sound). */
	public static class_1109 method_4758(class_3414 sound, float pitch) {
		return new class_1109(sound, pitch);
	}

	public class_3414 getSound() {
		return sound;
	}
}
