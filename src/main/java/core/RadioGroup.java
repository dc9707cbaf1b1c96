package core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A group of radio buttons that have all but one button in a group deselected
 * when a button in the group is selected. Selection is detected through 
 * listening for action events from the added radio buttons.
 */
public class RadioGroup {

	/**
	 * Set of selectables
	 */
	private final Set selectables;
	
	/**
	 * Mapping of selectables to their selection listeners
	 */
	private final Map selectionListeners;

	/**
	 * Creates a new empty radio group
	 */
	public RadioGroup() {
		
		// Hash-based, so the order in which deselectOthers visits buttons is unspecified.
		this.selectables = new HashSet();
		this.selectionListeners = new HashMap();
	}

	/**
	 * Adds a new radio button
	 * 
	 * @param selectable the radio button
	 */
	public void add(final RadioButton selectable) {
		
		// A button already in the group gets no second listener.
		if(selectables.add(selectable)) {
			final SelectionListener listener = new SelectionListener(this, selectable);
			selectable.addActionListener(listener);
			selectionListeners.put(selectable, listener);
		}
	}
	
	/**
	 * Removes a radio button
	 * 
	 * @param selectable the radio button
	 */
	public void remove(final RadioButton selectable) {
		
		if(selectables.remove(selectable)) {
			// The listener registered by add is detached too, so the removed button no longer
			// deselects the group's members.
			final ActionListener listener = (ActionListener)selectionListeners.remove(selectable);
			if(listener != null)
				selectable.removeActionListener(listener);
		}
	}
	
	/**
	 * Deselects all buttons but the provided one
	 * 
	 * @param selected the button not to deselect
	 */
	void deselectOthers(final RadioButton selected) {
		
		// Compared by identity; every other member is set unselected without firing action events.
		for(final Object it : selectables) {
			if(it != selected)
				((RadioButton)it).setSelected(false);
		}
	}
}
