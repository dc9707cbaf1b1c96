/*
 * Holds an int kept within min and max and snapped to a step; both the constructor and setValue
 * route values through roundToStep. The unrounded constructor argument goes to the superclass as
 * the default. The shorter constructors use the full int range, a step of 1 (which leaves values
 * unsnapped) and persistent true.
 */
package core;

import java.util.Objects;

public class IntRangeProperty extends Property
{
    private int value;
    private final int min;
    private final int max;
    private final int step;

    public IntRangeProperty(String name, int value)
    {
        this(name, value, true);
    }

    public IntRangeProperty(String name, int value, boolean persistent)
    {
        this(name, value, Integer.MIN_VALUE, Integer.MAX_VALUE, persistent);
    }

    public IntRangeProperty(String name, int value, int min, int max)
    {
        this(name, value, min, max, true);
    }

    public IntRangeProperty(String name, int value, int min, int max, boolean persistent)
    {
        this(name, value, min, max, 1, persistent);
    }

    public IntRangeProperty(String name, int value, int min, int max, int step)
    {
        this(name, value, min, max, step, true);
    }

    public IntRangeProperty(String name, int value, int min, int max, int step, boolean persistent)
    {
        super(name, value, persistent);

        this.min = min;
        this.max = max;
        this.step = step;
        this.value = roundToStep(value);
    }

    public Integer getValue() { return value; }

    public IntRangeProperty setValue(Integer newValue)
    {
        int roundedValue;
        if ((roundedValue = roundToStep(newValue)) != value)
        {
            value = roundedValue;
            onChange();
        }
        return this;
    }

    private int roundToStep(int value)
    {
        // step / 2 is zero for steps of -1, 0 and 1. This skips snapping and keeps value % step
        // from dividing by zero. Java's % keeps the sign of value: with step 5, 13 gives remainder
        // 3, drops to 10, and rises to 15 because 3 > 2; 12 stays at 10; -13 becomes -15. With
        // step 4, 6 is an exact tie and goes toward zero, to 4.
        if (step / 2 != 0)
        {
            int remainder = (value % step);
            value -= remainder;

            if (Math.abs(remainder) > step / 2)
            {
                value = remainder < 0 ? value - step : value + step;
            }
        }
        return MathUtil.clamp(value, min, max);
    }

    @Override
    public boolean isDefault()
    {
        // The cast unboxes the stored default, so the comparison is numeric rather than by
        // reference.
        if ((Integer) defaultValue == value) { return true; }

        return false;
    }


    @Override
    public boolean isCompatible(Property property)
    {
        return property instanceof IntRangeProperty;
    }

    @Override
    public boolean isEqualTo(Property property)
    {
        // Compares only configuration: the boxed default via Objects.equals, then min, max and
        // step exactly. The current value and the persistent flag are ignored.
        if (property instanceof IntRangeProperty other)
        {
            if (!Objects.equals(defaultValue, other.getDefaultValue())) { return false; }
            if (min != other.getMin()) { return false; }
            if (max != other.getMax()) { return false; }
            if (step != other.getStep()) { return false; }

            return true;
        }
        return false;
    }

    public int getMin() { return min; }

    public int getMax() { return max; }

    public int getStep() { return step; }

    @Override
    public Property copy()
    {
        return new IntRangeProperty(name, (Integer) defaultValue, min, max, step, persistent).setValue(value).acceptValue(getExtra());
    }

    @Override
    public Property setValue(Object value)
    {
        return setValue((Integer) value);
    }
    @Override
    public Object getValueObject()
    {
        return getValue();
    }
}
