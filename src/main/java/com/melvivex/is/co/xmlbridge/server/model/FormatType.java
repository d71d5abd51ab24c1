package com.melvivex.is.co.xmlbridge.server.model;

/**
 * This class is the base of types of formats that the server API can support.
 */
public class FormatType {
	/**
	 * The actual String value holding type being used.
	 */
	private String type;

	/**
	 * Protected Constructor that is set as default.
	 * 
	 * @param type String The String type value
	 */
	protected FormatType(String type) {
		super();
		this.type = type;
	}
	
	/**
	 * Public method to get the String value of this object.
	 * 
	 * @return String The String value holding the type.
	 */
	public String getValue() {
		return type;
	}
	
	/**
	 * The code must match exactly, case included. Unknown or null input returns null.
	 */
	public static FormatType valueOf(String aTwoLetters) {
		FormatType result = null;		
		// ALL_TYPES must stay declared after the three constants. Static fields initialize in
		// textual order, so declared earlier it would hold nulls.
		for(int i=0; i<ALL_TYPES.length; i++) {		
			if(ALL_TYPES[i].getValue().equals(aTwoLetters)) {
				result = ALL_TYPES[i];
				break;
			}			
		}			
		return result;
	}

	/**
	 * Comma separated data string
	 */
	public static final FormatType COMMA_SEPARATED = new FormatType("CS");
	
	/**
	 * Tab delimited data string
	 */
	public static final FormatType TAB_DELIMITED = new FormatType("TD");

	/**
	 * Output string in XML format
	 */
	public static final FormatType XML = new FormatType("XML");
	
	/**
	 * All formats supported.
	 */
	protected static final FormatType ALL_TYPES[] = {
		COMMA_SEPARATED, 
		TAB_DELIMITED,
		XML
	};	
	
}
