/*
 * Mouse event carrying a type, a position, a button, a modifier mask and a pair of deltas read as
 * drag distance or scroll amount depending on the type. The constructor normalizes an unknown type
 * to 0 and an unknown button to NO_BUTTON; afterwards only the position can change, through
 * package-private setters.
 */
package core;

public final class MouseEvent extends InputEvent {
	public static final int TYPE_MOVE    = 100;
	public static final int TYPE_DRAG    = 101;
	public static final int TYPE_PRESS   = 102;
	public static final int TYPE_RELEASE = 103;
	public static final int TYPE_SCROLL  = 104;
	public static final int TYPE_FIRST   = 100;
	public static final int TYPE_LAST    = 104;
	public static final int NO_BUTTON  = -1;
	public static final int BUTTON_LEFT   = 0;
	public static final int BUTTON_RIGHT  = 1;
	public static final int BUTTON_MIDDLE = 2;
	public static final int BUTTON_4 = 3;
	public static final int BUTTON_5 = 4;
	public static final int BUTTON_6 = 5;
	public static final int BUTTON_7 = 6;
	public static final int BUTTON_8 = 7;

	public static final int DIRECTION_NONE = 0;
	public static final int DIRECTION_DOWN = 2;
	public static final int DIRECTION_UP   = 1;

	private static final int NO_MODIFIERS = 0x00;
	/**
	 * Buttons 0 to 7 are valid, so getButton never returns a value above MAX_BUTTON.
	 */
	private static final int MAX_BUTTON = MouseEvent.BUTTON_8;

	private final int type;
	/**
	 * Position stays mutable through setX, setY and setPosition, callable only from this package.
	 */
	private int x;
	private int y;
	private final int button;
	private final int modifiers;
	/**
	 * Read back as drag values for TYPE_DRAG and as scroll values for TYPE_SCROLL; any other type
	 * reports 0 from all four getters.
	 */
	private final float deltaX;
	private final float deltaY;

	public MouseEvent(int type, int x, int y, int button, int modifiers, float deltaX, float deltaY) {
		super();

		if ((type < MouseEvent.TYPE_MOVE) || (type > MouseEvent.TYPE_SCROLL)) {
			type = 0;
		}
		// Button 9 or -5, for example, is stored as NO_BUTTON (-1), which never equals a real
		// button in MouseButtonFilter.
		if ((button < MouseEvent.BUTTON_LEFT) || (button > MouseEvent.MAX_BUTTON)) {
			button =  MouseEvent.NO_BUTTON;
		}

		this.type = type;
		this.x = x;
		this.y = y;
		this.button = button;
		this.modifiers = modifiers & ALL_MODIFIERS;
		this.deltaX = deltaX;
		this.deltaY = deltaY;
	}

	@Override
	public int getType() {
		return this.type;
	}

	public int getX() {
		return this.x;
	}

	void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return this.y;
	}

	void setY(int y) {
		this.y = y;
	}

	public Point getPosition() {
		// A new Point is built on each call, so it reflects setter calls made before it.
		return new Point(this.x, this.y);
	}

	void setPosition(Point point) {
		this.setX(point.getX());
		this.setY(point.getY());
	}

	/**
	 * Gets the button that caused this mouse event.
	 * 
	 * @return The mouse button that caused this event, or {@link #NO_BUTTON}
	 */
	public int getButton() {
		return this.button;
	}

	public int getModifiers() {
		return this.modifiers;
	}

	/**
	 * Checks whether all of the given modifier keys were held when this mouse event occurred.
	 * 
	 * @param modifiers The modifier keys to test
	 * @return Whether all these modifier keys were pressed
	 */
	public boolean hasModifier(int modifiers) {
		// With held modifiers 0b011, an argument of 0b001 passes and 0b101 fails; an argument of 0
		// always passes.
		return ((this.modifiers & modifiers) == modifiers);
	}

	public float getDragX() {
		return (this.type == MouseEvent.TYPE_DRAG) ? this.deltaX : .0F;
	}

	public float getDragY() {
		return (this.type == MouseEvent.TYPE_DRAG) ? this.deltaY : .0F;
	}

	public float getScrollX() {
		return (this.type == MouseEvent.TYPE_SCROLL) ? this.deltaX : .0F;
	}

	public float getScrollY() {
		return (this.type == MouseEvent.TYPE_SCROLL) ? this.deltaY : .0F;
	}

	public static MouseEvent move(int x, int y) {
		// Only press and release keep the caller's modifiers; move, drag and scroll are built with
		// none, and move and scroll also with NO_BUTTON.
		return new MouseEvent(MouseEvent.TYPE_MOVE, x, y, MouseEvent.NO_BUTTON, MouseEvent.NO_MODIFIERS, .0F, .0F);
	}

	public static MouseEvent drag(int x, int y, int button, float deltaX, float deltaY) {
		return new MouseEvent(MouseEvent.TYPE_DRAG, x, y, button, MouseEvent.NO_MODIFIERS, deltaX, deltaY);
	}

	public static MouseEvent press(int x, int y, int button, int modifiers) {
		return new MouseEvent(MouseEvent.TYPE_PRESS, x, y, button, modifiers, .0F, .0F);
	}

	public static MouseEvent release(int x, int y, int button, int modifiers) {
		return new MouseEvent(MouseEvent.TYPE_RELEASE, x, y, button, modifiers, .0F, .0F);
	}

	public static MouseEvent scroll(int x, int y, float deltaX, float deltaY) {
		return new MouseEvent(MouseEvent.TYPE_SCROLL, x, y, MouseEvent.NO_BUTTON, MouseEvent.NO_MODIFIERS, deltaX, deltaY);
	}
}
