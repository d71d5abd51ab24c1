package com.melvivex.is.util;

/**
 * Provides a set of utility static methods to manipulate strings.
 */
public final class Strings 
{
	/**
	 * Private constructor: the class holds only static methods and is never instantiated.
	 */
	private Strings()
	{
		super();
	}
	
    /**
     * Replaces all occurrences of a search string with a replacement string.
     * 
     * @param string - the source string to search.
     * @param token - the string to search for.
     * @param replacementString - the string to replace all string tokens.
     * @return a new string with all the tokens replaced
     */
    public static String replaceToken(String string,
                                       String token,
                                       String replacementString)
    {
        // an empty token would match at the same position forever
        if ( token.length() == 0 )
        {
            return string;
        }
        
        // Example: replaceToken("a-b-c", "-", "+") gives "a+b+c". Matches never overlap, and each
        // search runs on the original string after the last match, so a replacement that contains
        // the token is never rescanned.
        StringBuffer sb = new StringBuffer();
        int start = 0;
        int end = 0;
        int last = 0;
        
        for ( ;; )
        {
            start = string.indexOf(token, last);
            
            // Once no match remains, the tail after the last token is copied and the loop ends. A
            // string without the token comes back with the same content.
            if ( start == -1 )
            {
                sb.append(string.substring(last));
                break;
            }
            end = start + token.length();
            String str = string.substring(last, start);
            sb.append(str);
            sb.append(replacementString);
            last = end;
        }
        return sb.toString();
    }
    
    /**
     * Appends a string if the string being appended is not already in the target string.
     */
    public static String appendStringIfUnique(String aTargetString, String aAppendThis) 
    {
     	// Null arguments count as empty. This is a substring test, not a word test: appending "ab"
     	// to "cab" changes nothing. An empty addition always matches at index 0, so the target
     	// comes back unchanged.
     	int p = 0;
    	String base = null;
    	String add = null;
    	
    	base = validString(aTargetString);
    	add = validString(aAppendThis);
    	p = base.indexOf(add);
    	if (p == -1) {
    		base = new StringBuffer().append(base).append(add).toString();
    	}
        
    	return base;
    }
    
    /**
     * Prepends  a string if the string being prepended is not already in the target string.
     */
    public static String prependStringIfUnique(String aTargetString, String aPrependThis) 
    {
    	String base = null;
    	String pre = null;
    	
    	// Same rules as appendStringIfUnique: nulls count as empty, and any substring match
    	// prevents the prepend.
    	base = validString(aTargetString);
    	pre = validString(aPrependThis);
    	if (base.indexOf(pre) < 0) {
    		base = new StringBuffer().append(pre).append(base).toString();
    	}
        
    	return base;
    }
    
    /**
     * Returns true if the String is either blank or null
     */
    public static boolean isBlankOrNull(String string)
    {
        // trim() drops every character up to and including ' ', so a string of only spaces, tabs
        // or newlines counts as blank.
        return string == null || string.trim().length() == 0;
    } 
    
    /**
     *  Remove all substring occurrencies in the string
     * @param aTarget the original string
     * @param aRemoveString the string to remove
     * @return the target String without the removed string
     */
    public static String removeAllOccurrences(String aTarget, String aRemoveString) 
    {
    	
    	if(aTarget == null || aRemoveString == null || aRemoveString.length() == 0) {
			return aTarget;
		}
		String workString = new String(aTarget);
		StringBuffer buf = new StringBuffer(workString);
		
    	int p = 0;
    	// The search restarts from the beginning of the rebuilt string after each deletion, so
    	// occurrences formed by joining the remains are removed too: removing "ab" from "aabb"
    	// yields "".
    	for (p = workString.indexOf(aRemoveString); p != -1; p = workString.indexOf(aRemoveString)) {
    	    buf.delete(p, p + aRemoveString.length());
    	    workString = buf.toString();
    	}
    	return workString;
    }
    
    /**
     * Trims String passed in or returns empty string.
     * @param aString The string to trim.
     */
    public static String trimString(String aString)
    {
        if(aString == null)
        {
            // Null gives an empty string, never null.
            return new String();
        }
        else
        {
            return aString.trim();
        }
    }
    
    /**
     * Returns string passed in or return empty string.
     * @param aString The string to process.
     */
    public static String validString(String aString)
    {
        // A non-null argument is returned as the same reference.
        String result = aString;
        
        if(aString == null)
        {
            result = "";
        }
        
        return result;
    }
    
