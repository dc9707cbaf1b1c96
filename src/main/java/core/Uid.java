package core;

/** A unique id, equal by its value: the key of a PacketRegistry in a ClassRegistry and of a Payload in a Registry. */
public record Uid(int value) implements Style {
	@Override
	public int getValue() {
		return value;
	}
}
