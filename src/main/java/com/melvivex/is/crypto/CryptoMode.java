package com.melvivex.is.crypto;

import java.io.Serializable;

/**
 * Mode typesafe enumeration/constant class.
 */

public class CryptoMode implements Serializable
{
	private String value;
	private String description;

	// hide constructor
	private CryptoMode(String aValue, String aDescription)
	{
		value = aValue;
		description  = aDescription;
	}     

	// hide constructor from beaning tools
	protected CryptoMode()
	{
	}

	/**
	 * Returns the value of the mode. For example, "ECB".
	 */
	public String getValue()
	{
		return value;
	}

	public String getDescription()
	{
		return description;
	}

	/**
	 * Returns the CryptoMode for the specified string.
	 * @param aMode the mode. @see #getValue(). Case matters.
	 * @throws IllegalArgumentException if the provided string does not match exactly one of the mode values.
	 */
	public static CryptoMode valueOf(String aMode)
	{
		int i;
		CryptoMode result = null;
		for(i = 0; i < ALL_MODES.length; i++)
		{
			if (ALL_MODES[i].getValue().equals(aMode))
			{
				result = ALL_MODES[i];
				break;
			}
		}
		if (result == null)
		{
			throw new IllegalArgumentException("Could not find cryptographic mode with a name of: " + aMode);
		}
		return result;
	}

    public static final CryptoMode ELECTRONIC_COOKBOOK = new CryptoMode("ECB", "Electronic Codebook Mode");
    public static final CryptoMode CIPHER_BLOCK_CHAINING = new CryptoMode("CBC", "Cipher Block Chaining Mode");
    public static final CryptoMode CIPHER_FEEDBACK = new CryptoMode("CFB", "Cipher Feedback Mode");
    public static final CryptoMode OUTPUT_FEEDBACK = new CryptoMode("OFB", "Output Feedback Mode");
    public static final CryptoMode PROPAGATING_CIPHER_BLOCK_CHAINING = new CryptoMode("PCBC", "Plaintext Cipher Block Chaining");

    public static final CryptoMode[] ALL_MODES =
		{
			ELECTRONIC_COOKBOOK,
			CIPHER_BLOCK_CHAINING,
			CIPHER_FEEDBACK,
			OUTPUT_FEEDBACK,
			PROPAGATING_CIPHER_BLOCK_CHAINING
		};
}
