/*
 * Formats a result as rows in which every value, the last one included, is followed by two tab
 * characters; BaseFormat builds the rows and calls appendToFinalString for each value.
 */
package com.melvivex.is.co.xmlbridge.server.model;

/**
 * Format whose outputs are separated by two tabs.
 */
public class TabDelimitedFormat extends BaseFormat {
	private static final String TAB_DELIMITER = "\t\t";
	private int length = 0;
	private Object[] objectArray;

	public String[] execute() {
		String[] strings = new String[length];
		for(int i=0; i<length; i++) {
			strings[i] = (String)objectArray[i] + TAB_DELIMITER;
		}	
		return strings;
	}

	/**
	 * Example: values A and 5 give A, two tabs, 5, two tabs.
	 */
	protected StringBuffer appendToFinalString(String aString, StringBuffer aStringBuffer) {
		aStringBuffer.append(aString);
		aStringBuffer.append(TAB_DELIMITER);
		return aStringBuffer;
	}
}
