package com.melvivex.is.util;

import com.melvivex.is.exception.MelvivexException;

/**
 * Thrown when unable to determine the current value
 * of a sequence.
 *
 */
public class SequenceGenerationException extends MelvivexException {
	/**
	 * Constructor used to build the exception using the provided message.
	 */
	public SequenceGenerationException(String s) {
		// The cause is null, so only the message is kept.
		this(null, s);
	}

	/**
	 * Constructor that builds the exception using the exception.
	 */
	public SequenceGenerationException(Throwable exception) {
		// The message is null, so only the cause is kept.
		this(exception, null);
	}

	/**
	 * Constructor that builds the exception using the message provided and
	 * keeps the given exception as the contained exception.
	 */
	public SequenceGenerationException(Throwable exception, String s) {
		// Only the message goes to the superclass constructor. The cause is kept in the inherited
		// containedException field.
		super(s);
		containedException = exception;
	}
}
