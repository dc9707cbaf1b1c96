package core;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * A named setting value with a default (or a function giving the default) and a persistent flag.
 * Subclasses keep their own typed value; a plain property keeps its value here, passed through
 * {@link #coerce(Object)}. A value accepted from elsewhere (see {@link #acceptValue(Object)})
 * stands in for the shown default and locks the property against edits until it is cleared.
 */
public class Property implements Cloneable
{
    protected final String name;
    protected final Object defaultValue;
    protected final boolean persistent;
    private final Function defaultValueFunc;
    private Object value;
    private Object extra;
    private List<Consumer<Property>> listeners = new ArrayList<>();

    public Property(String name, Object defaultValue, boolean persistent)
    {
        this(name, defaultValue, null, persistent);
    }

    public Property(String name, Object defaultValue)
    {
        this(name, defaultValue, true);
    }

    /** The default is computed by the function, applied to this property. */
    public Property(String name, Function defaultValueFunc)
    {
        this(name, null, defaultValueFunc, true);
    }

    private Property(String name, Object defaultValue, Function defaultValueFunc, boolean persistent)
    {
        this.name = name;
        this.defaultValue = defaultValue;
        this.defaultValueFunc = defaultValueFunc;
        this.persistent = persistent;
    }

    public String getName() { return name; }

    public Object getDefaultValue()
    {
        return defaultValueFunc != null ? defaultValueFunc.apply(this) : defaultValue;
    }

    public boolean isPersistent() { return persistent; }

    public Object getValueObject()
    {
        return value != null ? value : getDefaultValue();
    }

    public Property setValue(Object newValue)
    {
        Object coerced = coerce(newValue);
        if (!Objects.equals(coerced, getValueObject()))
        {
            value = coerced;
            onChange();
        }
        return this;
    }

    public Object coerce(Object value)
    {
        return value;
    }

    public void reset()
    {
        setValue(getDefaultValue());
    }

    public boolean isDefault()
    {
        return Objects.equals(getValueObject(), getDefaultValue());
    }

    public boolean isCompatible(Property property)
    {
        return property != null && property.getClass() == getClass();
    }

    /** Whether the property has the same type and definition (default, range), whatever its value. */
    public boolean isEqualTo(Property property)
    {
        return isCompatible(property) && Objects.equals(getDefaultValue(), property.getDefaultValue());
    }

    public Object getExtra() { return extra; }

    /** Takes a value set from elsewhere (null clears it): it is shown instead of this property's own. */
    public Property acceptValue(Object value)
    {
        if (!Objects.equals(value, extra))
        {
            extra = value;
            onChange();
        }
        return this;
    }

    /** The value shown as this property's default: one accepted from elsewhere, else the default. */
    public Object getDisplayValue()
    {
        return extra != null ? extra : getDefaultValue();
    }

    public boolean isEditable() { return extra == null; }

    public boolean isEnabled() { return isEditable(); }

    public boolean isVisible() { return true; }

    /** A property with nothing to show (such as raw bytes) is left out of the settings list. */
    public boolean isShown() { return getDisplayValue() != null; }

    public Property copy()
    {
        try
        {
            Property copy = (Property) clone();
            copy.listeners = new ArrayList<>();
            return copy;
        }
        catch (CloneNotSupportedException e)
        {
            throw new AssertionError(e);
        }
    }

    public void addChangeListener(Consumer<Property> listener) { listeners.add(listener); }

    public void removeChangeListener(Consumer<Property> listener) { listeners.remove(listener); }

    protected void onChange()
    {
        for (Consumer<Property> listener : new ArrayList<>(listeners))
        {
            listener.accept(this);
        }
    }
}
