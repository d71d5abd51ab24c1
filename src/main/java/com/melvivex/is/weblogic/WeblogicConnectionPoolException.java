/*
 * Checked exception that wraps a cause and a message for failures in connection pool construction.
 */
package com.melvivex.is.weblogic;

import com.melvivex.is.exception.MelvivexException;

public class WeblogicConnectionPoolException extends MelvivexException
{
	public WeblogicConnectionPoolException(Throwable exception, String s)
	{
		super(exception, s);
	}
}
