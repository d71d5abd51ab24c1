package com.melvivex.is.co.xmlbridge.server.model;

/**
 * Format whose appended outputs are separated by a property tag.
 */
public class XMLFormat extends BaseFormat {
	private static final String XML_PROPERTY1_TAG = "<PROP1>";

	/**
	 * Constructor of this class; the given array is not used.
	 * 
	 * @param objectArray Object[] Unused.
	 */
	public XMLFormat(Object[] objectArray) {
		super();
	}
	
	/**
	 * This no-argument overload always returns null.
	 */
	public String[] execute() {
		String[] strings = null;				
		return strings;
	}
	
	protected StringBuffer appendToFinalString(String aString, StringBuffer aStringBuffer) {
		aStringBuffer.append(aString);
		// The tag follows each value rather than enclosing it. Example: "A" gives "A<PROP1>".
		aStringBuffer.append(XML_PROPERTY1_TAG);
		return aStringBuffer;
	}

}
