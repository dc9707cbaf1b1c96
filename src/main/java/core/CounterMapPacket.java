/*
 * Tells the server the highest revision the client holds for each counter map. On the server the
 * map of keys to revisions goes to the counter target's sendCounters.
 */
package core;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

/**
 * This class is used to tell the server about the version of client counter
 * maps.
 */
public class CounterMapPacket implements NetworkPacket {
	private Map counters;

	/**
	 * Used before read; counters stays null until read fills it.
	 */
	public CounterMapPacket() {
	}

	/**
	 * Each key maps to its registry's getMaxRevision(), which is -1 for a registry with no
	 * entries. Values must be StringMapRegistry and keys must be CounterKey, or write fails on its
	 * casts.
	 */
	public CounterMapPacket(final Map registries) {
		counters = new HashMap();
		for (Object entry : registries.entrySet())
			counters.put(((Map.Entry) entry).getKey(),
					((StringMapRegistry) ((Map.Entry) entry).getValue()).getMaxRevision());
	}

	@Override
	public void read(class_2540 buf) {
		// The layout is an int count, then count pairs of a CounterKey and an int. It must match
		// write's order exactly.
		int counterMapCount = buf.readInt();
		counters = new HashMap();
		while (counterMapCount-- != 0) {
			final CounterKey key = CounterKey.read(buf);
			final int value = buf.readInt();
			counters.put(key, value);
		}
	}

	@Override
	public void write(class_2540 buf) {
		buf.writeInt(counters.size());
		for (Object entry : counters.entrySet()) {
			CounterKey.write(buf, (CounterKey) ((Map.Entry) entry).getKey());
			buf.writeInt(((Integer) ((Map.Entry) entry).getValue()).intValue());
		}
	}

	@Override
	public void applyOnServer(PacketContext context, class_3222 player) {
		context.getCounterTarget().sendCounters(player, counters);
	}

	@Environment(EnvType.CLIENT)
	@Override
	public void applyOnClient(PacketTask task) {
		// Nothing to do on the client
	}
}
