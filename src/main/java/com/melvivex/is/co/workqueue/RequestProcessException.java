package com.melvivex.is.co.workqueue;

import com.melvivex.is.exception.MelvivexException;

/**
* <P>This exception will be thrown when an error is encountered
* during the processing of a work request.</P>
*/
public class RequestProcessException extends MelvivexException {
/**
 * Constructor that allows one to define the exception message.
 */
public RequestProcessException(String aMessage) {
	// -------------------------------------------------------------------------
	super(aMessage);
	// -------------------------------------------------------------------------
}

/**
 * Constructor that allows one to define the exception to wrap.
 */
public RequestProcessException(Throwable aThrow) {
	// -------------------------------------------------------------------------
	super(aThrow);
	// -------------------------------------------------------------------------
}

/**
 * Constructor that allows one to define the exception to wrap as well
 * as the exception message.
 */
public RequestProcessException(Throwable aThrow, String aMessage) {
	// -------------------------------------------------------------------------
	super(aThrow, aMessage);
	// -------------------------------------------------------------------------
}
}
