package com.melvivex.is.co.transform;

import com.melvivex.is.util.Strings;

/**
 * A numeric field whose decimal point is implied rather than stored.
 * The position of the decimal is taken from the pattern; a decimal sign
 * is inserted into whatever value has been set via setRawValue, and it
 * is removed again when outputting the formatted value.
 *
 * The pattern may NOT specify a numeric prefix, suffix or negative
 * subpattern.
 * 
 */
public class ImpliedDecimalField extends NumericField {
/**
 * Builds a field with the ability to have a tailing or leading implied
 * decimal.
 *
 * @param aFormat      The format of this field
 * @param aName        The name of this field
 *
 * throws IllegalArgumentException thrown if the pattern is invalid
 */
public ImpliedDecimalField ( Format aFormat, String aName ) {
	// The superclass builds the DecimalFormat from the pattern before these checks run.
	super( aFormat, aName );
	//ensure the pattern is valid
	char firstChar = aFormat.getPattern().charAt(0);
	if ( (firstChar != '#') && (firstChar != '0') ) {
		throw new IllegalArgumentException( "No prefixes or suffixes are allowed for implied decimal fields." );
	}
	if ( aFormat.getPattern().indexOf( ";" ) > -1 ) {
		throw new IllegalArgumentException( "Negative patterns are not allowed for implied decimal fields." );
	}
	if ( aFormat.getPattern().indexOf( "." ) < 0 ) {
		throw new IllegalArgumentException( "Format must specify where implied decimal is located." );
	}
}
protected ImpliedDecimalField ( ) {
	//for cloning purposes
}
/**
 * @see com.melvivex.is.co.transform.NumericField
 */
public String getFormattedValue() {
	String result = super.getFormattedValue();
	// Stripping the decimal sign keeps only the digits in the output. For example, pattern "0.00"
	// with the value 12.5 formats as "12.50" and is output as "1250".
	result = Strings.removeAllOccurrences( result, "." );
	return result;
}
/**
 * Inserts the implied decimal point into <code>aValue</code> at the
 * position given by the pattern (counted from the end) before parsing it.
 * A blank value is treated as "0".
 */
public void setRawValue ( String aValue )
	throws InvalidDataException {
	String localValue = "";
	if ( Strings.isBlankOrNull( aValue ) ) {
		localValue = "0";
	} else {
		localValue = aValue;
	}
	String pattern = getFormat().getPattern();
	int decPos = pattern.indexOf( "." );
	// This is the number of digits after the decimal in the pattern. For "000.00", decPos is 3 and
	// the length is 6, giving 2.
	int posFromEnd = pattern.length() - 1 - decPos;
	int resultLength = localValue.length();
	int resultFromEnd = resultLength - posFromEnd;
	String value = localValue;
	// The raw value "1250" with 2 places becomes "12.50", and "50" becomes ".50". A raw value
	// shorter than the number of places, such as "5", is padded with leading zeros and becomes ".05".
	if ( resultFromEnd >= 0 ) {
		value = localValue.substring( 0, resultFromEnd ) + "." + localValue.substring( resultFromEnd );
	} else {
		StringBuffer padded = new StringBuffer( "." );
		for ( int i = resultFromEnd; i < 0; i++ ) {
			padded.append( '0' );
		}
		value = padded.append( localValue ).toString();
	}
	super.setRawValue( value );
}
/**
 * The raw value as it was given, without the decimal point that setRawValue inserts to parse it.
 */
public String getRawValue () {
	return Strings.removeAllOccurrences( super.getRawValue(), "." );
}
}
