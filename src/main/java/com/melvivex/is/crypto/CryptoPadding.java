package com.melvivex.is.crypto;

import java.io.Serializable;

/**
 * Padding typesafe enumeration/constant class.
 */

public class CryptoPadding implements Serializable
{
	private String value;
	private String description;

	// hide constructor
	private CryptoPadding(String aValue, String aDescription)
	{
		value = aValue;
		description  = aDescription;
	}     

	// hide constructor from beaning tools
	protected CryptoPadding()
	{
	}

	/**
	 * Returns the value of the padding. For example, "PKCS5Padding".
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
	 * Returns the CryptoPadding for the specified string.
	 * @param aPadding the padding. @see #getValue(). Case matters.
	 * @throws IllegalArgumentException if the provided string does not match exactly one of the padding values.
	 */
	public static CryptoPadding valueOf(String aPadding)
	{
		int i;
		CryptoPadding result = null;
		for(i = 0; i < ALL_PADDINGS.length; i++)
		{
			if (ALL_PADDINGS[i].getValue().equals(aPadding))
			{
				result = ALL_PADDINGS[i];
				break;
			}
		}
		if (result == null)
		{
			throw new IllegalArgumentException("Could not find cryptographic padding with a name of: " + aPadding);
		}
		return result;
	}

    public static final CryptoPadding NO_PADDING = new CryptoPadding("NoPadding", "No padding");
    public static final CryptoPadding PASSWORD_KEY_CIPHER_STANDARD = new CryptoPadding("PKCS5Padding", "Password-Based Encryption Standard Padding");

    public static final CryptoPadding[] ALL_PADDINGS =
		{
			NO_PADDING,
			PASSWORD_KEY_CIPHER_STANDARD
		};
}
