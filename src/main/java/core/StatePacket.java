/*
 * Carries one CounterKey and its TaggedStringMap to the client. The client hands the pair to the
 * state target, and the server side does nothing with it.
 */
package core;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class StatePacket implements NetworkPacket {
	private CounterKey key;
	private TaggedStringMap data;

	public StatePacket() {
	}

	public StatePacket(final CounterKey key, final TaggedStringMap data) {
		this.key = key;
		this.data = data;
	}

	@Override
	public void read(class_2540 buf) {
		// The order, key then map, must mirror write.
		key = CounterKey.read(buf);
		data = TaggedStringMap.readFromBuffer(buf);
	}

	@Override
	public void write(class_2540 buf) {
		CounterKey.write(buf, key);
		TaggedStringMap.writeToBuffer(buf, data);
	}

	@Override
	public void applyOnServer(PacketContext context, class_3222 player) {
		// Nothing to do on the server
	}

	@Environment(EnvType.CLIENT)
	@Override
	public void applyOnClient(PacketTask task) {
		task.getStateTarget().setState(key, data);
	}

	@Override
	public boolean shouldSync() {
		return true;
	}
}
