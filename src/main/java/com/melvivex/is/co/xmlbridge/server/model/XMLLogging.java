/*
 * Sends text messages at a numeric severity to one logger that the whole class shares and that is
 * built once, when the class loads. Callers use the static log method with one of the level
 * constants. When there is no logger, or sending fails, the message and its level go to standard
 * output instead, so logging never throws a LoggingException to the caller.
 */
package com.melvivex.is.co.xmlbridge.server.model;

import com.melvivex.is.logging.LoggingException;
import com.melvivex.is.logging.LoggingMessage;
import com.melvivex.is.logging.StandardMessageLogID;
import com.melvivex.is.logging.StandardMessageSendingLog;
import com.melvivex.is.util.ApplicationID;
import com.melvivex.is.util.Exceptions;

public class XMLLogging {

    /**
     * Levels rise with severity from 0 to 5 and are passed to the message unchanged.
     */
    public final static int TRACE = 0;          
    public final static int DETAIL = 1;          
    public final static int INFORMATION = 2;
    public final static int WARNING = 3;
    public final static int ERROR = 4;
    public final static int CRITICAL_ERROR = 5;

    private static StandardMessageSendingLog logger = null;

    // static initializer
    static {
        try {
            ApplicationID id = new ApplicationID("IS", "XB");
            logger = new StandardMessageSendingLog( new StandardMessageLogID(id, "XMLLog"));
        } catch (LoggingException e) {
            // If this fails, logger stays null. Every later log call then writes
            // its message to standard output instead.
            e.printStackTrace();
        }
    }
  
  
  public static void log( String aMessage, int aLevel ) {
    if (logger == null) {
      System.out.println("Unable to log message: \"" +
                         aMessage + "\" level: " +
                         aLevel + " due to error: logger not available");
      return;
    }
    try {
        // A new message is built on each call, so calls share only the logger.
        LoggingMessage message = new LoggingMessage();
        message.setMessageText(aMessage);
        message.setSeverity(aLevel);    // options: TRACE, DETAIL, INFORMATION...
        logger.sendMessage(message);
    } catch ( LoggingException exc ) {
      System.out.println("Unable to log message: \"" +
                         aMessage + "\" level: " +
                         aLevel +" due to error: " +
                         Exceptions.getExceptionStackTrace(exc));
    }
  }

}
