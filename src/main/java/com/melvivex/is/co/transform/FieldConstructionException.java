package com.melvivex.is.co.transform;

import com.melvivex.is.exception.MelvivexException;

/**
 * Represents any exception thrown during construction of a data field.
 */
public class FieldConstructionException extends MelvivexException {

	/**
	 * Constructor for FieldConstructionException.
	 * 
	 * @param aMessage
	 */
	public FieldConstructionException(String aMessage) {
		// FieldFactory raises this for a format that cannot be built or a field class that cannot
		// be created, keeping the cause when given.
		super(aMessage);
	}

	/**
	 * Constructor for FieldConstructionException.
	 * 
	 * @param aException
	 */
	public FieldConstructionException(Throwable aException) {
		super(aException);
	}

	/**
	 * Constructor for FieldConstructionException.
	 * 
	 * @param aException
	 * @param aMessage
	 */
	public FieldConstructionException(Throwable aException, String aMessage) {
		super(aException, aMessage);
	}

	
}
