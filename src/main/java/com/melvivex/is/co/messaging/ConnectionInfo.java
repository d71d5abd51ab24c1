/*
 * Records the open and close history of each MessagingImplementation connection. The constructor
 * captures a stack trace and derives the calling module, stamps the open time, logs when
 * TRACE_INFORMATION equals "LOG" in any case, and adds the instance to the static openConnections
 * list. remove moves the instance to closedConnections and records a close trace and time. Both
 * lists are static and shared by every instance; the list getters return shallow copies.
 * closeByJSP finds open entries by their exact open time and closes their MessagingImplementation.
 */
package com.melvivex.is.co.messaging;

import com.melvivex.is.co.util.Logging;
import com.melvivex.is.util.Exceptions;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.jms.JMSException;

/**
 * Tracks configuration information and the open/close history of JMS connections.
 */
public class ConnectionInfo {
	
	private String openCallingModule;
	/**
	 * Field initializers run before the constructor body, so this trace is already set when the
	 * constructor passes it to findCallingModule.
	 */
	private String openStackTrace = buildStackTrace();
	private Date timeOpened;
	private Date lastAccessed;
	
	private String closeCallingModule;
	private String closeStackTrace;
	private Date timeClosed;
	
	private MessagingImplementation messagingImplementation;
	
	private static Vector openConnections = new Vector();
	private static Vector closedConnections = new Vector();
	
	/**
	 * Line separator plus tab; buildStackTrace treats it as the boundary between segments of the
	 * trace text, and logMsg uses it after the header.
	 */
	private static String exceptionBreak = new StringBuffer()
			.append(System.getProperty("line.separator"))
			.append("\t").toString();
	/**
	 * Used only to start the asterisk row, so each row begins on a new, doubly indented line.
	 */
	private static String lineBreak = new StringBuffer()
			.append(System.getProperty("line.separator"))
			.append("\t\t").toString();
	
	private static String asterisks  = new StringBuffer()
			.append(lineBreak)
			.append("*************************************************").toString();
	
	ConnectionInfo(MessagingImplementation messagingImplementation) {
		this.openCallingModule = findCallingModule(openStackTrace);
		this.messagingImplementation = messagingImplementation;
		this.timeOpened = new Date();
		this.lastAccessed = timeOpened;
		if ( MessagingImplementation.TRACE_INFORMATION.equalsIgnoreCase("LOG") ) {
			logMsg("opened", openCallingModule, openStackTrace);
		}
		// Added only after logging; the instance stays listed as open until remove is called.
		openConnections.addElement(this);
	}
	
	/**
	 * Isolates and removes levels from the stacktrace that are not pertinent
	 * @return A refined stack trace string
	 */
	private String buildStackTrace() {
		// Each loop pass drops text up to and including the next separator:
		// "java.lang.Exception\n\tat A\n\tat B..." loses its header after one pass, so five passes
		// drop the header and four frames.
		String stackTrace = Exceptions.getExceptionStackTrace(new Exception());
		for(int i = 0; i < 5; i++) {
			stackTrace = stackTrace.substring(stackTrace.indexOf(exceptionBreak) + exceptionBreak.length());
		}
		return stackTrace.trim();
	}
	
	/**
	 * Used to isolate the information on who invoked the action
	 * @param stack
	 * @return
	 */
	private String findCallingModule(String stack) {
		// Skips the leading "at " and stops before the first "(": "at com.x.Foo.bar(Foo.java:10)"
		// gives "com.x.Foo.bar"; a trace without "(" makes substring throw.
		return stack.substring( 3 , stack.indexOf("("));
	}

	//===================    STATE FUNCTIONS    =======================//
	
	protected void accessed() {
		lastAccessed = new Date();
	}
	
	protected void remove() {
		// closeCallingModule is null until a remove has run, so on a first call the log falls back
		// to the module computed inside remove(String).
		remove(closeCallingModule);
	}
	
