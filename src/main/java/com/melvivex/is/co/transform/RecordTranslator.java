package com.melvivex.is.co.transform;

/**
 * Translates record data. The translation currently produces no result.
 *
 */
public class RecordTranslator {

	public RecordTranslator() {
	}

	public String translate(String aData) {
		return null;
	}
}
