/*
 * Handles a record whose children sit side by side at fixed widths. Formatting joins each child's
 * formatted value, with the delimiter between them if one is set, then pads the whole record using
 * the record's Format. Parsing works only by width: it cuts the input into consecutive slices of
 * each child's getLength(), in child order. Raw values are joined with no delimiter.
 */
package com.melvivex.is.co.transform;

import com.melvivex.is.util.Strings;

import java.util.Enumeration;

/**
 * This class represents records that are fixed length throughout, optionally
 * separated by a delimiter when formatted.
 */
public class FixedLengthDataRecord extends BaseDataRecord {

  /**
   * Constructor for FixedLengthDataRecord.
   * 
   * @param aFormat
   * @param aName
   * @param aDelimiter
   */
  public FixedLengthDataRecord(Format aFormat, String aName, String aDelimiter) {
    super(aFormat, aName, aDelimiter);
  }

  /**
   * Chained constructor, to be provided for subclasses only
   */
  protected FixedLengthDataRecord() {
  }

  /**
    * @see DataElementImpl#getFormattedValue()
    */
  public String getFormattedValue() {
    StringBuffer result = new StringBuffer();
  	
    for(Enumeration enumeration = elements(); enumeration.hasMoreElements();) {
    	DataElement element = (DataElement)enumeration.nextElement();
      String formatted = element.getFormattedValue();
  		
    	// A child with a null formatted value adds neither text nor a delimiter; for example, "AB"
    	// and "CD" with "|" give "AB|CD".
    	if(formatted != null) {
        result.append(formatted);
        
        if(getDelimiter() != null && enumeration.hasMoreElements()) {
          result.append(getDelimiter());
        }
    	}
    }
  	
    String record = getFormat().applyPadding(result.toString());
  	
    return record;
  }

  /**
   * @see DataElement#setRawValue(java.lang.String)
   */
  public void setRawValue(String aValue) throws InvalidDataException {
    int parsePos = 0;
    int endPos = 0;
  	
    for(Enumeration enumeration = elements(); enumeration.hasMoreElements();) {
      DataElement element = (DataElement)enumeration.nextElement();
    	// For widths 3 and 4 and input "ABCDE", the first child gets "ABC" and the second gets
    	// "DE" padded with spaces to "DE  ". A child that starts past the end of the input gets
    	// all spaces.
    	endPos = parsePos + element.getLength();
    	String raw = null;
    	
    	if(endPos < aValue.length()) {
        raw = aValue.substring(parsePos, endPos);
    	} else if (parsePos < aValue.length()) {
        raw = aValue.substring(parsePos, aValue.length());
        raw = Strings.padRight(SPACE, raw, element.getLength());
      } else {
        raw = Strings.fillString(SPACE, element.getLength());
    	}
    	element.setRawValue(raw);
      
      // The offset advances by width alone, so no delimiter is skipped, and input beyond the total
      // width is ignored.
      parsePos += element.getLength();
    }
  }

  /**
   * @see DataElementImpl#getRawValue()
   */
  public String getRawValue() {
    StringBuffer result = new StringBuffer();
    
    for(Enumeration enumeration = elements(); enumeration.hasMoreElements();) {
      DataElement element = (DataElement) enumeration.nextElement();
      result.append(element.getRawValue());
    }
    return result.toString();
  }

  private static final String SPACE = " ";
}
