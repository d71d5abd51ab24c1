package com.melvivex.is.co.transform;

import com.melvivex.is.util.Strings;

import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * This class defines a field that can only contain numeric data.
 */
public class NumericField
	extends BaseField {
	private DecimalFormat formatter;

	private String        rawValue;
	private Number        field;


	/**
	 * Builds a field with the specified format
	 *
	 * @param aFormat      The format of this field
	 * @param aName        The name of this field
	 */
	public NumericField(Format aFormat, String aName) {
		super(aFormat, aName);
		// The formatter is built once per field, and both formatting and parsing go through it.
		formatter = new DecimalFormat( aFormat.getPattern() );
	}

	protected NumericField() {
		//for cloning purposes
	}
	/**
	 * {@inheritDoc}
	 */
	public String getFormattedValue() {
		String result = null;
		if ( field != null ) {
			result = formatter.format( field );
		}

		return result;
	}
	/**
	 * {@inheritDoc}
	 */
	public void setRawValue(String aValue)
		throws InvalidDataException {

		if ( Strings.isBlankOrNull( aValue ) ) {
			// A blank or null value is stored and parsed as "0", so the field becomes the number 0
			// rather than being cleared.
			rawValue = "0";
		} else {
			rawValue = aValue;
		}
		try {
			// rawValue is already replaced at this point. If parsing fails, rawValue holds the
			// rejected text while field keeps its previous number.
			Number temp = formatter.parse( rawValue );
			field = temp;
		} catch ( ParseException pe ) {
			throw new InvalidDataException( pe, "Unable to parse: " + rawValue + " using format: " + this.getFormat().getPattern() );
		}
	}
	/**
	 * {@inheritDoc}
	 */
	public String getRawValue () {
		return rawValue;
	}
	/**
	 * {@inheritDoc}
	 */
	public boolean isValid () {
		// The field counts as valid once either a raw value or a field value has been set.
		return ( rawValue != null || field != null );
	}
	/**
	 * {@inheritDoc}
	 */
	public Object getFieldValue() {
		return field;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setFieldValue ( Object aValue ) {
		// Values that are not Numbers, including null, are ignored and leave the current value in
		// place.
		if       ( aValue instanceof Number ) {
			field = (Number) aValue;
		}
	}
	/**
	 * {@inheritDoc}
	 */
	public void clear () {
		rawValue = null;
		field = null;
	}
}
