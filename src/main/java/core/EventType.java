package core;

/**
 * An event carrying one of the panel lifecycle types 400 to 407.
 */
public final class EventType extends InputEvent {

	public static final int ADDED = 400;
	public static final int REMOVED = 401;
	public static final int RESIZED = 402;
	public static final int MOVED = 403;
	public static final int SHOWN = 404;
	public static final int HIDDEN = 405;
	public static final int INVALIDATED = 406;
	public static final int VALIDATED = 407;
	
	/**
	 * These bound the accepted types; a new constant outside them would be stored as 0 unless the
	 * bounds are moved.
	 */
	public static final int MIN_TYPE = ADDED;
	public static final int MAX_TYPE = VALIDATED;
	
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
		// Out-of-range types are not rejected but stored as 0. Example: new EventType(399) and new
		// EventType(408) both report getType() 0.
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
	 * Returns a new event of type {@link #ADDED}
	 * 
	 * @return a new event of type {@link #ADDED}
	 */
	public static EventType added() {
		
		// Each factory call creates a new instance.
		return new EventType(ADDED);
	}
	
	/**
	 * Returns a new event of type {@link #REMOVED}
	 * 
	 * @return a new event of type {@link #REMOVED}
	 */
	public static EventType removed() {
		
		return new EventType(REMOVED);
	}
	
	/**
	 * Returns a new event of type {@link #RESIZED}
	 * 
	 * @return a new event of type {@link #RESIZED}
	 */
	public static EventType resized() {
		
		return new EventType(RESIZED);
	}
	
	/**
	 * Returns a new event of type {@link #MOVED}
	 * 
	 * @return a new event of type {@link #MOVED}
	 */
	public static EventType moved() {
		
		return new EventType(MOVED);
	}
	
	/**
	 * Returns a new event of type {@link #SHOWN}
	 * 
	 * @return a new event of type {@link #SHOWN}
	 */
	public static EventType shown() {
		
		return new EventType(SHOWN);
	}
	
	/**
	 * Returns a new event of type {@link #HIDDEN}
	 * 
	 * @return a new event of type {@link #HIDDEN}
	 */
	public static EventType hidden() {
		
		return new EventType(HIDDEN);
	}
	
	/**
	 * Returns a new event of type {@link #INVALIDATED}
	 * 
	 * @return a new event of type {@link #INVALIDATED}
	 */
	public static EventType invalidated() {
		
		return new EventType(INVALIDATED);
	}
	
	/**
	 * Returns a new event of type {@link #VALIDATED}
	 * 
	 * @return a new event of type {@link #VALIDATED}
	 */
	public static EventType validated() {
		
		return new EventType(VALIDATED);
	}
}
