package com.melvivex.is.co.xmlbridge;

import com.melvivex.is.exception.MelvivexException;

/**
 * Thrown to indicate an error has occured in the xmlbridge API
 */
public class XMLBridgeException extends MelvivexException{

	/**
	 * Creates an XMLBridgeException with a message.
	 *
	 * @param  aMessage  String - an error message
	 */
	public XMLBridgeException(String aMessage){
		super(aMessage);
	}//end constructor
	

	/**
	 * Wraps aException up in an XMLBridgeException.
	 *
	 * @param  aException  Throwable - a Throwable
	 */
	public XMLBridgeException(Throwable aException){
		super(aException);
	}//end construcotr
	
	
	/**
	 * Wraps aException up in an XMLBridgeException
	 * and associates an a message with it.
	 *
	 * @param  aException  Throwable - a Throwable
	 * @param  aMessage    String - an error message
	 */
	public XMLBridgeException(Throwable aException, String aMessage){
		// The cause comes first and the message second, matching the superclass constructor's
		// argument order.
		super(aException, aMessage);
	}//end constructor
	
	
	
}//end XMLBridgeException class
