package core;

/** A Packet the client side handles. */
public interface ClientPacket extends Packet {
}
