/*
 * Names the two phases, press and release, that a binding event is fired for.
 */
package core;

public enum KeyAction {

	PRESS,
	RELEASE
}
