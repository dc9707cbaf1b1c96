/*
 * Encodes an IntRangeProperty as five ints (value, default, min, max and step), followed by the
 * persistent flag. readTyped reads them back in the same order and rebuilds the property around
 * the default.
 */
package core;

import net.minecraft.class_2540;

public class IntPropertySerializer implements PropertySerializer
{
    private static final String NAME = "INT";

    public IntRangeProperty readTyped(String name, class_2540 buf)
    {
        int value = buf.readInt();
        int defaultValue = buf.readInt();
        int min = buf.readInt();
        int max = buf.readInt();
        int step = buf.readInt();
        boolean persistent = buf.readBoolean();
        // setValue runs the read value through roundToStep again, so it is snapped to the step and
        // bounds. onChange fires only when it differs from the rounded default.
        return new IntRangeProperty(name, defaultValue, min, max, step, persistent).setValue(value);
    }

    public void write(class_2540 buf, IntRangeProperty property)
    {
        buf.writeInt(property.getValue());
        buf.writeInt((Integer) property.getDefaultValue());
        buf.writeInt(property.getMin());
        buf.writeInt(property.getMax());
        buf.writeInt(property.getStep());
        buf.writeBoolean(property.isPersistent());
    }

    @Override
    public String getName()
    {
        return NAME;
    }

    @Override
    public Class getValueClass()
    {
        return IntRangeProperty.class;
    }

    @Override
    public void write(class_2540 buf, Property property)
    {
        // The cast throws ClassCastException for any other Property subtype.
        write(buf, (IntRangeProperty) property);
    }

    @Override
    public Property read(String name, class_2540 buf)
    {
        return readTyped(name, buf);
    }
}
