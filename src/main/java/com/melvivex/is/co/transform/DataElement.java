package com.melvivex.is.co.transform;

import java.io.Serializable;

/**
 * DataElement represents the common base interface for various elements in a formatted data
 * declaration.  It represents the root of the hierarchy and subclasses are concrete 
 * instances of this abstract data element. 
 */
public interface DataElement extends Cloneable, Serializable {

	/**
	 * @return the formatted length of the data element
	 */
	public int getLength();

	/**
	 * @return the formatted raw value of the DataElement, meaning the value as it would appear in the stream.
 */
	public String getFormattedValue();

	/**
	 * Used to set the value of the data element
	 * PRE: aFieldValue is never null
	 * 
	 * @param aFieldValue
	 */
	public void setRawValue(String aFieldValue) throws InvalidDataException;

	/**
	 * @return the raw value you set earlier, checked or not.  
	 * This must match the raw value set by a call to setRawValue 
	 * @see #setRawValue(String)
	 */
	public String getRawValue();

	/**
	 * Determines if the internal state of this data element is 
	 * consistent with its definition.  All subclasses must implement this
	 * and make sure that valid means "can be stored in native format".
	 *  
	 * @return true or false if this data element is valid, truly valid
	 * means you can set the value into the native representation and
	 * retrieve it via the raw value. 
	 */
	public boolean isValid();

	/**
	 * @return Format of the data element
	 */
	public Format getFormat();

	/**
	 * @return Name of the data element
	 */
	public String getName();

	/**
	 * Used to clear any values that have been placed in the element.  The element should be sure
	 * that it no longer holds any data.
	 */
	public void clear();
	
	/**
	 * Copies this data element. Intended to be used
	 * to propegate the creation all the way down to the field level.
	 * 
	 * @return clone of this object
	 * @see java.lang.Object#clone()
	 */
	public Object clone(); 
  
}
