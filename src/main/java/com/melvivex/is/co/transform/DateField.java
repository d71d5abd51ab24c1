package com.melvivex.is.co.transform;

import com.melvivex.is.util.Dates;
import com.melvivex.is.util.Strings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * DateField represents DataFields that represent date values, the overriding difference is that the raw
 * value of a date field is a formatted semantic representation rather than a rendered 
 * value.
 */
public class DateField extends BaseField {
  /**
   * Constructor for DateField.
   * 
   * @param aFormat non-blank, non-null pattern to use in formatting and parsing dates in getFormattedValue()
   * @param aName name for this field
   * @see SimpleDateFormat#applyPattern(String)
   */
  public DateField(Format aFormat, String aName) {
    super(aFormat, aName);
    // The pattern must be a valid SimpleDateFormat pattern, or construction throws
    // IllegalArgumentException. SimpleDateFormat is not thread-safe, and clones share this
    // formatter.
    formatter = new SimpleDateFormat(aFormat.getPattern());
  }

	/**
	 * Chained constructor, to be provided for subclasses only
	 */
	protected DateField() {
	}

	/**
   * @see BaseField#getFormattedValue()
   */
  public String getFormattedValue() {
  	String result = null;
  	
  	if(field != null) {
  		Date temp = Dates.gregorianCalendarToDate(field);
  		// A null calendar gives a null formatted value. Delimited records then skip it, and
  		// fixed-length records omit it.
  		result = formatter.format(temp);
  	}
  	
    return result;
  }

  /**
   * @see BaseField#setRawValue(String)
   */
  public void setRawValue(String aValue) throws InvalidDataException {
  	// The raw value is stored before parsing, so getRawValue() returns it even when parsing fails.
  	rawValue = aValue;
  	try {
  		if(Strings.isBlankOrNull(aValue)) {
  			// Blank input maps to a placeholder date, not null. The constant is cloned so no field
  			// can change it.
  			field = (GregorianCalendar)BLANK_DATE.clone();
  		} else {
	  		Date temp = formatter.parse(aValue);
        field = Dates.dateToGregorianCalendar(temp);
  		}
  	} catch(ParseException pe) {
  		throw new InvalidDataException(pe, "Unable to parse: " + aValue 
  		                                   + " using format: " + getFormat().getPattern());
  	}
  }

  /**
   * @see BaseField#getRawValue()
   */
  public String getRawValue() {
    return rawValue;
  }
  
  /**
   * @see BaseField#isValid()
   */
  public boolean isValid() {
    //if there is a raw value, or a set native value lets assme were valid.
    return rawValue != null || field != null;
  }

	/**
  * @see com.melvivex.is.co.transform.DataField#setFieldValue(java.lang.Object)
	 */
	public void setFieldValue(Object aValue) {
		// Any other type, including null, is ignored and leaves the current value in place.
		if(aValue instanceof GregorianCalendar) {
			field = (GregorianCalendar)aValue;
		}
	}

  /**
   * @see BaseField#getFieldValue()
   */
	public Object getFieldValue() {
		return field;
	}

  /**
   * @see BaseField#clear()
   */
	public void clear() {
  	rawValue = null;
    field = null;
	}
	
  /**
   * The formatter is used for all of the date handling logic, internally. 
   */
  private SimpleDateFormat formatter;

  /**
   * This member hosts the raw value set into us by setRawValue(), this memeber is returned always by the getRawValue() method.
   */
	private String rawValue;
	
	private GregorianCalendar field; 

	/**
	 * Year 1, January 1 (months are zero-based), 01:01:01, in the default time zone.
	 */
	private static final GregorianCalendar BLANK_DATE = new GregorianCalendar(1,0,1,1,1,1);
}
