package core;

public final class ComponentEvent extends InputEvent {

	public static final int ADDED = 400;
	public static final int REMOVED = 401;
	public static final int RESIZED = 402;
	public static final int MOVED = 403;
	public static final int SHOWN = 404;
	public static final int HIDDEN = 405;
	public static final int INVALIDATED = 406;
	public static final int VALIDATED = 407;
	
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
	public ComponentEvent(final int type) {
		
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
	 * Returns a new event of type {@link #ADDED}
	 * 
	 * @return a new event of type {@link #ADDED}
	 */
	public static ComponentEvent added() {
		
		return new ComponentEvent(ADDED);
	}
	
	/**
	 * Returns a new event of type {@link #REMOVED}
	 * 
	 * @return a new event of type {@link #REMOVED}
	 */
	public static ComponentEvent removed() {
		
		return new ComponentEvent(REMOVED);
	}
	
	/**
	 * Returns a new event of type {@link #RESIZED}
	 * 
	 * @return a new event of type {@link #RESIZED}
	 */
	public static ComponentEvent resized() {
		
		return new ComponentEvent(RESIZED);
	}
	
	/**
	 * Returns a new event of type {@link #MOVED}
	 * 
	 * @return a new event of type {@link #MOVED}
	 */
	public static ComponentEvent moved() {
		
		return new ComponentEvent(MOVED);
	}
	
	/**
	 * Returns a new event of type {@link #SHOWN}
	 * 
	 * @return a new event of type {@link #SHOWN}
	 */
	public static ComponentEvent shown() {
		
		return new ComponentEvent(SHOWN);
	}
	
	/**
	 * Returns a new event of type {@link #HIDDEN}
	 * 
	 * @return a new event of type {@link #HIDDEN}
	 */
	public static ComponentEvent hidden() {
		
		return new ComponentEvent(HIDDEN);
	}
	
	/**
	 * Returns a new event of type {@link #INVALIDATED}
	 * 
	 * @return a new event of type {@link #INVALIDATED}
	 */
	public static ComponentEvent invalidated() {
		
		return new ComponentEvent(INVALIDATED);
	}
	
	/**
	 * Returns a new event of type {@link #VALIDATED}
	 * 
	 * @return a new event of type {@link #VALIDATED}
	 */
	public static ComponentEvent validated() {
		
		return new ComponentEvent(VALIDATED);
	}
}
