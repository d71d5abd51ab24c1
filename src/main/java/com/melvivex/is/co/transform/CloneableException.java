package com.melvivex.is.co.transform;

import com.melvivex.is.exception.MelvivexRuntime;

/**
 * This is an internal exception that is thrown when any clonable obejct 
 * fails to implement clone correctly.
 */
public class CloneableException extends MelvivexRuntime {

	/**
	 * Constructor for CloneableException.
	 * 
	 * @param aMessage
	 */
	public CloneableException(String aMessage) {
		// Must stay unchecked, because DataElementImpl.clone() throws it without declaring it in a
		// throws clause.
		super(aMessage);
	}

	/**
	 * Constructor for CloneableException.
	 * 
	 * @param aException
	 */
	public CloneableException(Throwable aException) {
		super(aException);
	}

	/**
	 * Constructor for CloneableException.
	 * 
	 * @param aException
	 * @param aMessage
	 */
	public CloneableException(Throwable aException, String aMessage) {
		super(aException, aMessage);
	}
}
