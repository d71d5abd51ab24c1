package com.melvivex.is.co.transform;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is meant to serve as a base class for implementors
 * of the DataRecord Interface. 
 */
public abstract class BaseDataRecord extends DataElementImpl
                                                  implements DataRecord {
	/**
	 * This is our base constructor that implementing classes must call to set up their
	 * format and name properties.
	 * 
	 * @param aFormat the format that represents this dataelement
	 * @param aName the name of this data element
	 * @param aDelimiter the string that separates individual fields in this record.
	 */
	public BaseDataRecord(Format aFormat, String aName, String aDelimiter) {
		// super() rejects a null format or a blank name before the delimiter is stored. A null
		// delimiter is allowed here and, per DataRecord, marks a fixed-length record.
		super(aFormat, aName);
		delimiter = aDelimiter;
	}

	/**
	 * Chained constructor, can only be called by subclasses.
	 */
	protected BaseDataRecord() {
	}

	/**
	 * @see com.melvivex.is.co.transform.DataRecord#elements()
	 */
	public Enumeration elements() {
		// Children are kept in insertion order, which is the order they are parsed and rendered
		// in.
		return lnkDataElement.elements();
	}

	/**
	 * @see com.melvivex.is.co.transform.DataRecord#add(DataElement)
	 */
	public void add(DataElement aElement) {
		lnkDataElement.add(aElement);
	}
	
	/**
	 * @see com.melvivex.is.co.transform.DataRecord#remove(com.melvivex.is.co.transform.DataElement)
	 */
	public void remove(DataElement aElement) {
		lnkDataElement.remove(aElement);
	}

	/**
	 * @see com.melvivex.is.co.transform.DataRecord#size()
	 */
	public int size() {
		return lnkDataElement.size();
	}

	/**
	 * @see com.melvivex.is.co.transform.DataRecord#elementAt(int)
	 */
	public DataElement elementAt(int aIndex) {
		// Throws ArrayIndexOutOfBoundsException for an index outside 0..size()-1.
		return (DataElement)lnkDataElement.elementAt(aIndex);
	}

	/**
	 * @see com.melvivex.is.co.transform.DataElement#clear()
	 */
	public void clear() {
		// Each child is cleared in place and stays in the record, so size() is unchanged.
		for(Enumeration enumeration = elements(); enumeration.hasMoreElements();) {
			DataElement element = (DataElement) enumeration.nextElement();
			element.clear();
		}

	}

	/**
	 * @see com.melvivex.is.co.transform.DataElement#isValid()
	 */
	public boolean isValid() {
		boolean result = true;
		
		// Stops at the first invalid child. An empty record is valid.
		for(int i = 0; i < size(); i++ ) {
			DataElement element = elementAt(i);
			if(!element.isValid()) {
				result = false;
				break;
			}
		}
		
		return result;
	}

  /**
   * Makes a total guess at what this value is. The subclasses should really override this
   * for something more exciting. 
   * 
   * @return int returns the sum of all children getLength() calls
   */
  public int getLength() {
    // Sum of child lengths, recursing into nested records. For example, children of length 8 and 5
    // give 13, and an empty record gives 0.
    int result = 0;
    for(Enumeration enumeration = this.elements(); enumeration.hasMoreElements();) {
                    DataElement element = (DataElement) enumeration.nextElement();
                    result += element.getLength();
    }
    return result;
  }
	
  /**
   * PRE:  The passed in set of values matches the pattern passed into
   *        the format during construction.
   * 
   * @param aValue
   */
  public void setFieldValues(Object[] aValue) {
  
    // Step ONE, iterate over all the element, assigning in each value, breaking
    // when we run out of objects in the value list, or elements in this element.
	  Enumeration enumeration = elements();
	  // Values and children are paired by position. Surplus values are ignored, and children past
	  // the end of aValue keep their current values. A null aValue throws NullPointerException.
	  for(int i = 0; i < aValue.length && enumeration.hasMoreElements(); i++) {
	  	Object element = (DataElement)enumeration.nextElement();
	  	if(element instanceof DataField) {
        DataField field = (DataField)element;
		    field.setFieldValue(aValue[i]);
	  	} else if(element instanceof DataRecord) {
	  		DataRecord record = (DataRecord)element;
        Object value = aValue[i];
        // A nested record takes an array as its own value list. A single value is wrapped in a
        // one-element array, so it fills only the nested record's first child.
        if(value instanceof Object[]) {
          Object[] set = (Object[])value;
          record.setFieldValues(set);
        } else {
          Object[] setValue = new Object[1];
          setValue[0] = value;
          record.setFieldValues(setValue);
        }
	  	} else {
	  		throw new IllegalStateException("Unknown element in record:" + element.getClass().getName());
	  	}
	  	
	  }
  }
  
  /**
   * @see com.melvivex.is.co.transform.DataRecord#getFieldValues()
   */
  public Object[] getFieldValues() {
  	Object[] result = null;
  	// A nested record adds its whole array as one entry, so the result has the same shape
  	// setFieldValues accepts.
  	Vector list = new Vector();
  	
    for(Enumeration enumeration = elements(); enumeration.hasMoreElements();) {
      Object element = (DataElement)enumeration.nextElement(); 
      if(element instanceof DataField) {
      	DataField field = (DataField)element;
      	list.add(field.getFieldValue());
      } else if(element instanceof DataRecord) {
      	DataRecord record = (DataRecord)element;
      	list.add(record.getFieldValues());
      } else {
        throw new IllegalStateException("Unknown element in record:" + element.getClass().getName());
      }
    }

  	result = new Object[list.size()];
  	list.toArray(result);
  	
  	return result;  	
  }

  /**
   * @see DataRecord#getDelimiter() 
   */
  public String getDelimiter() {
  	return delimiter;
  }

	/**
	 * @see com.melvivex.is.co.transform.DataElement#clone()
	 */
	public Object clone() {
		//replaces the element form the base class and deep copies the vector, cloning each element as it goes.
		BaseDataRecord result = (BaseDataRecord)super.clone(); 
		// Each child is cloned so the copy can be filled without touching this record;
		// super.clone() alone would share the same Vector.
		Vector deepCopy = new Vector();
		
		for(int i = 0; i < size(); i++) {
			DataElement element = elementAt(i);
			Object clone = element.clone();
			deepCopy.add(clone);
		}
		
		result.setDataElements(deepCopy);
		
		return result;
	}
	
	private void setDataElements(Vector aElementList) {
		// Only clone() calls this, to replace the Vector shared by the shallow copy.
		lnkDataElement = aElementList;
	}

  private Vector lnkDataElement = new Vector();
  private String delimiter;
}
