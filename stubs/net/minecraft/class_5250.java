// Stand-in for Minecraft's MutableText (intermediary class_5250): text that can be appended to and formatted.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_5250 implements class_2561 {
	protected final List<class_2561> siblings = new ArrayList<>();
	protected int color = -1;

	/** This part's own text, without siblings. */
	protected abstract String asOwnString();

	protected abstract class_5250 copyOwn();

	@Override
	public String getString() {
		final StringBuilder sb = new StringBuilder(asOwnString());
		for (class_2561 sibling : siblings)
			sb.append(sibling.getString());
		return sb.toString();
	}

	@Override
	public int getColor() {
		return color;
	}

	@Override
	public class_5250 method_27661() {
		final class_5250 copy = copyOwn();
		copy.color = color;
		copy.siblings.addAll(siblings);
		return copy;
	}

	/** Appends a text. */
	public class_5250 method_10852(class_2561 text) {
		siblings.add(text);
		return this;
	}

	/** Appends a literal string. */
	public class_5250 method_27693(String text) {
		return method_10852(new class_2585(text));
	}

	/** Applies a formatting (its colour). */
	public class_5250 method_27692(class_124 formatting) {
		// Keeps only the colour; Minecraft also applies bold, italic and other styles.
		color = formatting.getColorValue();
		return this;
	}

	@Override
	public String toString() {
		return getString();
	}
}
