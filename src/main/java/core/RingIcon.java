package core;

/**
 * A circle outline of one color, used by radio buttons that are not selected.
 */
public class RingIcon extends DotIcon {

	/**
	 * Creates a ring icon
	 * 
	 * @param color the color of the ring
	 * @param size the diameter in pixels
	 */
	public RingIcon(final int color, final int size) {
		
		super(color, size);
	}

	@Override
	public void draw(final Graphics graphics, final CharRect bounds) {
		
		drawCircle(graphics, bounds, color, Math.min(bounds.width, bounds.height) / 2.0 - 1);
	}
}
