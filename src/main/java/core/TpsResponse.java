package core;

import net.minecraft.class_2540;
import net.minecraft.class_3222;

/**
 * Sent by the client when a TPS hotkey is pressed on a modded server: the server applies the action to its rate
 * when the sending player is an operator (permission level 2, as for the game's cheat commands).
 */
public class TpsResponse implements NetworkPacket {
	private TpsAction action;
	private boolean shift;

	/**
	 * Used when receiving: read fills the fields.
	 */
	public TpsResponse() {
	}

	public TpsResponse(final TpsAction action, final boolean shift) {
		this.action = action;
		this.shift = shift;
	}

	@Override
	public void read(class_2540 buf) {
		// Reads in the same order write uses (ordinal, then shift), so both sides need the same
		// TpsAction order.
		action = TpsAction.values()[buf.readInt()];
		shift = buf.readBoolean();
	}

	@Override
	public void write(class_2540 buf) {
		buf.writeInt(action.ordinal());
		buf.writeBoolean(shift);
	}

	@Override
	public void applyOnServer(PacketContext context, class_3222 player) {
		// Requests from players below level 2 are dropped with no reply.
		if (player.method_5687(2))
			context.getTpsManager().apply(action, shift);
	}

	@Override
	public void applyOnClient(PacketTask task) {
		// Nothing to do on the client
	}
}
