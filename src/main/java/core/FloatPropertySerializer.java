/*
 * Encodes a FloatRangeProperty as five floats (value, default, min, max and step), followed by the
 * persistent flag. readTyped consumes them in exactly the order that write produces them.
 */
package core;

import net.minecraft.class_2540;

public class FloatPropertySerializer implements PropertySerializer
{
    private static final String NAME = "FLT";

    public FloatRangeProperty readTyped(String name, class_2540 buf)
    {
        float value = buf.readFloat();
        float defaultValue = buf.readFloat();
        float min = buf.readFloat();
        float max = buf.readFloat();
        float step = buf.readFloat();
        boolean persistent = buf.readBoolean();
        // Rebuilding from the default and then calling setValue means the stored value is snapped
        // to the step and bounds again on read. onChange fires only if it differs from the rounded
        // default.
        return new FloatRangeProperty(name, defaultValue, min, max, step, persistent).setValue(value);
    }

    public void write(class_2540 buf, FloatRangeProperty property)
    {
        buf.writeFloat(property.getValue());
        buf.writeFloat((Float) property.getDefaultValue());
        buf.writeFloat(property.getMin());
        buf.writeFloat(property.getMax());
        buf.writeFloat(property.getStep());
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
        return FloatRangeProperty.class;
    }

    @Override
    public void write(class_2540 buf, Property property)
    {
        // The cast throws ClassCastException for any other Property subtype.
        write(buf, (FloatRangeProperty) property);
    }

    @Override
    public Property read(String name, class_2540 buf)
    {
        return readTyped(name, buf);
    }
}
