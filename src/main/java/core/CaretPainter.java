/*
 * Declares one callback, modelChanged, that takes no arguments and returns nothing.
 */
package core;

public interface CaretPainter {

	void modelChanged();
}
