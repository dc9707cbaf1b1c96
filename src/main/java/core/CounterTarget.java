package core;

import java.util.Map;

import net.minecraft.class_3222;

/** The server's string maps by key: a player is sent the entries newer than the revisions it has. */
public class CounterTarget {
	private final PacketContext context;
	private final Map<CounterKey, StringMapRegistry> registries;

	public CounterTarget(final PacketContext context, final Map<CounterKey, StringMapRegistry> registries) {
		this.context = context;
		this.registries = registries;
	}

	/** counters: the player's max revision by key (a key it lacks gets every entry). */
	public void sendCounters(final class_3222 player, final Map counters) {
		for (Map.Entry<CounterKey, StringMapRegistry> registry : registries.entrySet()) {
			final Integer known = (Integer) counters.get(registry.getKey());
			for (Object entry : registry.getValue().getEntriesByKey().values())
				if (known == null || ((TaggedStringMap) entry).getRevision() > known)
					context.send(player, new StatePacket(registry.getKey(), (TaggedStringMap) entry));
		}
	}
}
