/*
 * Declares one callback that receives a cursor position as two float coordinates.
 */
package core;

public interface CursorMoveListener {

	void onCursorMoved(float x, float y);
}
