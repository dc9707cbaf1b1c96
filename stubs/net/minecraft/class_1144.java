// Stand-in for Minecraft's SoundManager (intermediary class_1144): records the sounds played instead of playing them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
	private final List<class_1109> played = new ArrayList<>();

	/** Plays a sound. */
	public void method_4873(class_1109 sound) {
		played.add(sound);
	}

	/** Stand-in only: the sounds played so far, oldest first. */
	public List<class_1109> getPlayed() {
		return played;
	}
}
