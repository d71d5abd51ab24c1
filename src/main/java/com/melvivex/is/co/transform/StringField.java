package com.melvivex.is.co.transform;

/**
 * This class defines cheesy string fields.
 */
public class StringField extends BaseField {
	private StringFormat formatter;

	private String        rawValue;
	private String        field;


	/**
	 * Builds a field with the specified format
	 *
	 * @param aFormat      The format of this field
	 * @param aName        The name of this field
	 */
	public StringField(Format aFormat, String aName) {
		super(aFormat, aName);
		// Unlike NumericField, this does not substitute a default for blank input.
		formatter = new StringFormat( aFormat.getPattern() );
	}

	protected StringField() {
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

		// rawValue is set before parsing. On IllegalArgumentException it holds the rejected text
		// while field keeps its previous value.
		rawValue = aValue;
		try {
			field = formatter.parse(aValue);
		} catch ( IllegalArgumentException iae ) {
			throw new InvalidDataException( iae, "Unable to parse: " + aValue + " using format: " + this.getFormat().getPattern() );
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
		// Values that are not Strings, including null, are ignored and leave the current value in
		// place.
		if       ( aValue instanceof String ) {
			field = (String) aValue;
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
