/*
 * An immutable pair of a revision number and a copied map of entries. It has a merge operation and
 * a wire format of the revision, a count, then key and value pairs.
 */
package core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2540;

public class TaggedStringMap {
	private final int revision;
	private final Map entries;

	public TaggedStringMap(final int revision, final Map entries) {
		this.revision = revision;
		// The entries are copied, so later changes to the caller's map do not affect this
		// instance.
		this.entries = new HashMap(entries);
	}

	public void putAllInto(final Map target) {
		// Any keys already in the target are overwritten.
		target.putAll(entries);
	}

	public int getRevision() {
		return revision;
	}

	/**
	 * Values from other win on shared keys. The revision is the larger of the two, so revisions 3
	 * and 5 give 5.
	 */
	public TaggedStringMap merge(final TaggedStringMap other) {
		final HashMap newMap = new HashMap(this.entries);
		newMap.putAll(other.entries);
		return new TaggedStringMap(Math.max(this.revision, other.revision), newMap);
	}

	public Map getEntries() {
		return Collections.unmodifiableMap(entries);
	}

	public static TaggedStringMap readFromBuffer(final class_2540 buf) {
		// Read the revision and the number of entries
		final int revision = buf.readInt();
		int numEntries = buf.readInt();

		// Read each entry
		final Map map = new HashMap();
		// A zero or negative count reads no entries. Each key and value is read with the same
		// MAX_STRING_LENGTH limit.
		while (numEntries-- > 0)
			map.put(buf.method_10800(Constants.MAX_STRING_LENGTH), buf.method_10800(Constants.MAX_STRING_LENGTH));

		return new TaggedStringMap(revision, map);
	}

	public static void writeToBuffer(final class_2540 buf, final TaggedStringMap data) {
		// Write the revision
		buf.writeInt(data.getRevision());

		// Store the number of entries and their content in the packet
		final Map map = data.getEntries();
		buf.writeInt(map.size());
		for (Object entry : map.entrySet()) {
			buf.method_10814((String) ((Map.Entry) entry).getKey());
			buf.method_10814((String) ((Map.Entry) entry).getValue());
		}
	}
}
