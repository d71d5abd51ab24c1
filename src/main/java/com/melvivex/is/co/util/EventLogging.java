/*
 * Builds a timestamped message and passes it, with the event source, numeric id and type code, as
 * command-line arguments to an external program run through Executor. If that program's exit code
 * is nonzero, the same text goes to Logging instead. The Throwable overloads turn the stack trace
 * into text, either after the message or on its own, and then delegate to the first method.
 */
package com.melvivex.is.co.util;

import com.melvivex.is.util.Dates;
import com.melvivex.is.util.Exceptions;

import java.util.GregorianCalendar;

public class EventLogging {

    public static void log(String aMessage, String aEventSource, int aEventId, EventLoggingType aType) {
        // get the time
        String timeStamp = Dates.gregorianCalendarToStringTimestamp(new GregorianCalendar());

        // write the message to the event viewer
        String logWithTime = new StringBuffer().append(timeStamp).append(" ").append(aMessage).toString();
        Integer eventId = new Integer(aEventId);

        // The starting value is always replaced by the exit code from Executor.
        int result = 1;
        // build the event log command

        String[] cmdArray = {
            m_exeName.trim(),
            String.valueOf(aEventSource),
            eventId.toString(),
            aType.getValue(),
            logWithTime
        };

        // Executor also returns -1 when the program cannot be started or the wait is interrupted,
        // so those cases also fall back to Logging.
        result = Executor.execute(cmdArray);
        if (result != 0) {
            // if not able to write to event viewer write to error log
            Logging.put(logWithTime, 5, eventId.toString());
        }
    }


    public static void log(String aMessage, Throwable e, String aEventSource, int aEventId, EventLoggingType aType) {
        String mess = new StringBuffer().append(aMessage).append(" ").append(Exceptions.getExceptionStackTrace(e)).toString();
        log(mess, aEventSource, aEventId, aType);
    }

    public static void log(Throwable e, String aEventSource, int aEventId, EventLoggingType aType) {
        String exMess = Exceptions.getExceptionStackTrace(e);
        log(exMess, aEventSource, aEventId, aType);
    }

    /**
     * This is the first element of the command array; the trailing space is removed by the trim()
     * call where it is used.
     */
    private static String m_exeName = "isca104 ";
}
