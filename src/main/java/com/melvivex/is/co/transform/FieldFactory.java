/*
 * Builds one DataField from an XML element by reading the text of its "class" and "name" children
 * and its "format" child. FormatFactory turns the format child into a Format. The class named in
 * "class" is then created by reflection with the Format and the name as constructor arguments.
 * Both the format step and the reflective step report failure as a FieldConstructionException. The
 * Class objects for the constructor signature are looked up once and kept in static fields.
 */
package com.melvivex.is.co.transform;

import com.melvivex.is.co.util.XMLUtil;
import com.melvivex.is.util.Reflections;
import com.melvivex.is.util.ReflectiveConstructionException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * All of the fields and data records created from XML
 * files uses this class to create its fields.
 */
public class FieldFactory {

	public static final String FIELD_TAG = "field";
	public static final String CLASS_TAG = "class";
	public static final String NAME_TAG = "name";

	public static DataField getField(Element aField) throws FieldConstructionException {
    
    Node childNode = null;
		
    childNode = XMLUtil.getImmediateChildNodeByName(aField, CLASS_TAG);
    String className = XMLUtil.getElementCharacterData(childNode);
                        
    childNode = XMLUtil.getImmediateChildNodeByName(aField, NAME_TAG);
    String fieldName = XMLUtil.getElementCharacterData(childNode);
    
    Node formatNode = XMLUtil.getImmediateChildNodeByName(aField, "format");
    // The cast requires the "format" child to be a DOM Element.
    Element formatElement = (Element)formatNode;
    Format format = null;
    try {
			format = FormatFactory.getFormat(formatElement);
		} catch (FormatConstructionException fce) {
			// The field name goes into the message so that the failing field can be found in the
			// XML.
			throw new FieldConstructionException(fce, "Unable to construct format for field: " + fieldName);
    }
		
    DataField result = constructField(className, format, fieldName);
      
    return result;
  }

	private static DataField constructField(String aClassName, Format aFormat, String aFieldName) throws FieldConstructionException {
		DataField result = null; 
		
                try
                {
	         // The named class needs a constructor taking (Format, String) in that order, and the
	         // object it builds must implement DataField or the cast fails.
	         result = (DataField) Reflections.createInstance(
	                aClassName,
	                new Object[] { aFormat, aFieldName},
	                new Class[] {
	                    (formatClass == null) ? (formatClass =  classForName("com.melvivex.is.co.transform.Format")) : formatClass,
	                    (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass
	                });    
	                }
	        catch(ReflectiveConstructionException rce)
	            {
	        throw new FieldConstructionException(rce, "unable to construct class: " + aClassName);                
	        }
               
                return result;        
	}
        
    /**
     * These are filled lazily on the first constructField call and reused for every later field.
     */
    static Class  formatClass   = null;
    static Class  stringClass   = null;
           
        static  Class classForName(String className)
        {
                Class theClass = null;
                try {
                theClass = Class.forName(className);
                } catch (ClassNotFoundException e)
                {
                        // The checked ClassNotFoundException becomes an unchecked error carrying
                        // the same message.
                        throw new NoClassDefFoundError(e.getMessage());
                }
                return theClass;
        }

}
