// Stand-in for Minecraft's PacketByteBuf (intermediary class_2540): the packet buffer.
// It stores real bytes through netty's ByteBuf; only the members this mod calls.
package net.minecraft;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class class_2540 {
	private final ByteBuf buf;

	public class_2540() {
		this(Unpooled.buffer());
	}

	public class_2540(ByteBuf buf) {
		this.buf = buf;
	}

	public int readInt() {
		return buf.readInt();
	}

	public class_2540 writeInt(int value) {
		buf.writeInt(value);
		return this;
	}

	public boolean readBoolean() {
		return buf.readBoolean();
	}

	public class_2540 writeBoolean(boolean value) {
		buf.writeBoolean(value);
		return this;
	}

	public float readFloat() {
		return buf.readFloat();
	}

	public class_2540 writeFloat(float value) {
		buf.writeFloat(value);
		return this;
	}

	/** Reads a string written by {@link #method_10814}, refusing one longer than maxLength characters. */
	public String method_10800(int maxLength) {
		final int length = buf.readInt();
		if (length < 0 || length > maxLength * 4)
			throw new IllegalStateException("String length " + length + " out of range");
		final String s = buf.readCharSequence(length, StandardCharsets.UTF_8).toString();
		if (s.length() > maxLength)
			throw new IllegalStateException("String longer than " + maxLength);
		return s;
	}

	/** Writes a string as its UTF-8 length and bytes. */
	public class_2540 method_10814(String s) {
		final byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		buf.writeInt(bytes.length);
		buf.writeBytes(bytes);
		return this;
	}

	public int readableBytes() {
		return buf.readableBytes();
	}

	public long readLong() {
		return buf.readLong();
	}

	public class_2540 writeLong(long value) {
		buf.writeLong(value);
		return this;
	}
}
