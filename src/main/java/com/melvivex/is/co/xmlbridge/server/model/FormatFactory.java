package com.melvivex.is.co.xmlbridge.server.model;

import com.melvivex.is.co.xmlbridge.XMLBridgeException;

/**
 * Gives the Format that renders a facade method's result in the requested FormatType.
 * Each call gives a new Format, because a format keeps the rows it has built.
 */
public class FormatFactory {
	private static final FormatFactory INSTANCE = new FormatFactory();

	private FormatFactory() {
	}

	public static FormatFactory getInstance() {
		return INSTANCE;
	}

	public Format getFormat(FormatType aFormatType) throws XMLBridgeException {
		if (aFormatType == FormatType.COMMA_SEPARATED) {
			return new CommaSeparatedFormat(null);
		} else if (aFormatType == FormatType.TAB_DELIMITED) {
			return new TabDelimitedFormat();
		} else if (aFormatType == FormatType.XML) {
			return new XMLFormat(null);
		}
		throw new XMLBridgeException("Unsupported format type: "
			+ (aFormatType == null ? null : aFormatType.getValue()));
	}
}
