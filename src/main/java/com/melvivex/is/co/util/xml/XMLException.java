/*
 * Carries failures from the XML helpers as one exception type, holding a message, a wrapped cause,
 * or both.
 */
package com.melvivex.is.co.util.xml;

import com.melvivex.is.exception.MelvivexException;

public class XMLException extends MelvivexException {

	public XMLException() {
		super("XMLException");
	}

	public XMLException(String pMessage) {
		super(pMessage);
	}

	public XMLException(String pMessage, Throwable pNestedException) {
		super(pMessage, pNestedException);
	}

	public XMLException(Throwable pNestedException) {
		super(pNestedException);
	}

}
