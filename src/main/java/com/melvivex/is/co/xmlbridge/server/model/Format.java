package com.melvivex.is.co.xmlbridge.server.model;

import com.melvivex.is.co.xmlbridge.XMLBridgeException;

/**
 * This interface is created to hold the 'execute' method
 * mandatorily implemented.
 */
public interface Format {
	/**
	 * 'execute' method calls each method defined within the object for which this 
	 * format has been configured, in succession. The method can be implemented 
	 * in one of the various ways depending on the format type being used.
	 * 
	 * @param facadeMethodResult Object Result of a method of a class.
	 * @return String[] the formatted results.
	 * @throws XMLBridgeException Thrown when any of the invocation process encounters any problem.
	 */
	public String[] execute(Object facadeMethodResult) throws XMLBridgeException;
}
