package core;

import java.util.Map;

/**
 * A property used to get and set typed property values kept in a
 * properties map of a component.
 */
public interface PropertyKey {

	/**
	 * Returns property value.
	 *
	 * @param properties values in a component
	 * @param component component
	 * @return returns property value.
	 */
	Object getValue (Map properties, Panel component);

	/**
	 * Returns the value of the property in the properties argument. If
	 * not passed in, returns the default property value for the
	 * property.
	 *
	 * @param properties all properties in a component
	 * @param component component
	 * @return returns the value of the property in the properties argument. If
	 * 		not passed in, returns the default property value for the
	 * 		property.
	 */
	public Object getValueOrDefault (Map properties, Panel component);
	
	/**
	 * Set the property in the properties object passed in.
	 *
	 * @param properties object
	 * @param value set property
	 * @param component object
	 */
	public void setValue (Map properties, Object value, Panel component);

	/**
	 * Returns the default value of the property for the component.
	 *
	 * @param component component
	 * @return default value
	 */
	public Object getDefaultValue (Panel component);


	/**
	 * The Object.hashCode() value for the object.
	 *
	 * @return hashcode
	 */
	public int hashCode ();

	/**
	 * Equals method for the PropertyKey object.
	 *
	 * @param obj object
	 * @return boolean
	 */
	public boolean equals (Object obj);
}
