/*
 * The contract for a packet sent both ways: write and read must produce and consume the same byte
 * layout. The apply methods act on the receiving side.
 */
package core;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public interface NetworkPacket {
	public void read(class_2540 buf);

	/**
	 * By default the payload is ignored.
	 */
	public default void read(final class_2540 buf, final Payload payload) {
		read(buf);
	}

	public void write(class_2540 buf);

	public void applyOnServer(PacketContext context, class_3222 player);

	@Environment(EnvType.CLIENT)
	public void applyOnClient(PacketTask task);

	public default boolean shouldSync() {
		return true;
	}
}
