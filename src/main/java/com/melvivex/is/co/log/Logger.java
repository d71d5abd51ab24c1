/*
 * Contract the Log facade forwards to: each level has a call with and without a Throwable, keyed
 * by the calling class, plus level checks and a flag asking the implementation to reload its
 * configuration.
 */
package com.melvivex.is.co.log;

public interface Logger {
	public void debug(Class aClass, String aMessage, Throwable aThrown);
	public void debug(Class aClass, String aMessage);
	public void info(Class aClass, String aMessage, Throwable aThrown);
	public void info(Class aClass, String aMessage);
	public void warn(Class aClass, String aMessage, Throwable aThrown);
	public void warn(Class aClass, String aMessage);
	public void error(Class aClass, String aMessage, Throwable aThrown);
	public void error(Class aClass, String aMessage);
	public void fatal(Class aClass, String aMessage, Throwable aThrown);
	public void fatal(Class aClass, String aMessage);
	public boolean isDebugEnabled(Class aClass);
	public boolean isInfoEnabled(Class aClass);
	public boolean isWarnEnabled(Class aClass);
	
	/**
	 * In LoggerImpl, true makes the next write call reload the configuration before logging.
	 */
	public void setReinitialize(boolean v);
	
}
