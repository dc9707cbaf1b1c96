/*
 * Stores maps by revision number and tracks the highest revision seen. A map added with a revision
 * already present is merged into the existing one.
 */
package core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class StringMapRegistry {
	private final Map entriesByKey = new HashMap();
	/**
	 * Stays -1 until the first entry is added.
	 */
	private int maxRevision = -1;

	public StringMapRegistry() {
	}

	public void addEntry(TaggedStringMap entry) {
		if (entry.getRevision() > maxRevision)
			maxRevision = entry.getRevision();
		{
			final TaggedStringMap currentEntry = (TaggedStringMap) entriesByKey.get(entry.getRevision());
			// The merge keeps the new entry's value for a key held by both, and the revision stays
			// the same.
			if (currentEntry != null)
				entry = currentEntry.merge(entry);
		}
		entriesByKey.put(entry.getRevision(), entry);
	}

	public int getMaxRevision() {
		return maxRevision;
	}

	public Map getEntriesByKey() {
		return Collections.unmodifiableMap(entriesByKey);
	}
}
