package core;

/**
 * The layout of a {@link ScrollPane}: the column header (horizontal content)
 * on top, the row header (vertical content) on the left, the content holder
 * between them, the scroll bars the policies allow along the right and bottom
 * edge, and the corner panels where two of these meet: the left panel above
 * the row header, the top panel above the vertical scroll bar, the bottom panel
 * below the row header and the right panel between the two scroll bars.
 */
public class ScrollLayout implements Layout {

	/**
	 * The pane wants to show all of its content and headers, and the scroll
	 * bars that are always shown
	 */
	@Override
	public Size preferredLayoutSize(final Widget parent) {
		
		final ScrollPane pane = (ScrollPane) parent;
		final int width = preferredWidth(pane.getVerticalHolder()) + preferredWidth(pane.getContentHolder())
				+ (pane.getVerticalPolicy() == ScrollbarPolicy.SCROLLBAR_ALWAYS ? pane.getVerticalScrollBar().getThickness() : 0);
		final int height = preferredHeight(pane.getHorizontalHolder()) + preferredHeight(pane.getContentHolder())
				+ (pane.getHorizontalPolicy() == ScrollbarPolicy.SCROLLBAR_ALWAYS ? pane.getHorizontalScrollBar().getThickness() : 0);
		return new Size(width, height);
	}

	/**
	 * The pane can shrink to nothing: it scrolls what does not fit
	 */
	@Override
	public Size minimumLayoutSize(final Widget parent) {
		
		return Size.EMPTY;
	}

	private static int preferredWidth(final ComponentList holder) {
		
		return holder.isEmpty() ? 0 : holder.get().getPreferredWidth();
	}

	private static int preferredHeight(final ComponentList holder) {
		
		return holder.isEmpty() ? 0 : holder.get().getPreferredHeight();
	}

	@Override
	public void layoutContainer(final Widget parent) {
		
		final ScrollPane pane = (ScrollPane) parent;
		
		final ComponentList content = pane.getContentHolder();
		final ComponentList columnHeader = pane.getHorizontalHolder();
		final ComponentList rowHeader = pane.getVerticalHolder();
		final ScrollBar vertical = pane.getVerticalScrollBar();
		final ScrollBar horizontal = pane.getHorizontalScrollBar();
		final int left = preferredWidth(rowHeader);
		final int top = preferredHeight(columnHeader);
		final int contentWidth = preferredWidth(content);
		final int contentHeight = preferredHeight(content);
		int viewWidth = Math.max(0, pane.width - left);
		int viewHeight = Math.max(0, pane.height - top);

		boolean showVertical = isShown(pane.getVerticalPolicy(), contentHeight > viewHeight);
		if(showVertical)
			viewWidth = Math.max(0, viewWidth - vertical.getThickness());
		final boolean showHorizontal = isShown(pane.getHorizontalPolicy(), contentWidth > viewWidth);
		if(showHorizontal) {
			viewHeight = Math.max(0, viewHeight - horizontal.getThickness());
			// the horizontal bar may make the vertical one needed
			if(!showVertical && isShown(pane.getVerticalPolicy(), contentHeight > viewHeight)) {
				showVertical = true;
				viewWidth = Math.max(0, viewWidth - vertical.getThickness());
			}
		}

		content.setBounds(left, top, viewWidth, viewHeight);
		columnHeader.setBounds(left, 0, viewWidth, top);
		rowHeader.setBounds(0, top, left, viewHeight);
		place(pane, content, true);
		place(pane, columnHeader, !columnHeader.isEmpty());
		place(pane, rowHeader, !rowHeader.isEmpty());
		place(pane, vertical, showVertical);
		place(pane, horizontal, showHorizontal);
		vertical.setBounds(left + viewWidth, top, showVertical ? vertical.getThickness() : 0, viewHeight);
		horizontal.setBounds(left, top + viewHeight, viewWidth, showHorizontal ? horizontal.getThickness() : 0);
		setRange(vertical, showVertical ? contentHeight : 0, viewHeight);
		setRange(horizontal, showHorizontal ? contentWidth : 0, viewWidth);

		final int right = showVertical ? vertical.getThickness() : 0;
		final int bottom = showHorizontal ? horizontal.getThickness() : 0;
		placeCorner(pane, pane.getLeftPanel(), 0, 0, left, top);
		placeCorner(pane, pane.getTopPanel(), left + viewWidth, 0, right, top);
		placeCorner(pane, pane.getBottomPanel(), 0, top + viewHeight, left, bottom);
		placeCorner(pane, pane.getRightPanel(), left + viewWidth, top + viewHeight, right, bottom);
		pane.scrollChanged(0);
	}

	private static boolean isShown(final ScrollbarPolicy policy, final boolean needed) {
		
		return policy == ScrollbarPolicy.SCROLLBAR_ALWAYS || policy == ScrollbarPolicy.SCROLLBAR_AS_NEEDED && needed;
	}

	/**
	 * Sets the range of a bar to what of the content the view does not show;
	 * the model keeps the value within it
	 */
	private static void setRange(final ScrollBar bar, final int contentLength, final int viewLength) {
		
		bar.getModel().setExtent(viewLength);
		bar.getModel().setRangeProperties(0, Math.max(0, contentLength - viewLength));
	}

	private static void placeCorner(final ScrollPane pane, final Panel corner, final int x, final int y, final int width, final int height) {
		
		if(corner == null)
			return;
		place(pane, corner, width > 0 && height > 0);
		corner.setBounds(x, y, width, height);
	}

	/**
	 * Adds or removes a child of the pane
	 */
	private static void place(final ScrollPane pane, final Panel child, final boolean shown) {
		
		if(shown && !child.hasParent())
			pane.addChild(child);
		else if(!shown && child.getParent() == pane)
			pane.removeChild(child);
	}
}
