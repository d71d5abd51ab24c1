/*
 * Calendar-specific MelvivexException, built from either a message or another exception.
 */
package com.melvivex.is.calendar;

import com.melvivex.is.exception.MelvivexException;

public class MelvivexCalendarException extends MelvivexException {
	public MelvivexCalendarException(Exception aException) {
		super(aException);
	}
	public MelvivexCalendarException(String aMessage) {
		super(aMessage);
	}
}
