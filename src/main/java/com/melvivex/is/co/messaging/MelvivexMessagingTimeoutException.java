package com.melvivex.is.co.messaging;

import com.melvivex.is.exception.MelvivexException;

/**
 * exception thrown if the message takes longer then the set timeout
 */
public class MelvivexMessagingTimeoutException extends MelvivexException {

	/**
	 * Constructor for MelvivexMessagingTimeoutException.
	 */
	public MelvivexMessagingTimeoutException(Exception aException) {
		// For a timeout reported by a lower-level exception; the exception is handed to
		// MelvivexException as is.
		super(aException);

	}

	/**
	 * Constructor for MelvivexMessagingTimeoutException.
	 * @param aMessage
	 */
	public MelvivexMessagingTimeoutException(String aMessage) {
		super(aMessage);
	}

}
