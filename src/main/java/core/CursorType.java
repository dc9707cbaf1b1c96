package core;

/**
 * The mouse cursor shapes a panel can ask for.
 */
public enum CursorType {
	DEFAULT,
	HAND,
	IBEAM
}
