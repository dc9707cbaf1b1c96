package core;

import java.util.List;

/** A set of packet classes, each with its index as id; a packet is created back from its id. */
public class PacketRegistry {
	private final List<Class> packets;

	public PacketRegistry(Class... packets) {
		this.packets = List.of(packets);
	}

	public boolean supports(Class clazz) {
		return packets.contains(clazz);
	}

	public int getId(Class clazz) {
		return packets.indexOf(clazz);
	}

	/** A new packet of the class with this id, or null for an unknown id. */
	public NetworkPacket create(int id) {
		if (id < 0 || id >= packets.size())
			return null;
		try {
			return (NetworkPacket) packets.get(id).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
