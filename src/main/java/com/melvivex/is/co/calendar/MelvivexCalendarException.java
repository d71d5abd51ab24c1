/*
 * Calendar-specific MelvivexException, built either from a message or by wrapping another
 * exception, passed straight to super.
 */
package com.melvivex.is.co.calendar;

import com.melvivex.is.exception.MelvivexException;

public class MelvivexCalendarException extends MelvivexException {
	
	public MelvivexCalendarException(Exception aException) {
		super(aException);
	}
	
	public MelvivexCalendarException(String aMessage) {
		super(aMessage);
	}
	
}
