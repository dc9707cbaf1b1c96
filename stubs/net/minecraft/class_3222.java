// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): a player as the server sees it.
package net.minecraft;

public class class_3222 extends class_1297 {
	public class_3222(int id) {
		super(id);
	}
}
