package com.melvivex.is.co.transform;

import com.melvivex.is.exception.MelvivexException;

/**
 * Represents any exception throw during construction of the 
 * DataFormat objects.
 */
public class FormatConstructionException extends MelvivexException {
	/**
	 * Constructor for FormatConstructionException.
	 * 
	 * @param aMessage
	 */
	public FormatConstructionException(String aMessage) {
		super(aMessage);
	}

	/**
	 * Constructor for FormatConstructionException.
	 * 
	 * @param aException
	 */
	public FormatConstructionException(Throwable aException) {
		super(aException);
	}

	/**
	 * Constructor for FormatConstructionException.
	 * 
	 * @param aException
	 * @param aMessage
	 */
	public FormatConstructionException(Throwable aException, String aMessage) {
		// Raised while a Format is built. FieldFactory wraps it in FieldConstructionException
		// together with the field's name.
		super(aException, aMessage);
	}
}
