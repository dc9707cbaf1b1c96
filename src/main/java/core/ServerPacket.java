package core;

/** A Packet the server side handles. */
public interface ServerPacket extends Packet {
}
