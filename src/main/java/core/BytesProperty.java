/*
 * Carries an opaque byte array tagged with a type name instead of a typed value. It has no value
 * object, never counts as default, matches no other property and ignores every assignment. It is
 * built as non-persistent with a null default.
 */
package core;

public class BytesProperty extends Property
{
    private final String typeName;
    private final byte[] data;

    public BytesProperty(String name, String typeName, byte[] data)
    {
        super(name, null, false);
        this.typeName = typeName;
        this.data = data;
    }

    @Override
    public Object getValueObject()
    {
        return null;
    }

    // Raw byte properties have no settable value; assignments are ignored.
    public BytesProperty ignoreValue(Object value) { return this; }

    @Override
    public boolean isDefault()
    {
        return false;
    }

    @Override
    public boolean isCompatible(Property property)
    {
        return false;
    }

    public String getTypeName() { return typeName; }

    public byte[] getData() { return data; }

    @Override
    public Property copy()
    {
        // The copy shares the same data array as this property instead of cloning it.
        return new BytesProperty(name, typeName, data);
    }

    @Override
    public Property setValue(Object value)
    {
        return ignoreValue(value);
    }
}
