/*
 * Holds editable text in a StringBuilder, checks the bounds of every insert, removal and read, and
 * tells each registered CaretModel after the text changes. Every insert goes through insertString.
 */
package core;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link Document} keeping its text in a StringBuilder.
 */
public class StringTextModel implements Document {
	private final StringBuilder text;
	private final List<CaretModel> listeners = new ArrayList<>();

	public StringTextModel() {
		text = new StringBuilder();
	}

	public StringTextModel(int capacity) {
		text = new StringBuilder(capacity);
	}

	@Override
	public void addListener(CaretModel listener) {
		listeners.add(listener);
	}

	@Override
	public void removeListener(CaretModel listener) {
		listeners.remove(listener);
	}

	@Override
	public void insertString(int offset, String string) {
		checkRange(offset, 0);
		text.insert(offset, string);
		// Listeners are told after the text has changed, with the inserted length; inserting "ab"
		// at offset 3 reports (3, 2).
		for (CaretModel listener : listeners) listener.onInserted(this, offset, string.length());
	}

	@Override
	public void insertChar(int offset, char ch) {
		insertString(offset, String.valueOf(ch));
	}

	@Override
	public void append(String string) {
		// An offset equal to the length passes checkRange with zero length, so appending is an
		// insert at the end.
		insertString(text.length(), string);
	}

	@Override
	public void remove(int offset, int length) {
		checkRange(offset, length);
		text.delete(offset, offset + length);
		for (CaretModel listener : listeners) listener.onRemoved(this, offset, length);
	}

	@Override
	public char charAt(int index) {
		// Checking length 1 rejects an index equal to the length, which an offset alone would
		// allow.
		checkRange(index, 1);
		return text.charAt(index);
	}

	@Override
	public CharSequence getChars(int offset, int length) {
		return getText(offset, length);
	}

	@Override
	public String getText(int offset, int length) {
		checkRange(offset, length);
		return text.substring(offset, offset + length);
	}

	@Override
	public int length() {
		return text.length();
	}

	private void checkRange(int offset, int length) {
		if (offset < 0 || offset > text.length()) throw new TextModelIndexException(offset);
		// With text length 5, offset 3 and length 3, the exception reports 6, the end that lies
		// past the text.
		if (length < 0 || offset + length > text.length()) throw new TextModelIndexException(offset + length);
	}
}
