package core;

/**
 * The caret of a {@link TextField}: the dot (the caret position) and the mark (the other end of
 * the selection).
 */
public interface Caret {
	void install(TextField component);

	void uninstall(TextField component);

	void addCaretListener(CaretListener listener);

	void removeCaretListener(CaretListener listener);

	void paint(Graphics graphics);

	int getPosition();

	int getDot();

	/**
	 * Moves the dot, keeping the mark: selects from the mark to the new dot.
	 */
	void setDot(int position);

	/**
	 * Moves the dot and the mark: clears the selection.
	 */
	void setDotAndMark(int position);

	int getMark();

	void setMark(int position);

	boolean hasSelection();

	int getBlinkRate();

	void setBlinkRate(int blinkRate);
}
