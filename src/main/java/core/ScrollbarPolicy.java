package core;

/**
 * When a scroll bar is shown: only when needed, never, or always.
 */
public enum ScrollbarPolicy {

	/** Scrollbar only visible when needed */
	SCROLLBAR_AS_NEEDED, 

	/** Scroll bar never visible */
	SCROLLBAR_NEVER, 
	
	/** Scrollbar always visible */
	SCROLLBAR_ALWAYS;
}