	protected void remove(String by) {
		// equals is not overridden, so this removes by identity; calling remove twice adds the
		// instance to closedConnections a second time and overwrites its close data.
		openConnections.removeElement(this);
		closeStackTrace = buildStackTrace();
		closeCallingModule = findCallingModule(closeStackTrace);
		timeClosed = new Date();
		closedConnections.addElement(this);
		if ( MessagingImplementation.TRACE_INFORMATION.equalsIgnoreCase("LOG") ) {
			// by changes only the logged name; closeCallingModule still holds the module derived
			// from the trace.
			logMsg("closed", by == null ? closeCallingModule : by, closeStackTrace);
		}	
	}
	
	private void logMsg(String action, String who, String trace) {
		// Layout: header naming the action and who, the trace, an asterisk row, the
		// implementation's debugInfo, then another asterisk row.
		StringBuffer msg  = new StringBuffer()
		.append("*** JMS connection ").append(action).append(" by ").append(who).append(exceptionBreak)
		.append(trace).append(asterisks)
		.append(messagingImplementation.debugInfo())
		.append(asterisks);
		com.melvivex.is.co.util.Logging.put(msg.toString(), 2, this.getClass().getName());
	}
	
	//===================           GETTERS           =======================//	
	public String getOpenCallingModule() {
		return openCallingModule;
	}

	public String getOpenStackTrace() {
		return openStackTrace;
	}

	public String getCloseCallingModule() {
		return closeCallingModule;
	}

	public String getCloseStackTrace() {
		return closeStackTrace;
	}

	public static String getDefaultValue() {
		return MessagingImplementation.defaultValue;
	}
	
	public String getGeneralQManager() {
		return messagingImplementation.generalQManager;
	}
	
	public String getHostName() {
		return messagingImplementation.hostName;
	}
	
	public String getChannel() {
		return messagingImplementation.channel;
	}
	
	public String getReadQManager() {
		return messagingImplementation.readQManager;
	}

	public String getReadQ() {
		return messagingImplementation.readQ;
	}
	
	public String getWriteQManager() {
		return messagingImplementation.writeQManager;
	}
	
	public String getWriteQ() {
		return messagingImplementation.writeQ;
	}

	public String getQManager() {
		return messagingImplementation.QManager;
	}

	public String getQ() {
		return messagingImplementation.Q;
	}
	
	public String getAccessType() {
		return messagingImplementation.accessType;
	}
	
	public Date getTimeOpened() {
		return timeOpened;
	}

	public Date getLastAccessed() {
		return lastAccessed;
	}
	
	public Date getTimeClosed() {
		return timeClosed;
	}
	
	public static Vector getOpenMQConnections() {
		// Vector.clone copies only the list, so callers can iterate the snapshot while connections
		// open and close, but its elements are the live ConnectionInfo objects.
		return (Vector)openConnections.clone();
	}
	
	public static int howManyOpenConnections() {
		return openConnections.size();
	}

	public static Vector getClosedMQConnections() {
		return (Vector)closedConnections.clone();
	}

	public static int howManyClosedConnections() {
		return closedConnections.size();
	}
	
	public static String getTraceLevel() {
		return MessagingImplementation.TRACE_INFORMATION;
	}
	
	/**
	 * Intended for use with the Tool Line MQ Connections JSP
	 * @param lookupOpenDate
	 */
	public static void closeByJSP(Date lookupOpenDate) {
		// Date.equals compares millisecond times, so every open entry opened in that exact
		// millisecond is closed; the first JMSException ends the loop and later matches stay open.
		try {
			Enumeration enumeration = openConnections.elements();
			while ( enumeration.hasMoreElements() ) {
				ConnectionInfo ci = (ConnectionInfo)enumeration.nextElement();
				if ( ci.getTimeOpened().equals(lookupOpenDate) ) {
					((MessagingImplementation)ci.messagingImplementation).close();
				}
			}
		} catch (JMSException e) {
			// The failure is printed and logged rather than thrown, so the caller gets no sign
			// that the close failed.
			e.printStackTrace();
			Logging.put("Attempt to manually close a JMS Connection failed: " + e.getMessage(), 3, ConnectionInfo.class.getName() );
		}
	}
	
}
