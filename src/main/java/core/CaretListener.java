package core;

/**
 * Told when the dot or the mark of a {@link Caret} moves.
 */
public interface CaretListener {
	void caretUpdate(int dot, int mark);
}
