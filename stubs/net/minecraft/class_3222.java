// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): a player as the server sees it.
package net.minecraft;

public class class_3222 extends class_1297 {
	public class_3222(int id) {
		super(id);
	}

	/** The player's connection. */
	public class_3244 field_13987;
	/** The player's operator level on this server (0: none, 4: the most). */
	public int permissionLevel;

	/** Entity.hasPermissionLevel: whether the player's operator level reaches the given one. */
	public boolean method_5687(int level) {
		return permissionLevel >= level;
	}
}
