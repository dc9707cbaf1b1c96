/*
 * Writes a BooleanProperty as three booleans (current value, default and persistent flag) and
 * reads them back in that same order. The name is not in the buffer; it is passed in separately.
 */
package core;

import net.minecraft.class_2540;

public class BooleanPropertySerializer implements PropertySerializer
{
    private static final String NAME = "BOOL";

    public BooleanProperty readTyped(String name, class_2540 buf)
    {
        boolean value = buf.readBoolean();
        boolean defaultValue = buf.readBoolean();
        boolean persistent = buf.readBoolean();
        // The default goes to the constructor and the stored value is applied afterwards, so a
        // property read back reports isDefault false whenever the two differ.
        return new BooleanProperty(name, defaultValue, persistent).setValue(value);
    }

    public void write(class_2540 buf, BooleanProperty property)
    {
        buf.writeBoolean(property.getValue());
        buf.writeBoolean((Boolean) property.getDefaultValue());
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
        return BooleanProperty.class;
    }

    @Override
    public void write(class_2540 buf, Property property)
    {
        // The cast throws ClassCastException if any other Property subtype is passed in.
        write(buf, (BooleanProperty) property);
    }

    @Override
    public Property read(String name, class_2540 buf)
    {
        return readTyped(name, buf);
    }
}
