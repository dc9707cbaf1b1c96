/*
 * Three horizontal placement choices: centered, left-aligned or right-aligned.
 */
package core;

public enum Alignment {
    CENTER,
    LEFT,
    RIGHT
}