    /**
     * Pads the left side of a string to produce a string of the length specified by padding with the pad string.
     * @param aPadString  The string to use as padding.
     * @param aString  The string to be padded on the left side.
     * @param aMaxLength The resulting length of the padded string.
     * @return The left padded string or the string passed in if the pad string is null or empty.
     */
    public static String padLeft(String aPadString, String aString, int aMaxLength)
    {
        // A non-positive length, or a string already longer than aMaxLength, is returned unchanged
        // and never truncated. Example: padLeft("0", "42", 5) fills "00000" and overwrites the
        // last two characters, giving "00042". A multi-character pad is laid from the left, so
        // padLeft("ab", "x", 4) gives "abax".
        aString = validString(aString);

        if((aMaxLength < 1) || (aMaxLength < aString.length()))
        {
            return aString;
        }
        else
        {
            if((aPadString == null) || (aPadString.equals("")))
            {
                return aString;
            }
            else
            {
                String filled = fillString(aPadString, aMaxLength);
                StringBuffer result = new StringBuffer(filled);
                // Number of pad characters kept; it is zero when aString already has aMaxLength
                // characters.
                int start = aMaxLength - aString.length();

                result.replace(start, result.length(), aString);

                return result.toString();
            }
        }
    }
    /**
     * Pads the left side of a string with the specified char, to produce a string of the length specified.
     * @param aChar  The char to use as padding.
     * @param aString The string to be padded on the left side.
     * @param aPadLength The resulting length of the padded string.
     * @return The left padded string or the string passed in if the pad string is null or empty.
     */
    public static String stringPadLeftChar(char aChar, String aString, int aPadLength)
    {
        return padLeft(String.valueOf(aChar), aString, aPadLength);
    }
    /**
     * Pads the right side of a string to produce a string of the length specified by padding with the pad string.
     * @param aPadString  The string to use as padding.
     * @param aString  The string to be padded on the right side.
     * @param aMaxLength The resulting length of the padded string.
     * @return The right padded string or the string passed in if the pad string is null or empty.
     */
    public static String padRight(String aPadString, String aString, int aMaxLength)
    {
        aString = validString(aString);
        if((aMaxLength < 1) || (aMaxLength < aString.length()))
        {
            return aString;
        }
        else
        {
            if((aPadString == null) || (aPadString.equals("")))
            {
                return aString;
            }
            else
            {
                // Pad characters are appended in turn, and the inner break stops at exactly
                // aMaxLength, so padRight("ab", "x", 4) gives "xaba".
                StringBuffer result = new StringBuffer(aString);
				
				while(result.length() < aMaxLength) {
					for (int i = 0; i < aPadString.length(); i++) {
						result.append(aPadString.charAt(i));
						if (result.length() >= aMaxLength) { 
							break; 
						}
					}
				}

    	        return result.toString();
            }
        }
    }
    /**
     * Pads the right side of a string with the specified char, to produce a string of the length specified.
     * @param aChar  The char to use as padding.
     * @param aString The string to be padded on the right side.
     * @param aPadLength The resulting length of the padded string.
     * @return The right padded string or the string passed in if the pad string is null or empty.
     */
    public static String stringPadRightChar(char aChar, String aString, int aPadLength)
    {
        return padRight(String.valueOf(aChar), aString, aPadLength);
    }
    /**
     * Fills a string to the length specified with the string passed in.
     * @param aString  The string to use for filling the output.
     * @param aMaxLength The resulting length of the output.
     * @return The filled string, or the string passed in (empty if null) if it cannot be filled.
     */
    public static String fillString(String aString, int aMaxLength)
    {
        aString = validString(aString);

        // Repeats aString until it has exactly aMaxLength characters: fillString("abc", 7) gives
        // "abcabca". A string already longer than that is returned as is.
        if((aMaxLength < 1) || (aMaxLength < aString.length()))
        {
            return aString;
        }

        // an empty string can never reach the requested length
        if(aString.length() == 0)
        {
            return aString;
        }

        StringBuffer result = new StringBuffer(aString);

        while(result.length() < aMaxLength)
        {
            for(int i = 0; i < aString.length(); i++)
            {
                result.append(aString.charAt(i));
                if(result.length() >= aMaxLength)
                {
                    break;
                }
            }
        }

        return result.toString();
    }

	/**
	 * Converts String "Y" to a boolean value of true. Anything else 
     * evaluates to false.
	 */
	public static boolean stringYNToBoolean(String aString)
	{
		// The comparison ignores case, so "y" is also true. Null gives false.
		return validString(aString).equalsIgnoreCase("Y");
	}
	
	/**
	 * Converts a boolean value to String "Y" for true and "N" otherwise. 
	 */
	public static String booleanToYNString(boolean aValue)
	{
		if(aValue)
		{
			return "Y";
		}
		else
		{
			return "N";
		}
	}	
	
	/**
	 * Converts string so that it can be used in HTML.
	 * @param aString The string to be converted into an html compatible string.
	 * @return Html string, or the string passed in if it is null or blank.
	 */
	public static String toHtmlString(String aString)
	{ 
		
		// Null and whitespace-only strings are returned unescaped. The escaping is done in a
		// single pass, so '&' in the generated entities is never escaped again. Spaces become
		// &nbsp; so that runs of spaces survive rendering.
		if(isBlankOrNull(aString)) return aString;
		
		char[] oldChars = new char[aString.length()];
		aString.getChars(0, aString.length(), oldChars, 0);
		StringBuffer buf = new StringBuffer();
		
		for (int i = 0; i < oldChars.length; i++) {
			switch (oldChars[i]) 
			{
				case ' '  : 
					buf.append("&nbsp;"); 
					break;
				case '<' : 
					buf.append("&lt;"); 
					break;
				case '>' :
					buf.append("&gt;"); 
					break;
				case '&'  : 
					buf.append("&amp;"); 
					break;
				case '"'  : 
					buf.append("&quot;"); 
					break;
				case '\n' :
					buf.append("<BR>"); 
					break;
				default   :   		
				 	buf.append(oldChars[i]);
		  	}
		}
		return buf.toString();
	}
	
}
