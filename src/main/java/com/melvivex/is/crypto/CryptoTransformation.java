package com.melvivex.is.crypto;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Transformation typesafe value class. A transformation is a combination of Algorithm, Mode
 * (optional) and Padding (optional). This class provides a value-safe way of storing a single
 * transformation.
 */

public class CryptoTransformation implements Serializable
{
	private CryptoAlgorithm algorithm;
	private CryptoMode mode;
	private CryptoPadding padding;

	/**
	 * Creates a transformation using the given algorithm. The provider's default mode and padding
	 * will be used.
	 */
	public CryptoTransformation(CryptoAlgorithm aAlgorithm)
	{
		if (aAlgorithm == null)
		{
			throw new IllegalArgumentException("Algorithm cannot be null");
		}
		if (aAlgorithm == CryptoAlgorithm.PBE_MD5_DES)
		{
			throw new IllegalArgumentException(CryptoAlgorithm.PBE_MD5_DES.getDescription() +
												" as an algorithm can only be used with mode: " +
												CryptoMode.CIPHER_BLOCK_CHAINING.getDescription() +
												" and padding: " +
												CryptoPadding.PASSWORD_KEY_CIPHER_STANDARD.getDescription());
		}
		algorithm = aAlgorithm;
	}

	/**
	 * Creates a transformation using the given algorithm, mode and padding. Some algorithms
	 * may not support specific combinations of modes and padding, or algorithms may force
	 * a specific mode and padding. In such cases, an IllegalArgumentException will be thrown.
	 */
	public CryptoTransformation(CryptoAlgorithm aAlgorithm, CryptoMode aMode, CryptoPadding aPadding)
	{
		this(aAlgorithm);
		if (aMode == null || aPadding == null)
		{
			throw new IllegalArgumentException("Both mode and padding must be specified.");
		}
		if (aAlgorithm == CryptoAlgorithm.PBE_MD5_DES &&
			(aMode != CryptoMode.CIPHER_BLOCK_CHAINING ||
			 aPadding != CryptoPadding.PASSWORD_KEY_CIPHER_STANDARD))
		{
			throw new IllegalArgumentException(CryptoAlgorithm.PBE_MD5_DES.getValue() + " as an algorithm can only be used with mode: " +
												CryptoMode.CIPHER_BLOCK_CHAINING.getValue() + " and padding: " +
												CryptoPadding.PASSWORD_KEY_CIPHER_STANDARD.getValue());
		}
		mode = aMode;
		padding = aPadding;
	}

	// just use default empty constructor - beaning tools
	protected CryptoTransformation()
	{

	}

	/**
	 * Returns the cryptographic algorithm.
	 */
	public CryptoAlgorithm getAlgorithm()
	{
		return algorithm;
	}

	/**
	 * Returns the cryptographic mode. This value will not be necessarily specified.
	 * If no mode is specified, this method returns null.
	 */
	public CryptoMode getMode()
	{
		return mode;
	}
	
	/**
	 * Returns the cryptographic padding. This value will not be necessarily specified.
	 * If no padding is specified, this method returns null.
	 */
	public CryptoPadding getPadding()
	{
		return padding;
	}

	private static final String SEPERATOR_TOKEN = "/";

	public String toString()
	{
		StringBuffer result = new StringBuffer();

		result.append(algorithm.getValue());
		if (mode != null)
		{
			result.append(SEPERATOR_TOKEN);
			result.append(mode.getValue());
			result.append(SEPERATOR_TOKEN);
			result.append(padding.getValue());
		}
		return result.toString();
	}

	/**
	 * Converts a string representation of a transformation into this transformation object.
	 * The string should be in one of two formats. The first is simply a CryptoAlgorithm value.
	 * The second is a string similar to this: algorithm/mode/padding. For example, "Blowfish/ECB/NoPadding"
	 */
	public static CryptoTransformation fromString(String aString)
	{
		CryptoTransformation result = null;
		String algorithmName = null;
		String modeName = null;
		String paddingName = null;
		CryptoAlgorithm algorithm = null;
		CryptoMode mode = null;
		CryptoPadding padding = null;

		StringTokenizer token = new StringTokenizer(aString, SEPERATOR_TOKEN);
		Vector pieces = new Vector();
		while (token.hasMoreElements())
		{
			pieces.addElement(token.nextElement());
		}
		if (pieces.size() == 1)
		{
			algorithmName = (String) pieces.elementAt(0);
			algorithm = CryptoAlgorithm.valueOf(algorithmName);
			result = new CryptoTransformation(algorithm);
		}
		else if (pieces.size() == 3)
		{
			algorithmName = (String) pieces.elementAt(0);
			algorithm = CryptoAlgorithm.valueOf(algorithmName);
			modeName = (String) pieces.elementAt(1);
			mode = CryptoMode.valueOf(modeName);
			paddingName = (String) pieces.elementAt(2);
			padding = CryptoPadding.valueOf(paddingName);
			result = new CryptoTransformation(algorithm, mode, padding);
		}
		else
		{
			throw new IllegalArgumentException("String: " + aString + " could not be converted into a valid transformation.");
		}

		return result;
	}

	public static final CryptoTransformation DEFAULT_TRANSFORMATION = new CryptoTransformation(CryptoAlgorithm.TRIPLE_DES,
																							   CryptoMode.ELECTRONIC_COOKBOOK,
																							   CryptoPadding.PASSWORD_KEY_CIPHER_STANDARD);
}
