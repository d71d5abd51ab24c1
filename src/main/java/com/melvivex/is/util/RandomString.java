package com.melvivex.is.util;

import java.util.Random;

/**
 * This class is used to retrieve a randomly generated String.  By default the String is up to 80 characters long. 
 * A RandomString is generated from the DEFAULT_ALPHABET. Optionally, a specific alphabet can be
 * used.
 *  
 */
public class RandomString {
	
	Random random = new Random();
	String randomString = "";
	public static final String DEFAULT_ALPHABET = " "
												+ "."
												+ "abcdefghijklmnopqrstuvwxyz"
												+ "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	public static final int DEFAULT_MAX_LEN = 80;

	/** 
	 * Generates a random String using the default values for length and
	 * alphabet. Default values are listed below:
	 *
	 * <TABLE BORDER=1>
	 * <TR><TD>Max String Length</TD><TD>80</TD></TR>
	 * <TR><TD>String Alphabet</TD>
	 * 		<TD>" .abcdefghijklmnopqrstuvwxyz"<BR>
	 * 		+ "ABCDEFGHIJKLMNOPQRSTUVWXYZ"</TD></TR>
	 * </TABLE>
	 * 
	 * @return A String containing the random string data 
	 */
	public String generate()
	{
		return generate(DEFAULT_MAX_LEN,DEFAULT_ALPHABET,false);
	}

	/**
	 * Generates a random String of up to 80 characters.
	 * 
	 * @param isFixedLength A boolean value specifying if the String should be
	 * 						fixed - length.
	 * @return A String containing the random string data.
	 */
	public String generate(boolean isFixedLength)
	{
		return generate(DEFAULT_MAX_LEN,DEFAULT_ALPHABET,isFixedLength);
	}
	
	public String generate(int maxLen)
	{
		return generate(maxLen,DEFAULT_ALPHABET,false);
	}

	public String generate(int maxLen, boolean isFixedLength)
	{
		return generate(maxLen,DEFAULT_ALPHABET,isFixedLength);
	}

	public String generate(int maxLen, String alphabet)
	{
		return generate(maxLen,alphabet,false);
	}
	
	public String generate(int maxLen, String alphabet, boolean isFixedLength)
	{
		if ( isFixedLength )
		{
			// Fixed length gives exactly maxLen characters. Zero or a negative maxLen gives an
			// empty string, because the loop never runs.
			return buildRandomString(maxLen,alphabet);
		}
		else
		{
			// The length is uniform from 1 to maxLen, e.g. 1 to 80 by default. maxLen must be at
			// least 1, or Random.nextInt throws IllegalArgumentException.
			return buildRandomString(random.nextInt(maxLen)+1,alphabet);
		}
	}

	String buildRandomString(int len, String alpha)
	{
		// Kept in a field so that toString returns the last generated string. Before the first
		// call it returns the empty string.
		randomString = "";
		for (int j = 0; j < len; j++)
			randomString += alpha.charAt(random.nextInt(alpha.length()));
		return randomString;
	}

	public String toString()
	{
		return randomString;
	}
}
