/*
 * Checked exception for failures in finding and constructing startup commands, built with or
 * without a wrapped cause.
 */
package com.melvivex.is.weblogic;

import com.melvivex.is.exception.MelvivexException;

public class WeblogicStartupException extends MelvivexException
{
	public WeblogicStartupException(Throwable exception, String s)
	{
		super(exception, s);
	}
	
	public WeblogicStartupException(String s)
	{
		super(s);
	}
}
