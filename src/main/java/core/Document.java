package core;

/**
 * The text model of a {@link TextField}. Indexes outside the text throw a
 * {@link TextModelIndexException}.
 */
public interface Document {
	void addListener(CaretModel listener);

	void removeListener(CaretModel listener);

	void insertString(int offset, String string);

	void insertChar(int offset, char ch);

	void append(String string);

	void remove(int offset, int length);

	char charAt(int index);

	CharSequence getChars(int offset, int length);

	String getText(int offset, int length);

	int length();
}
