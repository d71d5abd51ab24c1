package com.melvivex.is.co.transform;

/**
 * DataField is the field equivalent of DataRecord
 * a data definition made up of fixed length
 * fields.
 */
public interface DataField extends DataElement {
	/**
	 * PRE: aValue is of the expected type
	 * 
	 * @param aValue Object of one of the expected types for this field.
	 */
	public void setFieldValue(Object aValue);

	/**
	 * @return Object of one of the expected rendered types.
	 */
	public Object getFieldValue();

}
