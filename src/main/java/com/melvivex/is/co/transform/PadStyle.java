package com.melvivex.is.co.transform;

import java.io.Serializable;

/**
 * This class defines the style of padding <code>left, right, none</code>
 * that will be applied to a field.
 *
 */
public class PadStyle
	implements Serializable {
	/**
	 * Prevents construction via <code>new</code>
	 */
	protected PadStyle () {
		// Do nothing, efficiently
	}

	/* Define the type-safe constants */
	public static final PadStyle LEFT_PADDING = new PadStyle();
	/**
	 * FormatFactory finds these constants by their exact field names, so renaming one changes
	 * which padstyle text is accepted.
	 */
	public static final PadStyle RIGHT_PADDING = new PadStyle();
	public static final PadStyle NO_PADDING = new PadStyle();
}
