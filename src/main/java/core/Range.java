package core;

import net.minecraft.class_2540;

/** A set of flag bits; a range covers another when they share a flag. */
public record Range(int flags) {
	public static final Range NONE = new Range(0);
	public static final Range ANY = new Range(-1);

	public boolean covers(Range other) {
		return (flags & other.flags) != 0;
	}

	public static Range fromBuffer(class_2540 buffer) {
		return new Range(buffer.readInt());
	}

	public static void toBuffer(class_2540 buffer, Range range) {
		buffer.writeInt(range.flags);
	}
}
