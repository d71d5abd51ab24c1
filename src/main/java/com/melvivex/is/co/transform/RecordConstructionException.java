package com.melvivex.is.co.transform;

import com.melvivex.is.exception.MelvivexException;

/**
 * A problem occurred constructing a record.
 */
public class RecordConstructionException extends MelvivexException {
	/**
	 * Constructs a new <code>RecordConstructionException</code> with the specified detail message.
	 */
	public RecordConstructionException(String aMessage) {
		super(aMessage);
	}

	/**
	 * Constructs a new <code>RecordConstructionException</code> with the specified
	 * exception.
	 */
	public RecordConstructionException(Throwable aException) {
		super(aException);
	}
	
	/**
	 * Constructs a new <code>RecordConstructionException</code> wrapping the 
	 * specified <code>aException</code>, and having the specified detail 
	 * message <code>aMessage</code>.
	 */
	public RecordConstructionException( Throwable aException, String aMessage ) {
		super( aException, aMessage );	
	}
}
