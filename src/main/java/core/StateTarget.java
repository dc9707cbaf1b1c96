package core;

import java.util.Map;

/** The client's string maps by key, filled from the StatePackets the server sends. */
public class StateTarget {
	private final Map<CounterKey, StringMapRegistry> registries;

	public StateTarget(final Map<CounterKey, StringMapRegistry> registries) {
		this.registries = registries;
	}

	public void setState(final CounterKey key, final TaggedStringMap data) {
		registries.computeIfAbsent(key, k -> new StringMapRegistry()).addEntry(data);
	}
}
