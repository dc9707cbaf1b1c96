// Stand-in for Minecraft's AbstractClientPlayerEntity (intermediary class_742): a player as the client sees it.
package net.minecraft;

public class class_742 extends class_1297 {
	public class_742(int id) {
		super(id);
	}
}
