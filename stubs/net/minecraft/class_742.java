// Stand-in for Minecraft's AbstractClientPlayerEntity (intermediary class_742): a player as the client sees it.
package net.minecraft;

public class class_742 extends class_1297 implements core.SkinPlayer {
	public class_742(int id) {
		super(id);
	}

	private boolean visible = true;

	/** Shown or hidden, as the mod's SkinPlayer mixin makes the game's client player. */
	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** Stand-in only: whether the player is drawn. */
	public boolean isVisible() {
		return visible;
	}
}
