package com.melvivex.is.co.xmlbridge.server.model;

/**
 * Format whose appended outputs are separated by a comma.
 */
public class CommaSeparatedFormat extends BaseFormat {
	private static final String COMMA_DELIMITER = ",";

	/**
	 * Constructor of this class; the given array is not used.
	 * 
	 * @param objectArray Object[] Unused.
	 */
	public CommaSeparatedFormat(Object[] objectArray) {
		super();
	}
	
	/**
	 * This no-argument overload always returns null. The rows come from execute(Object), inherited
	 * from BaseFormat.
	 */
	public String[] execute() {
		String[] strings = null;		
		return strings;
	}
	
	protected StringBuffer appendToFinalString(String aString, StringBuffer aStringBuffer) {
		aStringBuffer.append(aString);
		// Each value is followed by a comma, so the last one keeps a trailing comma.
		aStringBuffer.append(COMMA_DELIMITER);
		return aStringBuffer;
	}

}
