package com.melvivex.is.co.transform;

import com.melvivex.is.util.Strings;

import java.util.Enumeration;

/**
 * This data record represents in delimited text form the fields in this record seperated
 * by the delimiter character(s) provided, in addition each field is --named-- in the 
 * format via a "<name>" label=value label=value ...
 * 
 * Note, in order to keep the format values predictable, we must
 * disallow multi-line fields.
 */
public class DelimitedLabeledDataRecord extends DelimitedDataRecord {
	/**
	 * Constructor for DelimitedLabeledDataRecord.
	 * 
	 * @param aFormat Format object represents the format for this data field
	 * @param aName the name of this data record
	 * @param aDelimiter the character sequence that separates one field from another, the delimiter cannot be or have '=' strings in it.
	 * @param aIncludeFieldLabels - true if we want to inlcude the fieldname=value style labels on fields
	 * @param aIncludeRecordLabels - true if we want to inlcude the name=record style labels on records
	 */
	public DelimitedLabeledDataRecord(
		Format aFormat,
		String aName,
		String aDelimiter,
		Boolean aIncludeFieldLabels,
		Boolean aIncludeRecordLabels) {
		super(aFormat, aName, aDelimiter);

		// A null delimiter is rejected by super() first. '=' is banned because getTokenValue
		// splits a label from its value at the first '='.
		if (aDelimiter.indexOf("=") > -1) {
			throw new IllegalArgumentException(
				"'=' Cannot be used as a delimiting" + " character in a " + getClass().getName());
		}

		// A null Boolean throws NullPointerException here.
		includeFieldLabels = aIncludeFieldLabels.booleanValue();
		includeRecordLabels = aIncludeRecordLabels.booleanValue();
	}

	/**
	 * Chained constructor, to be provided for subclasses only
	 */
	protected DelimitedLabeledDataRecord() {
	}

	/**
	 * We need to iterate over all of the children, adding them to an enclosing buffer with
	 * the delimiter between each of them, but we must skip ones whose formatted value is blank.
	 * 
	 * @see DataElementImpl#getFormattedValue()
	 */
	public String getFormattedValue() {
		StringBuffer result = new StringBuffer();

		for (Enumeration enumeration = elements(); enumeration.hasMoreElements();) {
			DataElement element = (DataElement) enumeration.nextElement();
			String value = element.getFormattedValue();

			// Blank children are skipped before labeling, so no bare "name=" is written.
			if (!Strings.isBlankOrNull(value)) {
				if (element instanceof DataRecord) {
					if (includeRecordLabels) {
						// For example, a child named "hdr" with value "x" is written as "hdr=x".
						value = element.getName() + "=" + value;
					}
				} else if (element instanceof DataField) {
					if (includeFieldLabels) {
						value = element.getName() + "=" + value;
					}
				} else {
					throw new IllegalStateException(
						"Only DataRecord and DataField subclasses are allowed."
							+ " Found instanceof: "
							+ element.getClass().getName());
				}

				if (result.length() > 0) {
					result.append(getDelimiter());
				}

				result.append(value);
			}
		}

		String record = getFormat().applyPadding(result.toString());

		return record;
	}

	/**
	 * Removes the label that getFormattedValue and getRawValue add. Both sides must use the same
	 * include flags, or values keep or lose their labels.
	 */
	protected String getTokenValue(DataElement aElement, String aParsed) {
		String token = aParsed;

		if (aElement instanceof DataRecord) {
			if (includeRecordLabels) {
				// Drops everything up to and including the first '='. A token without '=' is kept
				// whole, since indexOf returns -1. Any later '=' stays in the value.
				token = token.substring(token.indexOf("=") + 1);
			}
		} else if (aElement instanceof DataField) {
			if (includeFieldLabels) {
				token = token.substring(token.indexOf("=") + 1);
			}
		}

		return token;
	}

	/**
	 * @see DataElementImpl#getRawValue()
	 */
	public String getRawValue() {
		StringBuffer result = new StringBuffer();
		for (Enumeration enumeration = elements(); enumeration.hasMoreElements();) {
			DataElement element = (DataElement) enumeration.nextElement();
			String value = element.getRawValue();

			// Unlike getFormattedValue, blank values are kept and still labeled, so every child
			// appears.
			if (element instanceof DataRecord) {
				if (includeRecordLabels) {
					value = element.getName() + "=" + value;
				}
			} else if (element instanceof DataField) {
				if (includeFieldLabels) {
					value = element.getName() + "=" + value;
				}
			} else {
				throw new IllegalStateException(
					"Only DataRecord and DataField subclasses are allowed."
						+ " Found instanceof: "
						+ element.getClass().getName());
			}

			result.append(value);

			if (enumeration.hasMoreElements()) {
				result.append(getDelimiter());
			}
		}

		return result.toString();
	}

	private boolean includeFieldLabels;
	private boolean includeRecordLabels;
}
