// Stand-in for Minecraft's World (intermediary class_1937): the entities it holds, by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
	private final Map<Integer, class_1297> entities = new HashMap<>();

	/** The entity with this id, or null. */
	public class_1297 method_8469(int id) {
		return entities.get(id);
	}

	/** Stand-in only: adds an entity to the world. */
	public void addEntity(class_1297 entity) {
		entities.put(entity.getId(), entity);
	}
}
