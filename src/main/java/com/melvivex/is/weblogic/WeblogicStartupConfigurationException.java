package com.melvivex.is.weblogic;

import com.melvivex.is.exception.MelvivexRuntime;

/**
 * Thrown when there is an error in the property configuration of 
 * weblogic startup processes.
 */
public class WeblogicStartupConfigurationException extends MelvivexRuntime
{
	/**
	 * Unchecked, so constructors can throw it without declaring it.
	 */
	public WeblogicStartupConfigurationException(Throwable exception, String s)
	{
		super(exception, s);
	}
}
