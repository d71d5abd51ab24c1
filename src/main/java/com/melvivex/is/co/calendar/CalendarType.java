/*
 * Wraps one of three fixed calendar codes and rejects any other code at construction, so a
 * constructed instance holds "A0", "F2" or "F4". Equality, hashing and the readable label are all
 * driven by that code, and equality also accepts a bare code string.
 */
package com.melvivex.is.co.calendar;

import com.melvivex.is.co.util.Logging;

import java.io.Serializable;

public class CalendarType
	implements Serializable {
	
	public final static String ACTUAL_CALENDAR_ONLY = "A0"; //actual
	public final static String FISCAL_454_CALENDAR = "F2";
	public final static String FISCAL_JAN_DEC_F2 = "F4"; //Fiscal Jan-Dec
	
	String type;
	
	public CalendarType(String aType)
		throws MelvivexCalendarException
	{
		setType(aType);
	}
	
	private void setType(String aType)
		throws MelvivexCalendarException
	{
		// A null code fails here with NullPointerException before anything is logged. An unlisted
		// code such as "F3" is logged and then thrown as MelvivexCalendarException, so no object
		// is created.
		if (aType.equals(ACTUAL_CALENDAR_ONLY)
			|| aType.equals(FISCAL_454_CALENDAR)
			|| aType.equals(FISCAL_JAN_DEC_F2)) {
			
			type = aType;
		} else {
						
			Logging.put("Invalid Calendar Type ("+aType+")", 3, this.getClass().getName());
			
			throw new MelvivexCalendarException("Invalid Calendar Type ("+aType+")");
		}
	}
	
	public String getType() {
		return type;
	}
	
	/**
	 * Matches another CalendarType or a plain String by code, so new
	 * CalendarType("F2").equals("F2") is true. hashCode uses the same code string, which keeps it
	 * consistent with equals.
	 */
	public boolean equals(Object object) {
		
		boolean areEqual = false;
		
		if (object instanceof CalendarType) {
			
			areEqual = this.type.equals(((CalendarType)object).getType());
			
		} else if (object instanceof String) {
			
			areEqual = this.type.equals((String)object); 
		}
		
		return areEqual;
	}
	
	public int hashCode() {
		return type.hashCode();
	}
	
	public String toString() {
		
		String string;
		
		if (type.equals(ACTUAL_CALENDAR_ONLY)) {
			
			string = "Gregorian Calendar";
						
		} else if (type.equals(FISCAL_454_CALENDAR)) {
			
			string = "Fiscal 454 Calendar";
						
		} else if (type.equals(FISCAL_JAN_DEC_F2)) {
			
			string = "Fiscal Jan-Dec Calendar";
			
		} else {
			
			string = "Unknown Type of Calendar";
		}
		
		return string;
	}
}
