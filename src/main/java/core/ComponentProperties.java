package core;

import java.util.HashMap;

/**
 * This class can be used to hold any object type in a HashMap and maintain
 * the values type using PropertyKey objects. A complex object in a
 * component can thus maintain a dynamic number of properties that can be set
 * and modified by outside World.
 *
 * This is used to avoid having to create classes for objects
 * that just maintain one or two properties.
 *
 */
public class ComponentProperties {
    /**
     * Parent component.
     */
    private final Panel component;

    /**
     * Current property values.
     */
    private final HashMap values;

    /**
     * Default constructor for the property object.
     *
     * @param component parent component
     */
    public ComponentProperties (Panel component) {
        this.component = component;
        this.values = new HashMap();
    }

    /**
     * Getter method for a single property.
     *
     * @param property used to get value
     * @return value of the property requested.
     */
    public Object get (PropertyKey property) {
        if (property == null)
            throw new IllegalArgumentException("property is null");
        // Reading goes through the key, so the key decides what is returned when no value has been
        // stored.
        return property.getValue(this.values, this.component);
    }

    /**
     * Return the value of the property stored else return the default value
     * of the property.
     *
     * @param property for which to return value
     * @return value of the property, or the default value if none is set
     */
    public Object getValueOrDefault (PropertyKey property) {
        if (property == null)
            throw new IllegalArgumentException("property is null");

        return property.getValueOrDefault(this.values, this.component);
    }

    /**
     * Setter method for a single property. Used to change the value of a
     * single property. The actual values are stored in a hash
     * map. The parent of the component, if any, is invalidated.
     *
     * @param property the property to set
     * @param value non-null value to set
     * @return the same object upon which this message was sent is
     * 		returned.
     */
    public ComponentProperties set (PropertyKey property, Object value) {
        if (property == null)
            throw new IllegalArgumentException("property is null");
        // Null values are refused, so storing null cannot be used to clear a property.
        if (value == null)
            throw new IllegalArgumentException("value is null");

        property.setValue(this.values, value, this.component);

        // Changing any property invalidates the parent so the parent's layout is recomputed. A
        // component without a parent is only updated.
        Panel parent = this.component.getParent();
        if (parent != null) parent.invalidate();

        // Returning this lets several set calls be chained.
        return this;
    }

    /**
     * Return the parent component.
     *
     * @return component
     */
    public Panel getComponent () {
        return this.component;
    }
}
