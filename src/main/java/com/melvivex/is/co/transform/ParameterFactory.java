package com.melvivex.is.co.transform;

import com.melvivex.is.co.util.XMLUtil;
import com.melvivex.is.util.Reflections;
import com.melvivex.is.util.ReflectiveConstructionException;

import java.lang.reflect.Field;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class is responsible for creating parameters contained in a
 * <code>&lt;parameter&gt;</code> element.
 *
 * Parameters map directly to java class constructors. This conversion
 * can contain a primitive value (e.g. a String), a java class
 * (e.g. a Format), or a type-safe constant.
 *
 */
public class ParameterFactory {
	/**
	 * Constant that indicates a parameter list
	 */
	public static final String PARAMETER_LIST_TAG  = "parameter_list";
	/**
	 * Constant that indicates a single parameter
	 */
	public static final String PARAMETER_TAG       = "parameter";
	/**
	 * Constant that indicates a parameter's value
	 */
	public static final String VALUE_TAG           = "value";
	/**
	 * Constant that defines this parameter's XML type
	 */
	public static final String TYPE_TAG            = "type";
	/**
	 * Constant that indicates this parameter is a class
	 */
	public static final String CLASS_TAG           = "class";
	/**
	 * Constant that indicates this parameter is a type safe constant
	 */
	public static final String TYPE_SAFE_TAG       = "type_safe";
	/**
	 * Constant that indicates this parameter is a primitive
	 */
	public static final String PRIMITIVE_TAG       = "primitive";
	/**
	 * Constant that defines this parameter as an array of <code>String</code>s
	 */
	public static final String ARRAY_TAG           = "array";
	/**
	 * Constant that defines this parameter as a date (i.e. <code>java.util.Date</code>)
	 */
	public static final String DATE_TAG            = "date";
	/**
	 * Constant that defines this parameter as a timestamp (i.e. <code>java.sql.Timestamp</code>)
	 */
	public static final String TIMESTAMP_TAG       = "timestamp";
/**
 * This is a static utility class.
 */
private ParameterFactory() {
	//utility class. Don't instantiate me!
}
/**
 * Reconstructs any parameters that compose the specified
 * <code>aParameterList</code>
 *
 * @param aParameterList The list of parameters to reconstruct.
 *
 * @return The reconstructed parameters
 *
 * @exception ParameterConstructionException Thrown if something goes wrong
 * 											 trying to reconstruct the specified parameters.
 */
public static Object[] getParameters ( Element aParameterList )
throws ParameterConstructionException {
	// Only immediate parameter children are read here. Parameters nested inside a value's
	// parameter_list are reached through recursion in constructObject.
	Node[] parameters = XMLUtil.getImmediateChildNodeListByName ( aParameterList, PARAMETER_TAG );
	// An empty list gives an empty array, never null.
	if ( parameters.length == 0 ) {
		return new Object[0];
	}
	Object[] result = new Object[parameters.length];
	for ( int i = 0; i < parameters.length; i++ ) {
		// The order of the parameters in the XML becomes the order of the constructor arguments.
		Object constructed = constructObject( (Element) parameters[i] );
		result[i] = constructed;
	}
	return result;
}
/**
 * Actually creates an object from the XML defined in
 * <code>aObjectSpec</code>
 *
 * @param aObjectSpec The object's XML specification
 *
 * @return A newly created object
 *
 * @exception ParameterConstructionException Thrown if something goes wrong
 * 											 trying to reconstruct the specified object.
 */
private static Object	constructObject(Element aObjectSpec)
throws ParameterConstructionException {
	Object result = null;
	boolean isTypeSafe = false;
	String typeSafeValue = null;
	// determine the class type ...
	Node classNode = XMLUtil.getImmediateChildNodeByName( aObjectSpec, CLASS_TAG );
	// The class text is the fully qualified name handed to reflection.
	String className = XMLUtil.getElementCharacterData( classNode );
	// determine the value for the object (if any)
	Element valueNode = (Element) XMLUtil.getImmediateChildNodeByName (
								aObjectSpec,
								VALUE_TAG
								);
	// A value that contains a parameter_list means the object is built from nested parameters,
	// which recurses back into getParameters.
	Node containedParams = XMLUtil.getImmediateChildNodeByName (
								valueNode,
								PARAMETER_LIST_TAG
								);
	/*
	We need create our new objec's constructor's arguments.
	These values may be a single value (e.g. Format's constructor
	takes a single String, a string array (e.g. com.melvivex.is.co.util.FileNameParser
	constructor takes an array of strings) or it may take a parameter
	list (e.g. RegExMatcher takes a pattern, format, table, field_name,
	and a rounding style.
	*/

	Object[]	values = null;
	// Precedence is a nested parameter_list first, then attributes, then plain value text.
	if ( containedParams != null ) {
		values = getParameters ( (Element) containedParams );
	} else if ( aObjectSpec.hasAttributes() ) {
		// A type_safe attribute with any value makes the value text the name of a public static
		// field on className.
		if ( aObjectSpec.getAttributes().getNamedItem("type_safe") != null ) {
			isTypeSafe = true;
			typeSafeValue = XMLUtil.getElementCharacterData( valueNode );
		} else if ( aObjectSpec.getAttributes().getNamedItem("type").getNodeValue().equals(ARRAY_TAG) ) {
			values = null;
		} else if ( aObjectSpec.getAttributes().getNamedItem("type").getNodeValue().equals(CLASS_TAG) ) {
			values = null;
		} else if ( aObjectSpec.getAttributes().getNamedItem("type").getNodeValue().equals(PRIMITIVE_TAG) ) {
			// The value text is the single String argument, e.g. java.lang.Integer from "5".
			String primitiveValue = XMLUtil.getElementCharacterData( valueNode );
			values = primitiveValue == null ? null : new Object[] { primitiveValue };
		} else if ( aObjectSpec.getAttributes().getNamedItem("type").getNodeValue().equals(DATE_TAG) ) {
			values = null;
		} else if ( aObjectSpec.getAttributes().getNamedItem("type").getNodeValue().equals(TIMESTAMP_TAG) ) {
			values = null;
		} else if ( aObjectSpec.getAttributes().getNamedItem("type").getNodeValue().equals(TYPE_SAFE_TAG) ) {
			isTypeSafe = true;
			typeSafeValue = XMLUtil.getElementCharacterData( valueNode );
		}
	} else {
		String stringValue = XMLUtil.getElementCharacterData( valueNode );
		// A parameter with no value text is constructed with zero arguments.
		if ( stringValue == null ) {
			values = new Object[0];
		} else {
			values = new Object[1];
			// The text becomes a single String argument. For example, <value>abc</value> supplies
			// "abc".
			values[0] = stringValue;
		}
	}
	if ( isTypeSafe )  {
		result = getTypeSafeReference( className, typeSafeValue );
	} else {
		result = constructClass( className, values );
	}
	return result;
}
/**
 * Uses reflection to create a new <code>aClassName</code> instance
 *
 * @param aClassName 	The name of the class to construct
 *
 * @param aValues    	The values to supply to the constructor in order
 * 						(Assumes ONE constructor for <code>aClassName</code>
 *
 * @return A new instance of <code>aClassName</code>
 *
 * @exception ParameterConstructionException Thrown if we cannot create a
 * 											 new instace of <code>aClassName</code>
 * 											 using values from <code>aValues</code>
 */
private static Object constructClass ( String   aClassName,
										Object[] aValues )
throws ParameterConstructionException {
	Object result = null;
	try {
		// Any reflection failure is rewrapped with the class name in the message. A typed
		// parameter other than a primitive with value text is built with the no-argument
		// constructor.
		result = Reflections.createInstance ( aClassName, aValues == null ? new Object[0] : aValues );
	} catch ( ReflectiveConstructionException rce ) {
		throw new ParameterConstructionException ( rce, "Unable to construct class: " + aClassName );
	}
	return result;
}
/**
 * Uses reflection to retrieve a type-safe constant's reference.
 *
 * @param aClassName  The name of the class
 * @param aTypeSafeName The name (e.g. LEFT_PADDING) of the constant
 *
 * @return The reference to the type-safe constant
 *
 * @exception throws ParameterConstructionException Thrown if we cannot get the
 * 													constant
 */
private static Object getTypeSafeReference ( String aClassName,
								 			  String aTypeSafeName )
throws ParameterConstructionException {
	Object result = null;
	try {
		// Class.forName initializes the class, so its static constants exist before the field is
		// read.
		Class typeSafeClass = Class.forName( aClassName );
		// getField finds only public fields, including inherited ones.
		Field typeSafeField = typeSafeClass.getField( aTypeSafeName );
		// The field must be static, because the argument passed to get is ignored only for static
		// fields.
		result = typeSafeField.get( typeSafeClass );
	} catch ( ClassNotFoundException cnfe ) {
		throw new ParameterConstructionException( cnfe,
									"unable to find class: " + aClassName );
	} catch ( NoSuchFieldException nsfe ) {
		throw new ParameterConstructionException( nsfe,
									"Field name: " + aTypeSafeName + " on class: " + aClassName + " does not exist" );
	} catch ( IllegalAccessException iae ) {
		throw new ParameterConstructionException( iae,
									"Unable to access field: " + aTypeSafeName + " on class: " + aClassName );
	}
	return result;
}
}
