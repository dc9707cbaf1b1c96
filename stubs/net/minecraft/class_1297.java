// Stand-in for Minecraft's Entity (intermediary class_1297): an entity with a network id.
package net.minecraft;

public class class_1297 {
	private final int id;

	public class_1297(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
