/*
 * Failure raised by EJB lookups; both argument orders of message and cause reach the same
 * superclass constructor, and the no-argument form uses the class name as its message.
 */
package com.melvivex.is.co.util.ejb;

import com.melvivex.is.exception.MelvivexException;

public class EJBLocatorException extends MelvivexException {


	public EJBLocatorException(String pMessage) {
		super(pMessage);
	}
	public EJBLocatorException(String pMessage, Throwable pNestedException) {
		super(pMessage, pNestedException);
	}
	public EJBLocatorException(Throwable pNestedException, String pMessage) {
		super(pMessage, pNestedException);
	}
	public EJBLocatorException(Throwable pNestedException) {
		super(pNestedException);
	}
	
	public EJBLocatorException() {
		super("EJBLocatorException");
	}
}
