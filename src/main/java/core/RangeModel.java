package core;

/**
 * A model for a range of possible values.
 */
public interface RangeModel {

	/**
	 * Adds a new observer of the value state of this range model
	 * 
	 * @param listener the listener to add
	 */
	public void addValueChangeListener(final ValueListener listener);

	/**
	 * Removes an existing observer of the value state of this range model
	 * 
	 * @param listener the listener to remove
	 */
	public void removeValueChangeListener(final ValueListener listener);
	
	/**
	 * Adds a new observer of the scroll state (value) of this range model
	 * 
	 * @param listener the listener to add
	 */
	public void addScrollListener(final ScrollListener listener);

	/**
	 * Removes an existing observer of the scroll state (value) of this range
	 * model
	 * 
	 * @param listener the listener to remove
	 */
	public void removeScrollListener(final ScrollListener listener);
	
	/**
	 * Returns the models value
	 * 
	 * @return the models value
	 */
	public float getValue();

	/**
	 * Sets a new value. The value must be constrained with the minimum and
	 * maximum representing the range of the value.
	 * 
	 * @param newValue the new models value
	 */
	public void setValue(final float newValue);
	
	/**
	 * Returns the minimum value of the models value
	 * 
	 * @return the minimum value of the models value
	 */
	public float getMinimum();
	
	/**
	 * Sets a new minimum value
	 * 
	 * @param newMinimum the new minimum
	 */
	public void setMinimum(final float newMinimum);
	
	/**
	 * Returns the maximum value of the models value
	 * 
	 * @return the maximum value of the models value
	 */
	public float getMaximum();

	/**
	 * Sets a new maximum value
	 * 
	 * @param newMaximum the new maximum
	 */
	public void setMaximum(final float newMaximum);

	/**
	 * Sets both the minimum and maximum value
	 * 
	 * @param newMinimum the new minimum
	 * @param newMaximum the new maximum
	 */
	public void setRangeProperties(final float newMinimum, final float newMaximum);
	
	/**
	 * Returns the extent
	 * 
	 * @return the extent
	 */
	public float getExtent();

	/**
	 * Sets a new extent
	 * 
	 * @param newExtent the extent
	 */
	public void setExtent(final float newExtent);
}
