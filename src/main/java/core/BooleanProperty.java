/*
 * Holds a boolean setting whose constructor argument is handed to the superclass as the default,
 * while the live value changes only through setValue. setValue calls onChange only when the value
 * actually flips. copy rebuilds from the default, then replays the current value and the extra
 * data.
 */
package core;

public class BooleanProperty extends Property
{
    private boolean value;

    public BooleanProperty(String name, boolean value)
    {
        this(name, value, true);
    }

    public BooleanProperty(String name, boolean value, boolean persistent)
    {
        super(name, value, persistent);
        this.value = value;
    }

    public Boolean getValue() { return value; }

    /**
     * Unboxes newValue, so a null argument throws NullPointerException. Returns this so that copy
     * and the serializer can chain further calls.
     */
    public BooleanProperty setValue(Boolean newValue)
    {
        boolean booleanValue;
        if ((booleanValue = newValue) != value)
        {
            value = booleanValue;
            onChange();
        }
        return this;
    }

    @Override
    public boolean isDefault()
    {
        // The cast unboxes the default, so the two booleans are compared by value rather than by
        // reference.
        if ((Boolean) defaultValue == value) { return true; }

        return false;
    }


    @Override
    public boolean isCompatible(Property property)
    {
        return property instanceof BooleanProperty;
    }

    @Override
    public Property copy()
    {
        return new BooleanProperty(name, (Boolean) defaultValue, persistent).setValue(value).acceptValue(getExtra());
    }

    @Override
    public Property setValue(Object value)
    {
        return setValue((Boolean) value);
    }
    @Override
    public Object getValueObject()
    {
        return getValue();
    }
}
