/*
 * Normalizes a one-character access code into one of three states and reports which state it
 * holds. Because every input is mapped to R, U or blank, exactly one of the three predicates is
 * true.
 */
package com.melvivex.is.security;

import java.io.Serializable;

public class PermissionState implements Serializable
{

	private char	accessTypeCode;
	public static final char READ_ONLY = 'R';
	public static final char UPDATEABLE = 'U';
	public static final char NO_ACCESS = ' ';

	public PermissionState(char theAccessTypeCode)
	{
		// Example: 'r' becomes 'R' (read-only), 'u' becomes 'U' (updateable), and 'x' or ' '
		// becomes NO_ACCESS.
		theAccessTypeCode = Character.toUpperCase(theAccessTypeCode);
		if (theAccessTypeCode == READ_ONLY ||
			theAccessTypeCode == UPDATEABLE 
		   )
		{
			this.accessTypeCode = theAccessTypeCode;
		}
		else
		{
			this.accessTypeCode = NO_ACCESS;
		}
	}

	public boolean isReadOnly()
	{
		return (accessTypeCode == PermissionState.READ_ONLY);
	}

	public boolean isUpdateable()
	{
		return (accessTypeCode == PermissionState.UPDATEABLE);
	}

	public boolean isNoAccess()
	{
		return (accessTypeCode == PermissionState.NO_ACCESS);
	}


	/**
	 * Any state that is neither read-only nor updateable is reported as NO_ACCESS.
	 */
	public String toString()
	{
		String accessTypeString;
		
		if (isReadOnly()) 
		{
			accessTypeString = "READ_ONLY";
		}
		else if (isUpdateable()) 
		{
			accessTypeString = "UPDATEABLE";
		}
		else 
		{
			accessTypeString = "NO_ACCESS";
		}

		
		StringBuffer temp = new StringBuffer();
		temp.append("PermissionState=[");
		temp.append(accessTypeString);
		temp.append("]");
		return(temp.toString());
	}
}
