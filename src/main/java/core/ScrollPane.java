/*
 * Scrollable container. The content panel sits in contentHolder, optional header panels for each
 * axis sit in horizontalHolder and verticalHolder, and two ScrollBars, four side panels and
 * per-axis policies surround them, with placement left to the ScrollLayout installed in the
 * constructor. Mouse wheel input changes the bar values, and the bars report back through
 * scrollChanged, which shifts the holders. Each setter that changes structure calls invalidate so
 * the next layout picks up the change.
 */
package core;

import net.minecraft.class_437;

public class ScrollPane extends Widget implements MouseListener, ScrollListener {
    protected final ComponentList contentHolder = new ComponentList();
    protected final ComponentList horizontalHolder = new ComponentList();
    protected final ComponentList verticalHolder = new ComponentList();
    protected ScrollBar verticalScrollBar;
    protected ScrollBar horizontalScrollBar;
    protected Panel topPanel;
    protected Panel bottomPanel;
    protected Panel leftPanel;
    protected Panel rightPanel;
    protected ScrollbarPolicy horizontalPolicy = ScrollbarPolicy.SCROLLBAR_AS_NEEDED;
    protected ScrollbarPolicy verticalPolicy = ScrollbarPolicy.SCROLLBAR_AS_NEEDED;
    /**
     * One handler shared by the content and header panels, registered on each with -1 as the
     * second argument. The setters remove it from the previous panel, so the same instance must be
     * used for both adding and removing.
     */
    final private ChangeHandler layoutHandler = new ChangeHandler(this);

    public ScrollPane() {
        this(null);
    }

    /**
     * The scroll bars must exist before setContent, which calls setInteractionState on both.
     * Content is still null at that point, so the bars first get a null interaction state.
     */
    public ScrollPane(Panel content) {
        setVerticalScrollBar(new ScrollBar());
        setHorizontalScrollBar(new ScrollBar());
        setContent(content);
        setRightPanel(new ColoredPanel());
        setLayout(new ScrollLayout());
        setEnabled(false);
        addMouseListener(this);
    }

    ComponentList getContentHolder() {
        return contentHolder;
    }

    public Panel getContent() {
        return contentHolder.get();
    }

    public void setContent(Panel content) {
        Panel previous;
        // Detaches the handler from the old panel so that panel's changes no longer reach this
        // pane.
        if((previous = contentHolder.get()) != null) previous.removeComponentListener(layoutHandler);
        contentHolder.set(content);
        if(content != null) content.addComponentListener(layoutHandler, -1);
        // Content that implements InteractionState becomes both bars' interaction state; other
        // content, or null, clears it.
        if(content instanceof InteractionState) {
            verticalScrollBar.setInteractionState((InteractionState) content);
            horizontalScrollBar.setInteractionState((InteractionState) content);
        } else {
            verticalScrollBar.setInteractionState(null);
            horizontalScrollBar.setInteractionState(null);
        }
        invalidate();
    }

    ComponentList getHorizontalHolder() {
        return horizontalHolder;
    }

    public Panel getHorizontalContent() {
        return horizontalHolder.get();
    }

    public void setHorizontalContent(Panel horizontalContent) {
        Panel previous;
        if((previous = horizontalHolder.get()) != null) previous.removeComponentListener(layoutHandler);
        horizontalHolder.set(horizontalContent);
        if(horizontalContent != null) horizontalContent.addComponentListener(layoutHandler, -1);
        invalidate();
    }

    ComponentList getVerticalHolder() {
        return verticalHolder;
    }

    public Panel getVerticalContent() {
        return verticalHolder.get();
    }

    public void setVerticalContent(Panel verticalContent) {
        Panel previous;
        if((previous = verticalHolder.get()) != null) previous.removeComponentListener(layoutHandler);
        verticalHolder.set(verticalContent);
        if(verticalContent != null) verticalContent.addComponentListener(layoutHandler, -1);
        invalidate();
    }

