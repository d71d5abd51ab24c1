package com.melvivex.is.crypto;

import java.io.Serializable;

/**
 * Algorithm typesafe enumeration/constant class.
 */

public class CryptoAlgorithm implements Serializable
{
	private String value;
	private String description;

	// hide constructor
	private CryptoAlgorithm(String aValue, String aDescription)
	{
		value = aValue;
		description  = aDescription;
	}     

	// hide constructor from beaning tools
	protected CryptoAlgorithm()
	{
	}

	/**
	 * Returns the value of the algorithm. For example, "Blowfish".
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
	 * Returns the CryptoAlgorithm for the specified string.
	 * @param aAlgorithm the algorithm name. @see #getValue(). Case matters.
	 * @throws IllegalArgumentException if the provided string does not match exactly one of the algorithm values.
	 */
	public static CryptoAlgorithm valueOf(String aAlgorithm)
	{
		int i;
		CryptoAlgorithm result = null;
		for(i = 0; i < ALL_ALGORITHMS.length; i++)
		{
			if (ALL_ALGORITHMS[i].getValue().equals(aAlgorithm))
			{
				result = ALL_ALGORITHMS[i];
				break;
			}
		}
		if (result == null)
		{
			throw new IllegalArgumentException("Could not find cryptographic algorithm with a name of: " + aAlgorithm);
		}
		return result;
	}

    //---- Here are the built-in enumerations
    public static final CryptoAlgorithm DES = new CryptoAlgorithm("DES", "Digital Encryption Standard");
    public static final CryptoAlgorithm TRIPLE_DES = new CryptoAlgorithm("DESede", "Triple DES Encryption");
    public static final CryptoAlgorithm BLOW_FISH = new CryptoAlgorithm("Blowfish", "Blowfish");
	public static final CryptoAlgorithm PBE_MD5_DES = new CryptoAlgorithm("PBEWithMD5AndDES", "Password-Based Encryption Standard");

    public static final CryptoAlgorithm[] ALL_ALGORITHMS =
		{
			DES,
			TRIPLE_DES,
			BLOW_FISH,
			PBE_MD5_DES
		};
}
