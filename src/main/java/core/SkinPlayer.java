package core;

/** What the game's client player is made to implement (by a mixin in the game): it can be hidden. */
public interface SkinPlayer {
	/**
	 * Implemented on the game's client player; false hides it.
	 */
	void setVisible(boolean visible);
}
