/*
 * Configures log4j once when constructed, using logConfig.xml located through
 * MelvivexResourceLocator for application ID IS/CO. Each write method then gets the log4j logger
 * named after the given class and writes at the matching level. Calling setReinitialize(true)
 * makes the next write call rerun the configuration and clear the flag; the level-check methods
 * never reload. A configuration failure becomes a RuntimeException, thrown from the constructor or
 * from the write call that triggered the reload.
 */
package com.melvivex.is.co.log;

import com.melvivex.is.co.util.MelvivexResourceLocator;
import com.melvivex.is.util.ApplicationID;

import java.net.URL;

import org.apache.log4j.xml.DOMConfigurator;

public class LoggerImpl implements Logger {
/**
 * implementer constructor
 */
public LoggerImpl(){
	// Configuration runs during construction, so if it fails no LoggerImpl is returned.
	initialize();
}
/**
 * Field initializers run before the constructor body, so this false is already set when initialize
 * runs.
 */
private boolean reinitialize = false;
/**
 * Call to initialize log4j
 */
private void initialize(){
	doConfig();
	// Cleared only after doConfig returns; if doConfig throws, the flag keeps its value, so a
	// pending reload is retried on the next write call.
	reinitialize=false;
}
	/* (non-Javadoc)
	 * @see org.apache.log4j.Logger#debug(java.lang.Object)
	 */
	public void debug(Class aClass, String aMessage) {
		// Every write method repeats this check before logging, so a reload requested through
		// setReinitialize takes effect on the next message of any level.
		if(reinitialize){
			initialize();
		}
		((org.apache.log4j.Logger)org.apache.log4j.Logger.getLogger(aClass)).debug(aMessage);
	}

	/* (non-Javadoc)
	 * @see org.apache.log4j.Logger#debug(java.lang.Object, java.lang.Throwable)
	 */
	public void debug(Class aClass, String aMessage, Throwable aThrown) {
		if(reinitialize){
			initialize();
		}
		((org.apache.log4j.Logger)org.apache.log4j.Logger.getLogger(aClass)).debug(aMessage, aThrown);
	}

	/* (non-Javadoc)
	 * @see org.apache.log4j.Logger#info(java.lang.Object, java.lang.Throwable)
	 */
	public void info(Class aClass, String aMessage, Throwable aThrown) {
		if(reinitialize){
			initialize();
		}
		((org.apache.log4j.Logger)org.apache.log4j.Logger.getLogger(aClass)).info(aMessage, aThrown);
	}

	/* (non-Javadoc)
	 * @see org.apache.log4j.Logger#info(java.lang.Object)
	 */
	public void info(Class aClass, String aMessage) {
		if(reinitialize){
			initialize();
		}
		((org.apache.log4j.Logger)org.apache.log4j.Logger.getLogger(aClass)).info(aMessage);
	}

	/* (non-Javadoc)
	 * @see org.apache.log4j.Logger#warn(java.lang.Object, java.lang.Throwable)
	 */
	public void warn(Class aClass, String aMessage, Throwable aThrown) {
		if(reinitialize){
			initialize();
		}
		((org.apache.log4j.Logger)org.apache.log4j.Logger.getLogger(aClass)).warn(aMessage, aThrown);
	}

	/* (non-Javadoc)
	 * @see org.apache.log4j.Logger#warn(java.lang.Object)
	 */
	public void warn(Class aClass, String aMessage) {
		if(reinitialize){
			initialize();
		}
		((org.apache.log4j.Logger)org.apache.log4j.Logger.getLogger(aClass)).warn(aMessage);
	}
	
	/* (non-Javadoc)
	 * @see org.apache.log4j.Logger#error(java.lang.Object, java.lang.Throwable)
	 */
	public void error(Class aClass, String aMessage, Throwable aThrown) {
		if(reinitialize){
			initialize();
		}
		((org.apache.log4j.Logger)org.apache.log4j.Logger.getLogger(aClass)).error(aMessage, aThrown);
	}

	/* (non-Javadoc)
	 * @see org.apache.log4j.Logger#error(java.lang.Object)
	 */
	public void error(Class aClass, String aMessage) {
		if(reinitialize){
			initialize();
		}
		((org.apache.log4j.Logger)org.apache.log4j.Logger.getLogger(aClass)).error(aMessage);
	}

	/* (non-Javadoc)
	 * @see org.apache.log4j.Logger#fatal(java.lang.Object, java.lang.Throwable)
	 */
	public void fatal(Class aClass, String aMessage, Throwable aThrown) {
		if(reinitialize){
			initialize();
		}
		((org.apache.log4j.Logger)org.apache.log4j.Logger.getLogger(aClass)).fatal(aMessage, aThrown);
	}

	/* (non-Javadoc)
	 * @see org.apache.log4j.Logger#fatal(java.lang.Object)
	 */
	public void fatal(Class aClass, String aMessage) {
		if(reinitialize){
			initialize();
		}
		((org.apache.log4j.Logger)org.apache.log4j.Logger.getLogger(aClass)).fatal(aMessage);
	}

	
	/* (non-Javadoc)
	 * @see org.apache.log4j.Logger#isDebugEnabled()
	 */
	public boolean isDebugEnabled(Class aClass) {
		boolean result = false;
		// isEnabledFor compares DEBUG with the logger's effective level, which log4j inherits from
		// parent loggers when none is set for this class.
		result = ((org.apache.log4j.Logger)org.apache.log4j.Logger.getLogger(aClass)).isEnabledFor(org.apache.log4j.Priority.DEBUG);
		return result;
	}
	/* (non-Javadoc)
	 * @see org.apache.log4j.Logger#isInfoEnabled()
	 */
	public boolean isInfoEnabled(Class aClass) {
		boolean result = false;
		result = ((org.apache.log4j.Logger)org.apache.log4j.Logger.getLogger(aClass)).isEnabledFor(org.apache.log4j.Priority.INFO);
		return result;
	}
	public boolean isWarnEnabled(Class aClass) {
		boolean result = false;
		result = ((org.apache.log4j.Logger)org.apache.log4j.Logger.getLogger(aClass)).isEnabledFor(org.apache.log4j.Priority.WARN);
		return result;
	}

	/**
	 * Looks up logConfig.xml through MelvivexResourceLocator under application ID IS/CO and passes
	 * the URL to DOMConfigurator.
	 */
	private void doConfig(){
		try{
			// The locator receives this IS/CO application ID together with the file name.
			ApplicationID applID = new ApplicationID("IS","CO");
			URL url  = MelvivexResourceLocator.getResourceAsURL(applID, "logConfig.xml");
	        DOMConfigurator.configure(url);
	        return;
		} catch(Exception e){
			throw new RuntimeException("Uable to configure logging: logConfig.xml is missing or not in classpath.");
		}
	}
	
	/**
	 * This getter is not part of the Logger interface, so it is reachable only through the
	 * LoggerImpl type.
	 */
	public boolean getReinitialize() {
		return this.reinitialize;
	}
	
	/**
	 * Passing true defers the reload to the next write call; passing false cancels a pending one.
	 */
	public void setReinitialize(boolean isInitialized){
		this.reinitialize=isInitialized;
	}
}
