/*
 * Checked exception for logging failures, built from a message or wrapping an underlying cause.
 */
package com.melvivex.is.logging;

import com.melvivex.is.exception.MelvivexException;

public class LoggingException extends MelvivexException 
{
		public LoggingException(String aMessage) 
		{
			super(aMessage);
		}
		public LoggingException(Throwable aThrowable) 
		{
			super(aThrowable);
		}
}
