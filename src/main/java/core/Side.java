/*
 * Two sides, left and right, for code that picks one.
 */
package core;

public enum Side {
    LEFT,
    RIGHT
}
