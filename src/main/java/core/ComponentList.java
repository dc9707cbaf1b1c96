package core;

/**
 * A panel holding one panel, shown shifted by an offset (the scrolled part of
 * a {@link ScrollPane}: its content or one of its headers). The held panel is
 * at least as large as the holder.
 */
public class ComponentList extends Widget {

	private Panel panel;
	private int offsetX;
	private int offsetY;

	public Panel get() {
		
		return panel;
	}

	public void set(final Panel panel) {
		
		if(this.panel != null)
			removeChild(this.panel);
		this.panel = panel;
		if(panel != null)
			addChild(panel);
		layoutHeld();
	}

	public boolean isEmpty() {
		
		return panel == null;
	}

	public void setOffset(final int x, final int y) {
		
		offsetX = x;
		offsetY = y;
		layoutHeld();
	}

	@Override
	protected void layout() {
		
		layoutHeld();
	}

	private void layoutHeld() {
		
		if(panel != null)
			panel.setBounds(-offsetX, -offsetY, Math.max(width, panel.getPreferredWidth()), Math.max(height, panel.getPreferredHeight()));
	}

	/**
	 * Renders the held panel, cut to the bounds of this list
	 */
	@Override
	public void render(final Graphics graphics) {
		
		graphics.pushClip(0, 0, width, height);
		super.render(graphics);
		graphics.popClip();
	}

	/**
	 * Returns the gap of the horizontal scroll bar of the scroll pane this list
	 * is in
	 */
	public int getLeadingGap() {
		
		return getParent() instanceof ScrollPane ? ((ScrollPane) getParent()).getHorizontalScrollBar().getGap() : 0;
	}

	/**
	 * Returns the gap of the vertical scroll bar of the scroll pane this list
	 * is in
	 */
	public int getTrailingGap() {
		
		return getParent() instanceof ScrollPane ? ((ScrollPane) getParent()).getVerticalScrollBar().getGap() : 0;
	}
}
