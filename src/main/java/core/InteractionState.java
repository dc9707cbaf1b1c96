/*
 * Supplies defaults an implementer may override: null tooltip and narration, not hovered or
 * selected, and NaN for every axis query.
 */
package core;

public interface InteractionState {
	
	default Description getTooltip() {
		return null;
	}

	default Description getNarration() {
		return null;
	}
	
	default boolean isHovered() {
		return false;
	}
	
	default boolean isSelected() {
		return false;
	}
	
	default float getAxis(int axis) {
		return Float.NaN;
	}
	
	default float getAxisOffset(int axis) {
		return Float.NaN;
	}	
}