    public ScrollBar getVerticalScrollBar() {
        return verticalScrollBar;
    }

    public void setVerticalScrollBar(ScrollBar verticalScrollBar) {
        // Rejects null and any bar that already has a parent. The old bar is removed from the
        // children, unsubscribed and cleared, so it can be reused.
        if(verticalScrollBar == null) throw new IllegalArgumentException("scrollBar is null");
        if(verticalScrollBar.hasParent()) throw new IllegalArgumentException("scrollBar already has a parent");
        if(this.verticalScrollBar != null) {
            if(this.verticalScrollBar.hasParent()) removeChild(this.verticalScrollBar);
            this.verticalScrollBar.removeScrollListener(this);
            this.verticalScrollBar.setInteractionState(null);
        }
        this.verticalScrollBar = verticalScrollBar;
        this.verticalScrollBar.addScrollListener(this);
        // Orientation is forced here, whatever the bar was set to before.
        this.verticalScrollBar.setVertical(true);
        this.verticalScrollBar.setInteractionState(getScrollTarget());
        invalidate();
    }

    public ScrollBar getHorizontalScrollBar() {
        return horizontalScrollBar;
    }

    /**
     * Same rules as setVerticalScrollBar, but forces horizontal orientation.
     */
    public void setHorizontalScrollBar(ScrollBar horizontalScrollBar) {
        if(horizontalScrollBar == null) throw new IllegalArgumentException("scrollBar is null");
        if(horizontalScrollBar.hasParent()) throw new IllegalArgumentException("scrollBar already has a parent");
        if(this.horizontalScrollBar != null) {
            if(this.horizontalScrollBar.hasParent()) removeChild(this.horizontalScrollBar);
            this.horizontalScrollBar.removeScrollListener(this);
            this.horizontalScrollBar.setInteractionState(null);
        }
        this.horizontalScrollBar = horizontalScrollBar;
        this.horizontalScrollBar.addScrollListener(this);
        this.horizontalScrollBar.setVertical(false);
        this.horizontalScrollBar.setInteractionState(getScrollTarget());
        invalidate();
    }

    private InteractionState getScrollTarget() {
        final Panel content = getContent();
        return content instanceof InteractionState ? (InteractionState) content : null;
    }

    public Panel getTopPanel() {
        return topPanel;
    }

    /**
     * A null panel throws NullPointerException from hasParent, and a panel that already has a
     * parent is rejected. The old panel is detached only if it has a parent; the new one is stored
     * but not added as a child here.
     */
    public void setTopPanel(Panel topPanel) {
        if(topPanel.hasParent()) throw new IllegalArgumentException("panel already has a parent");
        if(this.topPanel != null && this.topPanel.hasParent()) removeChild(this.topPanel);
        this.topPanel = topPanel;
        invalidate();
    }

    public Panel getBottomPanel() {
        return bottomPanel;
    }

    /**
     * setBottomPanel, setLeftPanel and setRightPanel follow the same rules as setTopPanel.
     */
    public void setBottomPanel(Panel bottomPanel) {
        if(bottomPanel.hasParent()) throw new IllegalArgumentException("panel already has a parent");
        if(this.bottomPanel != null && this.bottomPanel.hasParent()) removeChild(this.bottomPanel);
        this.bottomPanel = bottomPanel;
        invalidate();
    }

    public Panel getLeftPanel() {
        return leftPanel;
    }

    public void setLeftPanel(Panel leftPanel) {
        if(leftPanel.hasParent()) throw new IllegalArgumentException("panel already has a parent");
        if(this.leftPanel != null && this.leftPanel.hasParent()) removeChild(this.leftPanel);
        this.leftPanel = leftPanel;
        invalidate();
    }

    public Panel getRightPanel() {
        return rightPanel;
    }

