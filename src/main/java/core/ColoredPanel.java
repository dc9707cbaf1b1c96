package core;

/**
 * A panel that paints a fill in its bounds with a specified color. If the color
 * is fully transparent, no fill is performed. The background color defaults to
 * opaque black.
 */
public class ColoredPanel extends Panel {

	/**
	 * The default background
	 */
	private static final int DEFAULT_BACKGROUND = 0xFF000000;
	
	/**
	 * The background color
	 */
	private int backgroundColor;
	
	/**
	 * Creates a new panel with a default background color of black (opaque)
	 */
	public ColoredPanel() {
		
		this(DEFAULT_BACKGROUND);
	}
	
	/**
	 * Creates a new panel with the specified background color
	 * 
	 * @param backgroundColor the background color
	 */
	public ColoredPanel(final int backgroundColor) {
		
		this.backgroundColor = backgroundColor;
	}

	@Override
	public void paintOverlay(final Graphics graphics) {
		
		// The top byte of the ARGB color is alpha; an alpha of zero skips the fill. Example:
		// 0x00FF0000 paints nothing.
		if(backgroundColor >>> 24 != 0)
			graphics.fillRect(0, 0, width, height, backgroundColor);
		// The fill is drawn first so it lies beneath whatever the inherited overlay paints.
		super.paintOverlay(graphics);
	}
	
	/**
	 * Returns the fill color
	 * 
	 * @return the fill color
	 */
	public int getBackgroundColor() {
		
		return backgroundColor;
	}
	
	/**
	 * Sets the background color to fill with
	 * 
	 * @param backgroundColor the new background color
	 */
	public void setBackgroundColor(final int backgroundColor) {
		
		// Takes effect at the next paint; nothing is repainted here.
		this.backgroundColor = backgroundColor;
	}
}
