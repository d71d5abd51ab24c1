package com.melvivex.is.co.transform;

import com.melvivex.is.co.util.XMLTransformationException;
import com.melvivex.is.co.util.XMLUtil;

import java.lang.reflect.Field;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class is responsible for creating {@link Format}s.
 */
public class FormatFactory {
	/**
	 * The XML element representing the pad style for this format.
	 */
	public static final String PAD_STYLE_TAG   = "padstyle";
	/**
	 * The XML element representing the padding string for this format.
	 */
	public static final String PADDING_TAG     = "padding";
	/**
	 * The XML element representing the length of this format.
	 */
	public static final String LENGTH_TAG      = "length";
	/**
	 * The XML element representing the pattern for this format.
	 */
	public static final String PATTERN_TAG     = "pattern";
	/**
	 * The XML NAME for a Format...
	 */
	public static final String FORMAT_TAG      = "format";
/**
 * Only static factory methods are used; this class is never instantiated.
 */
private FormatFactory() {
/** Utility class */
}
/**
 * Populates a <code>Format</code>
 *
 * @param aFormatSpec      The XML to parse
 *
 * @return A new format
 *
 * @exception FormatConstructionException Thrown if we cannot contruct
 * 										  a Format from the specified XML
 */
public static Format getFormat ( Element aFormatSpec )
	throws FormatConstructionException {
	Format result = null;
	String pattern = null;
	// getElementsByTagName searches all descendants, not just children, so a format element
	// anywhere below makes this a record format. A record keeps its pattern as serialized XML,
	// while a field keeps only the pattern text.
	if ( aFormatSpec.getElementsByTagName(FORMAT_TAG).getLength() > 0 ) {
		//this guy has a format node within itself, so it's nested.
		pattern = getRecordPattern ( aFormatSpec );
	} else {
		//no nested format node, so it must be a flattened field.
		pattern = getFieldPattern ( aFormatSpec );
	}
	result = getFormat( aFormatSpec, pattern );
	return result;
}
/**
 * Extracts the field pattern from <code>aFormatSpec</code>
 *
 * @param aFormatSpec 	The XML to parse
 *
 * @return The field pattern
 */
private static String getFieldPattern ( Element aFormatSpec ) {
	// The pattern is the character data of the immediate pattern child only.
	Node childNode = XMLUtil.getImmediateChildNodeByName ( aFormatSpec, PATTERN_TAG );
	String pattern = XMLUtil.getElementCharacterData ( childNode );
	return pattern;
}
/**
 * Extracts the record pattern from <code>aFormatSpec</code>
 *
 * @param aFormatSpec 	The XML to parse
 *
 * @return The record pattern
 *
 * @exception FormatConstructionException Thrown if we cannot be parsed
 * 										  into an XML String
 */
private static String getRecordPattern ( Element aFormatSpec )
	throws FormatConstructionException {
	Node patternNode = XMLUtil.getImmediateChildNodeByName( aFormatSpec, PATTERN_TAG );
	String pattern = null;
	try {
		// The whole pattern node is serialized, including its nested field and record elements, so
		// the record's Format carries its layout as an XML string.
		pattern = XMLUtil.nodeToString( patternNode );
	} catch ( XMLTransformationException xte ) {
		throw new FormatConstructionException ( xte, "Unable to generate this record's pattern from XML" );
	}
	return pattern;
}
/**
 * Creates a <code>Format</code>
 *
 * @param aFormatSpec      The XML to parse
 * @param aPattern		   The pattern to use in this format
 *
 * @return A new format
 *
 * @exception FormatConstructionException Thrown if we cannot contruct
 * 										  a Format from the specified XML
 */
private static Format getFormat ( Element aFormatSpec, String aPattern )
	throws FormatConstructionException {
	Format result = null;
	Node paddingNode = XMLUtil.getImmediateChildNodeByName ( aFormatSpec, PADDING_TAG );
	String padding = XMLUtil.getElementCharacterData( paddingNode );
	Node padStyleNode = XMLUtil.getImmediateChildNodeByName( aFormatSpec, PAD_STYLE_TAG );
	String padStyleValue = XMLUtil.getElementCharacterData( padStyleNode );
	PadStyle style = null;
	try {
		// The padstyle text must exactly match the name of a public static field of PadStyle, such
		// as LEFT_PADDING, RIGHT_PADDING or NO_PADDING. The match is case-sensitive.
		Field field = PadStyle.class.getField( padStyleValue );
		// These are static fields, so the argument passed to get is ignored.
		style = (PadStyle) field.get( PadStyle.class );
	} catch ( NoSuchFieldException nsfe ) {
		throw new FormatConstructionException ( nsfe, "Field: " + padStyleValue + " could not be found in typesafe constant: " + PadStyle.class.getName () );
	} catch ( IllegalAccessException iae ) {
		throw new FormatConstructionException ( iae, "Field: " + padStyleValue + " could not be accessed in typesafe constant: " + PadStyle.class.getName () );
	}

	Node lengthValueNode = XMLUtil.getImmediateChildNodeByName ( aFormatSpec, LENGTH_TAG );
	String lengthValue = lengthValueNode == null ? null : XMLUtil.getElementCharacterData ( lengthValueNode );
	// A missing length element gives a length of 0.
	if ( lengthValue == null ) {
		lengthValue = "0";
	}
	int length = 0;
	try {
		// Text such as "12.5" or " 8" is not a legal integer and is rejected here.
		length = Integer.parseInt( lengthValue );
	} catch ( NumberFormatException nfe ) {
		throw new FormatConstructionException ( nfe, lengthValue + " was specified as this format's length and is not a legal integer" );
	}
	result = new Format ( aPattern, length, padding, style );
	return result;
}
}
