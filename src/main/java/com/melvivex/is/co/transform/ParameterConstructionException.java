package com.melvivex.is.co.transform;

import com.melvivex.is.exception.MelvivexException;

/**
 * Exception that indicates something went wrong recreating an object's
 * parameters from XML.
 */
public class ParameterConstructionException extends MelvivexException {
	/**
	 * Constructs a new <code>ParameterConstructionException</code> with the specified detail message.
	 */
	public ParameterConstructionException(String aMessage) {
		super(aMessage);
	}

	/**
	 * Constructs a new <code>ParameterConstructionException</code> with the specified
	 * exception.
	 */
	public ParameterConstructionException(Throwable aException) {
		super(aException);
	}

	/**
	 * This wraps aException as the cause and adds aMessage, so reflection failures keep their
	 * original exception.
	 */
	public ParameterConstructionException(Throwable aException, String aMessage) {
		super(aException, aMessage);
	}
}
