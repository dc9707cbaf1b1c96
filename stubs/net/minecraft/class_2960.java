// Stand-in for Minecraft's Identifier (intermediary class_2960): a resource or channel name, equal by its text.
package net.minecraft;

public class class_2960 {
	private final String id;

	public class_2960(String id) {
		this.id = id;
	}

	@Override
	public boolean equals(Object o) {
		// This compares the raw text; Minecraft's Identifier also adds the default minecraft
		// namespace.
		return o instanceof class_2960 && ((class_2960) o).id.equals(id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	@Override
	public String toString() {
		return id;
	}
}
