package core;

/**
 * A named packet with a payload; handle is overloaded for no argument, a listener, a task or a
 * context.
 */
public interface Packet {
	
	public abstract void handle();

	public abstract void handle(final PacketListener listener);
	
	public abstract void handle(final PacketTask handler);
	
	public abstract void handle(final PacketContext handler);
	
	/**
	 * Returns the name of the packet
	 * 
	 * @return the name of the packet
	 */
	public abstract String getName();
	
	/**
	 * Returns the payload of the packet
	 * 
	 * @return the payload of the packet
	 */
	public abstract Payload getPayload();
}
