package core;

/** What a Packet can be handled with (Packet.handle(PacketListener)). */
public interface PacketListener {
}
