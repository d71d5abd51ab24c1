package com.melvivex.is.co.transform;

import com.melvivex.is.util.Strings;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * This data record represents in delimited text form the fields in this record seperated
 * by the delimiter character(s) provided.  Note, in order to keep the format values predictable, we must
 * disallow multi-line fields.
 */
public class DelimitedDataRecord extends BaseDataRecord {/**
   * Constructor for DelimitedDataRecord.
   * 
   * @param aFormat Format object represents the format for this data field
   * @param aName the name of this data record
   * @param aDelimiter the character sequence that separates one field from another.
   */
  public DelimitedDataRecord(Format aFormat, String aName, String aDelimiter) {
    super(aFormat, aName, aDelimiter);
  	
		// Checked after super() because the super() call must come first. A null delimiter would
		// mean fixed length to DataRecord.getDelimiter().
		if(aDelimiter == null) {
			throw new IllegalArgumentException("Delimited records must have a non-null delimiter (it CAN be blank).");
		}
  }

  /**
   * Chained constructor, to be provided for subclasses only
   */
  protected DelimitedDataRecord() {
  }

  /**
   * We need to iterate over all of the children, adding them to an enclosing buffer with
   * the delimiter between each of them; a blank child leaves an empty place, so that
   * setRawValue gives each value back to its own child.
   * 
   * @see DataElementImpl#getFormattedValue()
   */
  public String getFormattedValue() {
  	StringBuffer result = new StringBuffer();
  	
  	for(Enumeration enumeration = elements(); enumeration.hasMoreElements();) {
  		DataElement element = (DataElement)enumeration.nextElement();
  		String formatted = element.getFormattedValue();
  		
  		// A blank or null child value is written as nothing, but its delimiter stays.
  		if(!Strings.isBlankOrNull(formatted)) {
  			result.append(formatted);
  		}
  		if(enumeration.hasMoreElements()) {
  			result.append(getDelimiter());
  		}
  	}
  	
  	// Padding is applied once, to the joined text as a whole, using this record's own format.
  	String record = getFormat().applyPadding(result.toString());
  	
    return record;
  }

  /**
   * @see DataElement#setRawValue(String)
   */
  public void setRawValue(String aValue) throws InvalidDataException {
		int fieldIndex = 0;
    // An empty field between two delimiters is an empty token, so later values keep their places.
    StringTokenizer tokenizer = new FieldTokenizer(aValue, getDelimiter());
    
    // Tokens beyond the last child are ignored. Children left without a token keep their previous
    // values.
    while(tokenizer.hasMoreElements() && fieldIndex < size()) {
    	String token = (String)tokenizer.nextElement();
    	DataElement element = elementAt(fieldIndex++);
			// A nested record may pull further tokens from the tokenizer here, so fieldIndex
			// counts children, not tokens.
			String fullToken = getTokenForElement(element, token, tokenizer);
			
			element.setRawValue(fullToken);
    }
  }
  
  /**
   * Dispatches on the runtime type so that the overloads below, which subclasses may override, are
   * chosen. Overload resolution alone is decided at compile time.
   */
  protected final String getTokenForElement(DataElement aElement, 
                                            String aParsed, StringTokenizer aTokenizer) {
    if(aElement instanceof DataRecord) {
	    DataRecord record = (DataRecord)aElement;
		  return getTokenForElement(record, aParsed, aTokenizer);
    } else if(aElement instanceof DataField) {
	    DataField field = (DataField)aElement;
		  return getTokenForElement(field, aParsed, aTokenizer);
    } 
      
    throw new IllegalStateException("Only DataRecord and DataField subclasses are allowed."
                                          + " Found instanceof: " + aElement.getClass().getName());  	
  }
  /**
   * Handles the parsing of a data record element.  When the nested record shares this
   * record's delimiter, the following tokens for its remaining elements are pulled from
   * the tokenizer and joined back together; otherwise the passed in token is used.
   * 
   * @param aElement
   * @return String
   */
	protected String getTokenForElement(DataRecord aElement, String aParsed, StringTokenizer aTokenizer) {
  	String result = null;
  	String delimiter = aElement.getDelimiter();
  	if(delimiter.equals(getDelimiter())) {
  		// The caller has already consumed the first token, so the loop starts at 1. With ',' and
  		// tokens "a", "b", "c" for three children, the result is "a,b,c".
  		StringBuffer out = new StringBuffer(getTokenValue(aElement, aParsed) + delimiter);
  		for(int i = 1; i < aElement.size() && aTokenizer.hasMoreElements(); i++) {
  			String token = (String)aTokenizer.nextElement();
        
  			out.append(token);

  			if(aTokenizer.hasMoreElements() && i < aElement.size()) {
  				out.append(delimiter);
  			}
  		}
  		
  		result = out.toString();
  	} else {
  		// With a different delimiter, the nested record's whole text arrived as a single token of
  		// this record.
  		result = getTokenValue(aElement, aParsed); 
  	}
  	
  	return result;
	}

  /**
   * DefaultImplementation, doens't give back grouping information for data fields
   * only for data records.
   * 
   * @param aElement
   * @param aParsed
   * @param aTokenizer
   * @return String
   */
  protected String getTokenForElement(DataField aElement, String aParsed, StringTokenizer aTokenizer) {
    return getTokenValue(aElement, aParsed);
  }

  /**
   * This is the place for a subclass to not treat the token as just he token...
   * sadly this doesn't offer too much help getting the token in more than one
   * piece but then again there is no such thing as a repeating nested record.
   * 
   * @param aElement
   * @param aParsed
   * @return String
   */
  protected String getTokenValue(DataElement aElement, String aParsed) {
    // Returns the token unchanged by default. DelimitedLabeledDataRecord overrides this to strip
    // "name=" labels.
    return aParsed;
  }

  /**
   * @see DataElementImpl#getRawValue()
   */
  public String getRawValue() {
    StringBuffer result = new StringBuffer();
    for(Enumeration enumeration = elements(); enumeration.hasMoreElements();) {
      DataElement element = (DataElement)enumeration.nextElement();
      // Unlike getFormattedValue, every child is joined here, blank or not, with no padding.
      result.append(element.getRawValue());
      
      if(enumeration.hasMoreElements()) {
        result.append(getDelimiter());
      }
    }
    
    return result.toString();
  }

  /**
   * Splits a value at each whole delimiter, as getFormattedValue and getRawValue join it, and
   * gives an empty token for an empty field where StringTokenizer would skip it.
   */
  private static class FieldTokenizer extends StringTokenizer {
    private String value;
    private String delimiter;
    private int position;

    FieldTokenizer(String aValue, String aDelimiter) {
      super(aValue);
      value = aValue;
      delimiter = aDelimiter;
    }

    public boolean hasMoreTokens() {
      return value.length() > 0 && position <= value.length();
    }

    public String nextToken() {
      if(!hasMoreTokens()) {
        throw new NoSuchElementException();
      }
      int end = delimiter.length() == 0 ? -1 : value.indexOf(delimiter, position);
      if(end < 0) {
        end = value.length();
      }
      String token = value.substring(position, end);
      position = end + Math.max(delimiter.length(), 1);
      return token;
    }
  }
}
