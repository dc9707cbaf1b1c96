package core;

import net.minecraft.class_2540;

/** The key a Payload is registered under in a Registry; a Uid is one. */
public interface Style {
	int getValue();

	static Style fromBuffer(class_2540 buffer) {
		return new Uid(buffer.readInt());
	}

	static void toBuffer(class_2540 buffer, Style style) {
		buffer.writeInt(style.getValue());
	}
}
