package core;

/**
 * Axes along which scrolling may occur. BOTH covers horizontal and vertical.
 */
public enum ScrollDirection {
    NONE,
    HORIZONTAL,
    VERTICAL,
    BOTH
}
