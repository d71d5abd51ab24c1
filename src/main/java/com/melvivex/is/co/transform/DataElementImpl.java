package com.melvivex.is.co.transform;

import com.melvivex.is.util.Strings;

/**
 * Provides the basic utility methods for all of the subclasses of this abstract class.
 * This would be things like basic error checking, storing format and name.
 */
public abstract class DataElementImpl implements DataElement {
	/**
	 * Basic constructor, enforces creation of a "formatted" object, and thus requires
	 * a format to be passed in.  Name is required for the benefit of auditing, and debugging.
	 * 
	 * @param aFormat non-null format that defines this element
	 * @param aName non-blank, non-null name for this data element
	 */
  public DataElementImpl(Format aFormat, String aName) {
  	// Format is checked first, so a call with both arguments bad reports the missing format.
  	if (aFormat == null) {
  		throw new IllegalArgumentException("Cannot create a field without a format.");
  	} 
    
    if (Strings.isBlankOrNull(aName)) {
      throw new IllegalArgumentException("Name cannot be blank or null.");
    }
        
    // Fields are assigned only after both checks pass. An element built through this constructor
    // always has a format and a non-blank name.
    format = aFormat;
    name = aName;
  }

	/**
	 * Chained constructor, implementor's of this abstract class must have a 
	 * non-arg constructor, for reflective purposes.
	 */
	protected DataElementImpl() {
	}

	/**
	 * @see com.melvivex.is.co.transform.DataElement#getFormat()
	 */
	public Format getFormat() {
		return format;
	}

	/**
	 * @see com.melvivex.is.co.transform.DataElement#getName()
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * @see com.melvivex.is.co.transform.DataElement#clone()
	 */
	public Object clone() {
		Object result = null;
		
		try {
			// Shallow copy: format and name are shared with the original. Subclasses with mutable
			// state, such as BaseDataRecord, replace that state after calling this.
			result = super.clone();
		} catch(CloneNotSupportedException cnse) {
			// DataElement extends Cloneable, so this is not expected to happen. It is wrapped
			// because clone() here cannot throw the checked exception.
			throw new CloneableException(cnse);
		}
		
		return result;
	}

	/**
	 * Format that holds the various data for this subclass
	 */
	private Format format;
	
	/**
	 * Holds the name of this data element, used usually for debugging and auditing.
	 */
	private String name;

  /**
   * @see com.melvivex.is.co.transform.DataElement#clear()
   */
  public abstract void clear();

  /**
   * @see com.melvivex.is.co.transform.DataElement#isValid()
   */
  public abstract boolean isValid();

  /**
   * @see com.melvivex.is.co.transform.DataElement#getRawValue()
   */
  public abstract String getRawValue();

  /**
   * @see com.melvivex.is.co.transform.DataElement#setRawValue(java.lang.String)
   */
  public abstract void setRawValue(String aValue) throws InvalidDataException;

  /**
   * @see com.melvivex.is.co.transform.DataElement#getFormattedValue()
   */
  public abstract String getFormattedValue();

  /**
   * @see com.melvivex.is.co.transform.DataElement#getLength()
   */
  public abstract int getLength();
}
