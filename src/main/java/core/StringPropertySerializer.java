/*
 * Writes a StringProperty as two strings via method_10814 (value then default), followed by the
 * persistent flag, and reads them back in the same order.
 */
package core;

import net.minecraft.class_2540;

public class StringPropertySerializer implements PropertySerializer
{
    private static final String NAME = "STR";

    public StringProperty readTyped(String name, class_2540 buf)
    {
        // Each string read is bounded by Constants.MAX_STRING_LENGTH, passed to method_10800.
        String value = buf.method_10800(Constants.MAX_STRING_LENGTH);
        String defaultValue = buf.method_10800(Constants.MAX_STRING_LENGTH);
        boolean persistent = buf.readBoolean();
        // The default becomes the constructor argument and the read value is applied with
        // setValue, which fires onChange when the two differ.
        return new StringProperty(name, defaultValue, persistent).setValue(value);
    }

    public void write(class_2540 buf, StringProperty property)
    {
        buf.method_10814(property.getValue());
        buf.method_10814((String) property.getDefaultValue());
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
        return StringProperty.class;
    }

    @Override
    public void write(class_2540 buf, Property property)
    {
        write(buf, (StringProperty) property);
    }

    @Override
    public Property read(String name, class_2540 buf)
    {
        return readTyped(name, buf);
    }
}