    /**
     * The constructor fills this slot with a ColoredPanel.
     */
    public void setRightPanel(Panel rightPanel) {
        if(rightPanel.hasParent()) throw new IllegalArgumentException("panel already has a parent");
        if(this.rightPanel != null && this.rightPanel.hasParent()) removeChild(this.rightPanel);
        this.rightPanel = rightPanel;
        invalidate();
    }

    public ScrollbarPolicy getHorizontalPolicy() {
        return horizontalPolicy;
    }

    /**
     * Null is rejected; setting the same policy again skips invalidate.
     */
    public void setHorizontalPolicy(ScrollbarPolicy horizontalPolicy) {
        if(horizontalPolicy == null) throw new IllegalArgumentException("scrollBarPolicy is null");
        if(horizontalPolicy != this.horizontalPolicy) {
            this.horizontalPolicy = horizontalPolicy;
            invalidate();
        }
    }

    public ScrollbarPolicy getVerticalPolicy() {
        return verticalPolicy;
    }

    public void setVerticalPolicy(ScrollbarPolicy verticalPolicy) {
        if(verticalPolicy == null) throw new IllegalArgumentException("scrollBarPolicy is null");
        if(verticalPolicy != this.verticalPolicy) {
            this.verticalPolicy = verticalPolicy;
            invalidate();
        }
    }

    @Override
    public void onMouseScrolled(MouseEvent event) {
        // Ignores events that are already consumed, and events when class_437.method_25441 or
        // method_25443 returns true.
        if(event.isConsumed() || class_437.method_25441() || class_437.method_25443()) return;
        // Each scroll step moves a bar by its track length: value 10, track length 40 and scroll 1
        // give 10 - 40 = -30. A positive scroll amount lowers the value.
        float h = horizontalScrollBar.getValue();
        float v = verticalScrollBar.getValue();
        float hScroll = horizontalScrollBar.getTrack().getLength();
        float vScroll = verticalScrollBar.getTrack().getLength();
        float newHValue, newVValue;
        // With shift held the two scroll axes are swapped
        if(class_437.method_25442()) {
            newHValue = h - hScroll * event.getScrollY();
            newVValue = v - vScroll * event.getScrollX();
        } else {
            newHValue = h - hScroll * event.getScrollX();
            newVValue = v - vScroll * event.getScrollY();
        }
        // A bar without a parent forces its axis to 0.
        if(!horizontalScrollBar.hasParent()) newHValue = 0;
        if(!verticalScrollBar.hasParent()) newVValue = 0;
        int mouseX = event.getX();
        int mouseY = event.getY();
        // Over the horizontal header only the horizontal bar moves, and over the vertical header
        // only the vertical one; the horizontal holder wins where both contain the point.
        // Elsewhere both bars move.
        if(!horizontalHolder.isEmpty() && horizontalHolder.contains(mouseX, mouseY)) {
            horizontalScrollBar.setValue(newHValue);
        } else if(!verticalHolder.isEmpty() && verticalHolder.contains(mouseX, mouseY)) {
            verticalScrollBar.setValue(newVValue);
        } else {
            horizontalScrollBar.setValue(newHValue);
            verticalScrollBar.setValue(newVValue);
        }
    }

    @Override
    public void scrollChanged(float value) {
        // Reads both bars rather than the value argument, because this one callback is registered
        // on both bars. Rounding gives whole-pixel offsets, so 12.5 becomes 13. Each header holder
        // follows only its own axis, which keeps it aligned with the content.
        int horizontalOffset = Math.round(horizontalScrollBar.getValue());
        int verticalOffset = Math.round(verticalScrollBar.getValue());
        contentHolder.setOffset(horizontalOffset, verticalOffset);
        horizontalHolder.setOffset(horizontalOffset, 0);
        verticalHolder.setOffset(0, verticalOffset);
    }

    /**
     * Viewport width and height are the content holder's current size.
     */
    public int getViewportWidth() {
        return contentHolder.getWidth();
    }

    public int getViewportHeight() {
        return contentHolder.getHeight();
    }
}
