package core;

/**
 * Where a component sits in its grid cell when the cell is larger than the component.
 */
public enum Anchor {
	NORTH,
	NORTHEAST,
	EAST,
	SOUTHEAST,
	SOUTH,
	SOUTHWEST,
	WEST,
	NORTHWEST,
	CENTER
}
