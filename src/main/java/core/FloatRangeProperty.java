/*
 * Holds a float limited to a range and optionally snapped to a step. Every value from the
 * constructor or setValue passes through roundToStep before it is stored. The shorter constructors
 * fill in infinite bounds, a step of zero (which means no snapping) and persistent true.
 */
package core;

public class FloatRangeProperty extends Property
{
    private float value;
    private final float min;
    private final float max;
    private final float step;

    public FloatRangeProperty(String name, float value)
    {
        this(name, value, true);
    }

    public FloatRangeProperty(String name, float value, boolean persistent)
    {
        this(name, value, Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, persistent);
    }

    public FloatRangeProperty(String name, float value, float min, float max)
    {
        this(name, value, min, max, true);
    }

    public FloatRangeProperty(String name, float value, float min, float max, boolean persistent)
    {
        this(name, value, min, max, 0f, persistent);
    }

    public FloatRangeProperty(String name, float value, float min, float max, float step)
    {
        this(name, value, min, max, step, true);
    }

    public FloatRangeProperty(String name, float value, float min, float max, float step, boolean persistent)
    {
        super(name, value, persistent);

        this.min = min;
        this.max = max;
        this.step = step;
        // Only the stored value is rounded; the unrounded argument goes to the superclass as the
        // default. With step 0.25, an argument of 1.2 stores 1.25 while the default stays 1.2.
        this.value = roundToStep(value);
    }

    public Float getValue() { return value; }

    public FloatRangeProperty setValue(Float newValue)
    {
        float roundedValue;
        if ((roundedValue = roundToStep(newValue)) != value)
        {
            value = roundedValue;
            onChange();
        }
        return this;
    }

    /**
     * Skips snapping when half the step is approximately zero. Java's % keeps the sign of value,
     * so with step 0.25, 1.2 gives a remainder of about 0.2, drops to 1.0, and rises to 1.25
     * because 0.2 exceeds 0.125. By the same steps -1.2 becomes -1.25, and an exact half such as
     * 1.125 stays at 1.0. The result then goes through MathUtil.clamp with min and max.
     */
    private float roundToStep(float value)
    {
        if (!MathUtil.approxEquals(step * 0.5f, 0f))
        {
            float remainder = (value % step);
            value -= remainder;

            if (Math.abs(remainder) > step * 0.5f)
            {
                value = remainder < 0f ? value - step : value + step;
            }
        }
        return MathUtil.clamp(value, min, max);
    }

    @Override
    public boolean isDefault()
    {
        return MathUtil.approxEquals((Float) defaultValue, value);
    }

    @Override
    public boolean isCompatible(Property property)
    {
        return property instanceof FloatRangeProperty;
    }

    /**
     * Compares configuration only (default, min, max and step), each with MathUtil.approxEquals.
     * The current value and the persistent flag are not checked.
     */
    @Override
    public boolean isEqualTo(Property property)
    {
        if (property instanceof FloatRangeProperty other)
        {
            if (!MathUtil.approxEquals((Float) defaultValue, (Float) other.getDefaultValue())) { return false; }
            if (!MathUtil.approxEquals(min, other.getMin())) { return false; }
            if (!MathUtil.approxEquals(max, other.getMax())) { return false; }
            if (!MathUtil.approxEquals(step, other.getStep())) { return false; }

            return true;
        }
        return false;
    }

    public float getMin() { return min; }

    public float getMax() { return max; }

    public float getStep() { return step; }

    @Override
    public Property copy()
    {
        return new FloatRangeProperty(name, (Float) defaultValue, min, max, step, persistent).setValue(value).acceptValue(getExtra());
    }

    @Override
    public Property setValue(Object value)
    {
        return setValue((Float) value);
    }
    @Override
    public Object getValueObject()
    {
        return getValue();
    }
}
