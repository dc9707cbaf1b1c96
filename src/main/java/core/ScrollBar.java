package core;

/**
 * A scroll bar: a panel over a {@link RangeModel} whose value is the scroll
 * offset in pixels, drawn as a track with a thumb whose length shows the
 * visible part (the extent). Pressing on the track moves the thumb there,
 * dragging moves it. Scroll listeners are told of each new value.
 */
public class ScrollBar extends Panel implements MouseListener {

	private static final int THICKNESS = 6;
	private static final int MIN_THUMB_LENGTH = 6;
	private static final int WHEEL_STEP = 9;
	private static final int TRACK_COLOR = 0xFF101010;
	private static final int THUMB_COLOR = 0xFF707070;
	private static final int HOVERED_THUMB_COLOR = 0xFFA0A0A0;

	private final RangeModel model;
	private final Track track;
	private boolean vertical;
	private int gap;
	private InteractionState interactionState;

	public ScrollBar() {
		
		this.model = new DefaultRangeModel();
		this.track = new Track();
		addMouseListener(this);
	}

	public RangeModel getModel() {
		
		return model;
	}

	public Track getTrack() {
		
		return track;
	}

	public float getValue() {
		
		return model.getValue();
	}

	public void setValue(final float value) {
		
		model.setValue(value);
	}

	public void addScrollListener(final ScrollListener listener) {
		
		model.addScrollListener(listener);
	}

	public void removeScrollListener(final ScrollListener listener) {
		
		model.removeScrollListener(listener);
	}

	public void setVertical(final boolean vertical) {
		
		this.vertical = vertical;
	}

	/**
	 * Returns the space in pixels between the scroll bar and the viewport
	 */
	public int getGap() {
		
		return gap;
	}

	public void setGap(final int gap) {
		
		this.gap = gap;
	}

	public void setInteractionState(final InteractionState interactionState) {
		
		this.interactionState = interactionState;
	}

	/**
	 * Returns the thickness (across the scroll direction) the bar takes, gap
	 * included
	 */
	int getThickness() {
		
		// The gap is counted too, so layouts leave room for the space beside the viewport.
		return THICKNESS + gap;
	}

	private int getLength() {
		
		return vertical ? height : width;
	}

	private int getThumbLength() {
		
		final float range = model.getMaximum() - model.getMinimum();
		// With nothing to scroll, the thumb fills the whole bar.
		if(range <= 0)
			return getLength();
		// The thumb shows the extent against range plus extent, and is at least MIN_THUMB_LENGTH
		// long. For example, length 100, extent 50 and range 150 give 100 * 50 / 200 = 25.
		return Math.max(MIN_THUMB_LENGTH, Math.round(getLength() * model.getExtent() / (range + model.getExtent())));
	}

	private int getThumbPosition() {
		
		final float range = model.getMaximum() - model.getMinimum();
		if(range <= 0)
			return 0;
		// Maps the value within the range onto the free track. For example, value 75 of 0..150
		// with length 100 and thumb 25 gives 75 * 75 / 150 = 37.5, rounded to 38.
		return Math.round((model.getValue() - model.getMinimum()) * (getLength() - getThumbLength()) / range);
	}

	/**
	 * Moves the value by a distance the pointer moved along the track
	 */
	private void moveThumb(final float pixels) {
		
		// This is the inverse of getThumbPosition. free is 0 when the thumb fills the bar, and
		// then the value is left alone instead of dividing by zero.
		final int free = getLength() - getThumbLength();
		if(free > 0)
			setValue(getValue() + pixels * (model.getMaximum() - model.getMinimum()) / free);
	}

	@Override
	public void paintOverlay(final Graphics graphics) {
		
		super.paintOverlay(graphics);
		// The gap stays empty on the side across the scroll direction: the left side when
		// vertical, the top when horizontal.
		final int x = vertical ? gap : 0;
		final int y = vertical ? 0 : gap;
		graphics.fillRect(x, y, width - x, height - y, TRACK_COLOR);
		// && binds before ||, so the thumb is hovered when the state says so or when the pointer
		// is over the bar.
		final boolean hovered = interactionState != null && interactionState.isHovered() || graphics.isHovered(0, 0, width, height);
		final int color = hovered ? HOVERED_THUMB_COLOR : THUMB_COLOR;
		if(vertical)
			graphics.fillRect(x, getThumbPosition(), width - x, getThumbLength(), color);
		else
			graphics.fillRect(getThumbPosition(), y, getThumbLength(), height - y, color);
	}

	@Override
	public void onMousePressed(final MouseEvent event) {
		
		if(event.getButton() == MouseEvent.BUTTON_LEFT) {
			// off the thumb, the thumb jumps to centre on the pointer
			final int position = (vertical ? event.getY() : event.getX()) - getThumbPosition();
			if(position < 0 || position >= getThumbLength())
				moveThumb(position - getThumbLength() / 2F);
			// Consumed even when the press lands on the thumb, so parents never see a left press
			// on the bar.
			event.consume();
		}
	}

	/**
	 * Dragging with the left button moves the thumb
	 */
	@Override
	public void onMouseDragged(final MouseEvent event) {
		
		if(event.getButton() == MouseEvent.BUTTON_LEFT) {
			moveThumb(vertical ? event.getDragY() : event.getDragX());
			event.consume();
		}
	}

	/**
	 * The track of a scroll bar, seen from the wheel: its length is the scroll
	 * distance of one wheel step (a line of text).
	 */
	public static class Track {

		public float getLength() {
			
			return WHEEL_STEP;
		}
	}
}
