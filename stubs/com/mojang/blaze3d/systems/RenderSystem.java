// Stand-in for Minecraft's RenderSystem (com.mojang.blaze3d.systems): only the scissor box, in GUI pixels with
// (0, 0) at the top left (the game's own takes window pixels from the bottom left).
package com.mojang.blaze3d.systems;

public class RenderSystem {
	private static int[] scissor;

	public static void enableScissor(int x, int y, int width, int height) {
		scissor = new int[] { x, y, width, height };
	}

	public static void disableScissor() {
		scissor = null;
	}

	/** Stand-in only: the scissor box (x, y, width, height), or null when off. */
	public static int[] getScissor() {
		return scissor;
	}
}
