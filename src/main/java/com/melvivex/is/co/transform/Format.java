package com.melvivex.is.co.transform;

import com.melvivex.is.util.Strings;

import java.io.Serializable;

/**
 * This class represents the details relevant to the render and parse 
 * steps of the data transform operation.  It is useful as it enforces all
 * of the formatting items in one class.
 */
public class Format implements Cloneable, Serializable {
	/**
	 * Constructor for Format, enforcing a non-null pattern and a length of >= 0
	 * 
	 * @param aPattern the pattern used in formatting operations
	 * @param aLength the length of the formatted data
	 * @param aPad the padding string
	 * @param aPadStyle the style of padding to apply
	 */
	public Format(String aPattern, int aLength, String aPad, PadStyle aPadStyle) {
		// A length of 0 is allowed.
		if (aPattern == null || aLength < 0) {
			throw new IllegalArgumentException("Cannot create a field with a null pattern or width < 0.");
		} 

		// NO_PADDING accepts only a blank or null pad. Other styles are not checked against the
		// pad here.
		if(aPadStyle == PadStyle.NO_PADDING && !Strings.isBlankOrNull(aPad)) {
			throw new IllegalArgumentException("Cannot create a format with pad style of \"NO_PADDING\" and padding of \"" 
		                                      + aPad + "\"");
		}
		  
		// No setters change these fields after construction, so clones of an element can share one
		// Format.
		pattern = aPattern;
		length = aLength;
		padding = aPad;
		padStyle = aPadStyle;	  
	}

	/**
	 * Chained constructor, to be provided for subclasses only
	 */
	protected Format() {
	}

	public PadStyle getPadStyle() {
		return padStyle;
	}

	/**
	 * @return the pattern represented by this object.
	 */
	public String getPattern() {
		return pattern;
	}

	public int getLength() {
		return length;
	}

	public String getPadding() {
		return padding;
	}

	public String applyPadding(String aData) {
		String result = aData;

		// Any other style, including NO_PADDING or null, returns the data unchanged.
		if (padStyle == PadStyle.LEFT_PADDING) {
			result = Strings.padLeft(padding, aData, length);
		} else if (padStyle == PadStyle.RIGHT_PADDING) {
			result = Strings.padRight(padding, aData, length);
		}

		return result;
	}

	/**
	 * The pattern used in all formatting operations of this class
	 */
	private String pattern;
	private int length;
	private String padding;

	private PadStyle padStyle;
}
