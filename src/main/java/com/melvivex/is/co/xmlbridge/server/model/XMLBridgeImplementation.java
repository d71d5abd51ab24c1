package com.melvivex.is.co.xmlbridge.server.model;

import com.melvivex.is.co.util.XMLRetrievalException;
import com.melvivex.is.co.xmlbridge.XMLBridgeException;

/**
 * Entry point that processes an XML request.
 */
public class XMLBridgeImplementation {

	
    /**
     * Method to process XML input invoking the XMLRequest which will parse the XML and
     * using reflection, invoke the supplied class and methods.
     * 
     * @param xml String The XML String that will have the definition and invocation.
     * @return String[] Result of the invocation.
     * @throws XMLRetrievalException Thrown when an unexpected exception occurs.
     * @throws XMLBridgeException Thrown when the invocation encounters any exceptions.
     */
	public String[] callMethod(String xml) throws XMLRetrievalException, XMLBridgeException {
		// A new request is built per call, so callMethod keeps no state between calls. Whatever
		// execute throws reaches the caller.
		XMLRequest xmlRequest = new XMLRequest(xml);
		String[] strings = xmlRequest.execute();		
		return strings;
	}

	
}
