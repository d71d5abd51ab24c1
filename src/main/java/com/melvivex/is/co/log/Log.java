/*
 * Static facade that the rest of the program calls for logging: each static method fetches one
 * shared Log instance, asks it for its Logger, and forwards the call with the caller's class and
 * message. Both the instance and its Logger are created on the first call, and creating the
 * LoggerImpl configures log4j, so the first logging call of any kind is where a missing or broken
 * configuration shows up as a RuntimeException. The enter/exit helpers build their text only when
 * debug is enabled for the class.
 */
package com.melvivex.is.co.log;

/**
 * 
 * <p>Wrapper for Log4j</p>
 * <p>Automatically will load a logConfig.xml file in you classpath to initialize log4j.</p>
 * <p><b><i>will throw a RuntimeException if not found</i></b></p>
 */
public class Log {
		
	/**
	 * Stays null until getStrategy first runs; every static method reaches the Logger only through
	 * getStrategy, so all of them share this one LoggerImpl.
	 */
	private Logger strategy = null;
	private Logger getStrategy(){
		if (strategy == null){
			// The LoggerImpl constructor runs the log4j configuration, so an exception here
			// propagates out of whichever static call came first.
			strategy = new com.melvivex.is.co.log.LoggerImpl();
		}
		return strategy;
	}
	/**
	 * The single Log whose strategy every static method uses; nothing else ever assigns it.
	 */
	private static Log instance = null;
	private static Log getInstance(){
		if (instance == null ){
			instance = new Log();
		}
		return instance;
	}
	
	public static void debug(Class aClass, String aMessage, Throwable aThrown){
		getInstance().getStrategy().debug(aClass, aMessage, aThrown);
	}
	public static void debug(Class aClass, String aMessage){
		getInstance().getStrategy().debug(aClass, aMessage);
	}
	public static void debugEnterMethod(Class aClass, String aMethodName){
		// The check skips building the string when debug is off; e.g. debugEnterMethod(Foo.class,
		// "run") logs "Entered method run - " with the separator and nothing after it.
		if (getInstance().getStrategy().isDebugEnabled(aClass)){
			StringBuffer buff = new StringBuffer("Entered method ");
			buff.append(aMethodName);
			buff.append(" - ");
			getInstance().getStrategy().debug(aClass, buff.toString());
		}
	}
	/**
	 * The message follows the method name: ("done", "run") logs "Exiting method run - done".
	 */
	public static void debugExitMethod(Class aClass, String aMessage, String aMethodName){
		if (getInstance().getStrategy().isDebugEnabled(aClass)){
			StringBuffer buff = new StringBuffer("Exiting method ");
			buff.append(aMethodName);
			buff.append(" - ");
			buff.append(aMessage);
			getInstance().getStrategy().debug(aClass, buff.toString());
		}
	}
	/**
	 * This variant has no separator: "run" logs "Exiting method run".
	 */
	public static void debugExitMethod(Class aClass, String aMethodName){
		if (getInstance().getStrategy().isDebugEnabled(aClass)){
			StringBuffer buff = new StringBuffer();
			buff.append("Exiting method ");
			buff.append(aMethodName);
			getInstance().getStrategy().debug(aClass, buff.toString());
		}
	}
	
	public static void info(Class aClass, String aMessage, Throwable aThrown){
		getInstance().getStrategy().info(aClass, aMessage, aThrown);
	}
	public static void info(Class aClass, String aMessage){
		getInstance().getStrategy().info(aClass, aMessage);
	}
	public static void warn(Class aClass, String aMessage, Throwable aThrown){
		getInstance().getStrategy().warn(aClass, aMessage, aThrown);
	}
	public static void warn(Class aClass, String aMessage){
		getInstance().getStrategy().warn(aClass, aMessage);
	}
	public static void error(Class aClass, String aMessage, Throwable aThrown){
		getInstance().getStrategy().error(aClass, aMessage, aThrown);
	}
	public static void error(Class aClass, String aMessage){
		getInstance().getStrategy().error(aClass, aMessage);
	}
	public static void fatal(Class aClass, String aMessage, Throwable aThrown){
		getInstance().getStrategy().fatal(aClass, aMessage, aThrown);
	}
	public static void fatal(Class aClass, String aMessage){
		getInstance().getStrategy().fatal(aClass, aMessage);
	}

	/**
	 * Level checks go through the same strategy; in LoggerImpl they do not consult the
	 * reinitialize flag.
	 */
	public static boolean isWarnEnabled(Class aClass){
		return Log.getInstance().getStrategy().isWarnEnabled(aClass);
	}
	public static boolean isInfoEnabled(Class aClass){
		return Log.getInstance().getStrategy().isInfoEnabled(aClass);
	}
	public static boolean isDebugEnabled(Class aClass){
		return Log.getInstance().getStrategy().isDebugEnabled(aClass);
	}
}
