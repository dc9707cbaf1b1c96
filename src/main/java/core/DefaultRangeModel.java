package core;

/**
 * A range model that constraints the value to be within a range and notifies 
 * observers about a value change.
 */
public class DefaultRangeModel extends AbstractRangeModel {

	/**
	 * The default extent of the model
	 */
	private static final float DEFAULT_EXTENT = 20F;
	
	/**
	 * The default minimum value
	 */
	private static final float DEFAULT_MIN = 0F;
	
	/**
	 * The default maximum value
	 */
	private static final float DEFAULT_MAX = 100F;
	
	/**
	 * The models value
	 */
	private float value;
	
	/**
	 * The minimum value
	 */
	private float minimum;
	
	/**
	 * The maximum value
	 */
	private float maximum;
	
	/**
	 * The extent
	 */
	private float extent;
	
	/**
	 * Creates a new model with a starting value of 0, a minimum of 0 and a 
	 * maximum of 100
	 */
	public DefaultRangeModel() {
		
		// Value and minimum are both 0, maximum 100.
		this(DEFAULT_MIN, DEFAULT_MAX);
	}
	
	/**
	 * Creates a new model with the specified value as starting value and
	 * minimum and a specified maximum.
	 * 
	 * @param value the starting value and minimum
	 * @param maximum the maximum value
	 */
	public DefaultRangeModel(final float value, final float maximum) {
		
		// The starting value doubles as the minimum, so the value cannot go below it until the
		// range is changed.
		this(value, value, maximum);
	}

	/**
	 * Creates a new model with the provided value, clamped to the specified
	 * minimum and maximum, as starting value.
	 * 
	 * @param value the starting value
	 * @param minimum the minimum value
	 * @param maximum the maximum value
	 */
	public DefaultRangeModel(final float value, final float minimum, final float maximum) {
		
		super();
		// A NaN bound falls back to its default: 0 for the minimum, 100 for the maximum.
		this.minimum = Float.isNaN(minimum) ? DEFAULT_MIN : minimum;
		this.maximum = Float.isNaN(maximum) ? DEFAULT_MAX : maximum;
		this.extent = DEFAULT_EXTENT;
		// Also clamps the value and fires both notifications, though no listener can be registered
		// yet.
		setValue(value);
	}
	
	@Override
	public float getValue() {
		
		return value;
	}

	@Override
	public void setValue(float newValue) {
		
		// NaN is replaced by the minimum before clamping. Example: with range 0 to 100,
		// setValue(150) stores 100 and setValue(NaN) stores 0.
		if(Float.isNaN(newValue))
			newValue = minimum;
		value = MathUtil.clamp(newValue, minimum, maximum);
		// Scroll listeners hear first, then value listeners, on every call, even if the value did
		// not change.
		fireScrolled(value);
		fireValueChanged();
	}

	@Override
	public float getMinimum() {
		
		return minimum;
	}

	@Override
	public void setMinimum(final float newMinimum) {
		
		setRangeProperties(newMinimum, maximum);
	}

	@Override
	public float getMaximum() {
		
		return maximum;
	}

	@Override
	public void setMaximum(final float newMaximum) {
		
		setRangeProperties(minimum, newMaximum);
	}

	@Override
	public void setRangeProperties(final float newMinimum, final float newMaximum) {
		
		minimum = Float.isNaN(newMinimum) ? DEFAULT_MIN : newMinimum;
		// A NaN maximum collapses the range onto the new minimum.
		maximum = Float.isNaN(newMaximum) ?         newMinimum : newMaximum;
		// A value outside the new range moves to the nearest bound through setValue, which fires
		// both notifications; otherwise only value listeners are told. Example: value 50 with a
		// new range of 60 to 100 becomes 60.
		if(minimum > value)
			setValue(minimum);
		else if(maximum < value)
			setValue(maximum);
		else
			fireValueChanged();
	}

	@Override
	public float getExtent() {
		
		return extent;
	}

	@Override
	public void setExtent(final float newExtent) {
		
		// A negative extent is stored as 0.
		extent = Math.max(0F, newExtent);
	}
}
