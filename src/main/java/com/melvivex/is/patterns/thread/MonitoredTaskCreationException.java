package com.melvivex.is.patterns.thread;

import com.melvivex.is.exception.MelvivexException;

/**
 * Exception to be thrown when an error occurs creating a MonitoredTask. 
 *
 */
public class MonitoredTaskCreationException extends MelvivexException
{
	/**
	 * @param aMessage
	 */
	public MonitoredTaskCreationException(String aMessage) {
		// Passes the message straight to MelvivexException.
		super(aMessage);
	}

	/**
	 * @param aException
	 */
	public MonitoredTaskCreationException(Throwable aException) {
		// Passes the cause straight to MelvivexException.
		super(aException);
	}

	/**
	 * @param aException
	 * @param aMessage
	 */
	public MonitoredTaskCreationException(
			Throwable aException,
			String aMessage)
	{
		// Arguments go cause first, then message, in the order the MelvivexException constructor
		// expects.
		super(aException, aMessage);
	}

}
