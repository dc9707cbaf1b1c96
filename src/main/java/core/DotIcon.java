package core;

/**
 * A filled circle of one color, used by selected radio buttons.
 */
public class DotIcon implements Texture {

	protected final int color;
	private final int size;

	/**
	 * Creates a dot icon
	 * 
	 * @param color the color of the dot
	 * @param size the diameter in pixels
	 */
	public DotIcon(final int color, final int size) {
		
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
		
		drawCircle(graphics, bounds, color, -1);
	}

	/**
	 * Fills the pixels of the circle inscribed in the bounds whose distance from
	 * the centre is at least {@code hole} (a ring when positive, a disc else)
	 */
	static void drawCircle(final Graphics graphics, final CharRect bounds, final int color, final double hole) {
		
		final double radius = Math.min(bounds.width, bounds.height) / 2.0;
		for(int y = 0; y < bounds.height; ++y)
			for(int x = 0; x < bounds.width; ++x) {
				final double distance = Math.hypot(x + 0.5 - bounds.width / 2.0, y + 0.5 - bounds.height / 2.0);
				if(distance <= radius && distance >= hole)
					graphics.fillRect(bounds.x + x, bounds.y + y, 1, 1, color);
			}
	}
}
