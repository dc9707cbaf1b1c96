package core;

/**
 * A drawable image with a size, such as the icon of a label, button or radio
 * button (the icon types are the same thing).
 */
public interface Texture {

	/**
	 * Returns the width in pixels
	 * 
	 * @return the width
	 */
	int getWidth();

	/**
	 * Returns the height in pixels
	 * 
	 * @return the height
	 */
	int getHeight();

	/**
	 * Draws this texture into the given bounds
	 * 
	 * @param graphics the graphics to draw with
	 * @param bounds the bounds to draw in
	 */
	void draw(Graphics graphics, CharRect bounds);
}
