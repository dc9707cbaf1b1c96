package core;

import java.util.List;

/**
 * A hotkey binding as {@link KeyBindingFilter} reads it: whether it is on, and its keys.
 */
public interface KeyBinding {
	boolean isEnabled();

	List getKeyMapping();
}
