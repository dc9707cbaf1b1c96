package core;

public final class EventType extends InputEvent {

	public static final int PRESS = 400;
	public static final int RELEASE = 401;
	public static final int CLICK = 402;
	public static final int ENTER = 403;
	public static final int EXIT = 404;
	public static final int DRAG = 405;
	public static final int MOVE = 406;
	public static final int WHEEL = 407;
	
	public static final int MIN_TYPE = PRESS;
	public static final int MAX_TYPE = WHEEL;
	
	/**
	 * The event type, or 0 if the given type was not a valid constant
	 */
	private final int type;
	
	/**
	 * Creates a new event with the specified event type
	 * 
	 * @param type the type
	 */
	public EventType(final int type) {
		
		super();
		this.type = type < MIN_TYPE || type > MAX_TYPE ? 0 : type;
	}
	
	/**
	 * Returns the type
	 * 
	 * @return the type
	 */
	@Override
	public int getType() {
		
		return type;
	}
	
	/**
	 * Returns a new event of type {@link #PRESS}
	 * 
	 * @return a new event of type {@link #PRESS}
	 */
	public static EventType press() {
		
		return new EventType(PRESS);
	}
	
	/**
	 * Returns a new event of type {@link #RELEASE}
	 * 
	 * @return a new event of type {@link #RELEASE}
	 */
	public static EventType release() {
		
		return new EventType(RELEASE);
	}
	
	/**
	 * Returns a new event of type {@link #CLICK}
	 * 
	 * @return a new event of type {@link #CLICK}
	 */
	public static EventType click() {
		
		return new EventType(CLICK);
	}
	
	/**
	 * Returns a new event of type {@link #ENTER}
	 * 
	 * @return a new event of type {@link #ENTER}
	 */
	public static EventType enter() {
		
		return new EventType(ENTER);
	}
	
	/**
	 * Returns a new event of type {@link #EXIT}
	 * 
	 * @return a new event of type {@link #EXIT}
	 */
	public static EventType exit() {
		
		return new EventType(EXIT);
	}
	
	/**
	 * Returns a new event of type {@link #DRAG}
	 * 
	 * @return a new event of type {@link #DRAG}
	 */
	public static EventType drag() {
		
		return new EventType(DRAG);
	}
	
	/**
	 * Returns a new event of type {@link #MOVE}
	 * 
	 * @return a new event of type {@link #MOVE}
	 */
	public static EventType move() {
		
		return new EventType(MOVE);
	}
	
	/**
	 * Returns a new event of type {@link #WHEEL}
	 * 
	 * @return a new event of type {@link #WHEEL}
	 */
	public static EventType wheel() {
		
		return new EventType(WHEEL);
	}
	
	/**
	 * Returns a new event of type {@link #MOVE}, sent when a panel is invalidated
	 * 
	 * @return a new event of type {@link #MOVE}
	 */
	public static EventType invalidated() {
		
		return move();
	}
}
