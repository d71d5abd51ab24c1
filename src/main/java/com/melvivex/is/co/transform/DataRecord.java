package com.melvivex.is.co.transform;

import java.util.Enumeration;

/**
 * DataRecord represents a data declaration made up of 
 * concrete data elements.  It represents a collection of data
 * elements without any particular ordering restrictions.
 *
 */
public interface DataRecord extends DataElement {

	/**
	 * Gets an enumeration for visiting all of the elements in this 
	 * data record.
	 * 
	 * @return Enumeration
	 */
	public Enumeration elements();
	public void add(DataElement aElement);
	public void remove(DataElement aElement);
	public DataElement elementAt(int aIndex);
	public int size();
	
	/**
	 * One entry per child, with a nested record given as its own array. setFieldValues takes
	 * values in the same shape and order.
	 */
	public Object[] getFieldValues();
  
  public void setFieldValues(Object[] aValue);

  /**
   * Gets the string used to separate elements in a delimited 
   * record.
   * POST: this method returns null when the record is fixed length
   *       and returns a non-null string when the format is delimited
   *       the delimiter can be empty "" and it is valid for elements 
   *       to be seperated by nothing. 
   * 
   * @return string  the delimiter for this record or null
   */
  public String getDelimiter();
}
