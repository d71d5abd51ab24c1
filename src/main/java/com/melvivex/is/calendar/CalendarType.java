/*
 * Holds a calendar type code limited to three constant values, rejecting any other code at
 * construction with MelvivexCalendarException.
 */
package com.melvivex.is.calendar;

public class CalendarType {
	public static final String ACTUAL_CALENDAR_ONLY = "A0";
	public static final String FISCAL_454_CALENDAR  = "F2";
	public static final String FISCAL_JAN_DEC_F2    = "F4";
	
	String type;
	
	public CalendarType(String aCalendarType) throws MelvivexCalendarException {
		setType(aCalendarType);
	}
	
	/**
	 * The match is case-sensitive String.equals, so "A0" is stored while "a0" throws.
	 */
	private void setType(String type)
		throws MelvivexCalendarException {
			
		// A null type throws NullPointerException here, not MelvivexCalendarException.
		if ((type.equals(CalendarType.ACTUAL_CALENDAR_ONLY)) ||
		(type.equals(CalendarType.FISCAL_454_CALENDAR)) ||
		(type.equals(CalendarType.FISCAL_JAN_DEC_F2))) {
			this.type = type;
		}
		else {
			throw new MelvivexCalendarException("Invalid Calendar Type ("+type+")");
		}
	}
	
	public String getType() {
		return type;
	}	
	
	/**
	 * A String argument is compared to the code directly, so equals("F2") is true for a
	 * CalendarType built from "F2"; any other object, including null, gives false.
	 */
	public boolean equals(Object aObject) {
		if (aObject instanceof CalendarType)
			return (this.type.equals(((CalendarType)aObject).getType()));
		if (aObject instanceof String)
			return (this.type.equals((String)aObject));
		return false;
	}
}
