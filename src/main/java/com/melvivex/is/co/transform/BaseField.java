package com.melvivex.is.co.transform;

/**
 * Extends DataElementImpl, as a place to put common methods for subsequent subclasses. 
 */
public abstract class BaseField extends DataElementImpl implements DataField {

	/**
	 * Base constructor for subclasses to implement
	 * 
	 * @param aFormat the format that represents this dataelement
	 * @param aName the name of this data element
	 */
	public BaseField(Format aFormat, String aName) {
		super(aFormat, aName);
	}

	/**
	 * Chained constructor, can only be called by subclasses.
	 */
	protected BaseField() {
	}

	/**
	 * Yet another implementation for getLength(), everything in our class goes to
	 * something as a fixed length, unless otherwise overridden
	 */
	public int getLength() {
		// Length comes from the format alone, whatever the current value. FixedLengthDataRecord
		// slices its input by this width.
		return getFormat().getLength();
	}

	/**
  * @see com.melvivex.is.co.transform.DataField#setFieldValue(java.lang.Object)
	 */
	public abstract void setFieldValue(Object aValue);

	/**
	 * @see com.melvivex.is.co.transform.DataField#getFieldValue()
	 */
	public abstract Object getFieldValue();

}
