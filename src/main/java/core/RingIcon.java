package core;

/**
 * A circle outline of one color, used by radio buttons that are not selected.
 */
public class RingIcon implements Texture {

	private final int color;
	private final int size;

	/**
	 * Creates a ring icon
	 * 
	 * @param color the color of the ring
	 * @param size the diameter in pixels
	 */
	public RingIcon(final int color, final int size) {
		
		this.color = color;
		this.size = size;
	}

	@Override
	public int getWidth() {
		
		return size;
	}

	@Override
	public int getHeight() {
		
		return size;
	}

	@Override
	public void draw(final Graphics graphics, final CharRect bounds) {
		
		DotIcon.drawCircle(graphics, bounds, color, Math.min(bounds.width, bounds.height) / 2.0 - 1);
	}
}
