package core;

import java.util.function.Function;

/**
 * Subclass for integer properties that have a range of valid values.
 */
public final class ClampedIntProperty extends Property {
	private int min;
	private int max;

	public ClampedIntProperty (String name, int defaultValue) {
		// With no range given the whole int range is valid, so clamp leaves every value as it is.
		this(name, defaultValue, Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	/**
	 * Constructor to create a property that has a minimum and maximum range of valid values.
	 *
	 * @param name property name
	 * @param defaultValue of a property
	 * @param min value
	 * @param max value
	 */
	public ClampedIntProperty (String name, int defaultValue, int min, int max)
	{
		super(name, Integer.valueOf(defaultValue));

		this.min = min;
		this.max = max;
	}

	public ClampedIntProperty (String name, Function defaultValueFunc) {
		this(name, defaultValueFunc, Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	/**
	 * Constructor to create a property that has a minimum and maximum range of valid values.
	 *
	 * @param name property name
	 * @param defaultValueFunc function that will calculate the default value.
	 * @param min value
	 * @param max value
	 */
	public ClampedIntProperty (String name, Function defaultValueFunc, int min, int max)
	{
		super(name, defaultValueFunc);

		this.min = min;
		this.max = max;
	}

	/**
	 * Forces the passed in integer value into the property range.
	 */
	public Integer clamp (Integer n)
	{
		// A null n throws NullPointerException when unboxed. With min 1 and max 10, 15 becomes 10
		// and 0 becomes 1.
		return Integer.valueOf(MathUtil.clamp(n.intValue(), this.min, this.max));
	}

	public int getMin ()
	{
		return this.min;
	}

	public int getMax ()
	{
		return this.max;
	}

	@Override
	public Object coerce (Object value) {
		// The value must be an Integer; anything else throws ClassCastException.
		return clamp((Integer)value);
	}
}
