package com.melvivex.is.co.transform;

import com.melvivex.is.exception.MelvivexException;

/**
 * A representation of invalid data in a record.
 *
 */
public class InvalidDataException extends MelvivexException {

	/**
	 * Constructs a new <code>InvalidDataException</code> with the specified detail message.
	 */
	public InvalidDataException(String aMessage) {
		super(aMessage);
	}

	/**
	 * Constructs a new <code>InvalidDataException</code> with the specified
	 * exception.
	 */
	public InvalidDataException(Throwable aException) {
		super(aException);
	}

	/**
	 * Constructs a new <code>InvalidDataException</code> wrapping the specified
	 * <code>aException</code>, and having the specified detail message
	 * <code>aMessage</code>.
	 */
	public InvalidDataException(Throwable aException, String aMessage) {
		// The cause is kept, so the original parse failure stays on the stack trace beside the
		// message.
		super(aException, aMessage);
	}
}
