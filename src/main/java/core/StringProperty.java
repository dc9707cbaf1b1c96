/*
 * Holds a string whose constructor argument is handed to the superclass as the default. setValue
 * calls onChange only when the new string differs by equals.
 */
package core;

import java.util.Objects;

public class StringProperty extends Property
{
    private String value;

    public StringProperty(String name, String value)
    {
        this(name, value, true);
    }

    public StringProperty(String name, String value, boolean persistent)
    {
        super(name, value, persistent);
        this.value = value;
    }

    public String getValue() { return value; }

    public StringProperty setValue(String newValue)
    {
        // Calls equals on newValue, so a null argument throws NullPointerException; a null current
        // value is fine.
        if (!newValue.equals(this.value))
        {
            this.value = newValue;
            onChange();
        }
        return this;
    }

    @Override
    public boolean isDefault()
    {
        // Objects.equals treats two nulls as equal.
        return Objects.equals(defaultValue, this.value);
    }

    @Override
    public boolean isCompatible(Property property)
    {
        return property instanceof StringProperty;
    }

    @Override
    public Property copy()
    {
        // Rebuilds from the default, then replays the current value, relying on setValue returning
        // this.
        return new StringProperty(name, (String) defaultValue, persistent).setValue(value).acceptValue(getExtra());
    }

    @Override
    public Property setValue(Object value)
    {
        return setValue((String) value);
    }
    @Override
    public Object getValueObject()
    {
        return getValue();
    }
}
