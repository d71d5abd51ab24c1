package com.melvivex.is.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * A helper class that provides a static method for retrieving the stack trace information.
 */

public final class Exceptions {

    // ---------------------------- CONSTRUCTOR
    private Exceptions() {
    }

    // ---------------------------- MAIN LOGIC
    /**
     * Returns the stack trace associated with the given exception.
     * 
     * @param aException
     *            exception from which we take the stack trace information
     * @return a String representation of the stack trace elements.
     */
    public final static String getExceptionStackTrace(Throwable aException) {
        // Returns the literal string "null" for a null throwable instead of throwing.
        if (aException == null) {
            return "null";
        }
        StringBuffer out = new StringBuffer();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The PrintStream and toString both use the platform default charset, so the text decodes
        // consistently.
        aException.printStackTrace(new PrintStream(stream));
        out.append(stream.toString());
        out.append(System.getProperty("line.separator"));
        return out.toString();
    }

    /**
     * Returns the current stack trace, starting at the method that called this method.
     * 
     * @return String
     */
    public final static String getStackTrace() {
        // use the exception existing stack trace info
        Exception now = new Exception();
        // The exception is created in getStackTrace, so its top frame is this method rather than
        // getExceptionStackTrace.
        String stackTrace = getExceptionStackTrace(now);

        // remove the exception line and this method's frame from the trace
        String exceptionBreak = System.getProperty("line.separator") + "\t";
        // The first cut drops the "java.lang.Exception" header and the second drops this method's
        // frame. The result starts at the caller. Both cuts depend on printStackTrace ending lines
        // with line.separator followed by a tab.
        stackTrace = stackTrace.substring(stackTrace.indexOf(exceptionBreak) + exceptionBreak.length());
        stackTrace = stackTrace.substring(stackTrace.indexOf(exceptionBreak) + exceptionBreak.length());
        return stackTrace;
    }

}
