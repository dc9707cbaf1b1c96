/*
 * Callback receiving the new scroll position whenever it changes.
 */
package core;

public interface ScrollListener {

	void scrollChanged(float position);

}
