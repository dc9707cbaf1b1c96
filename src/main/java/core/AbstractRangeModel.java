package core;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The base class of range models.
 */
public abstract class AbstractRangeModel implements RangeModel {

	/**
	 * the list of value change observers of this range
	 */
	private final List valueChangeListeners;
	
	/**
	 * The list of scroll observers of this range
	 */
	private final List scrollListeners;
	
	/**
	 * Creates a new range model with no value change or scroll listeners
	 */
	public AbstractRangeModel() {
		
		// Both lists start empty; adding the same listener twice registers it twice, and a remove
		// drops only one registration.
		this.valueChangeListeners = new ArrayList();
		this.scrollListeners = new ArrayList();
	}

	@Override
	public void addValueChangeListener(final ValueListener listener) {
		
		valueChangeListeners.add(listener);
	}
	
	@Override
	public void removeValueChangeListener(final ValueListener listener) {
		
		valueChangeListeners.remove(listener);
	}
	
	/**
	 * Fires that the value of this model has changed
	 */
	protected void fireValueChanged() {
		
		// Listeners are called in registration order; the cast is needed because the list is raw.
		valueChangeListeners.forEach((Consumer<ValueListener>) ValueListener::valueChanged);
	}
	
	@Override
	public void addScrollListener(final ScrollListener listener) {
		
		scrollListeners.add(listener);
	}
	
	@Override
	public void removeScrollListener(final ScrollListener listener) {
		
		scrollListeners.remove(listener);
	}

	/**
	 * Fires that the scroll state (value) of this model has changed
	 * 
	 * @param value the scroll state (value)
	 */
	protected void fireScrolled(final float value) {
		
		// Every scroll listener receives the same value, in registration order.
		for(final Object it : scrollListeners)
			((ScrollListener)it).scrollChanged(value);
	}
}
