/*
 * Checked exception that keeps a separately held contained throwable and folds it into reporting.
 * The stack-trace methods print the contained trace first, then a separator banner, then this
 * exception's own trace. getMessage falls back to describing the contained exception when no
 * message of its own was given. All other constructors funnel into the (Throwable, String) one.
 */
package com.melvivex.is.exception;

import com.melvivex.is.util.Strings;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Enhancement to the basic exception class.
 * Added capabilities allow the class to wrap an underlying exception
 * and print its stack trace along with this one.
 */
public class MelvivexException extends Exception {
   protected static final String lineBreak = System.getProperty("line.separator");
   /**
    * Built once when the class loads as line break, banner, line break, so println leaves the
    * banner on its own line between the two traces.
    */
   protected static final String EXCEPTION_SEPERATOR =
      new StringBuffer().append(lineBreak).append("[Contained Within:-------------------------------------------------------------]").append(lineBreak).toString();
   /**
    * Held only in this field; the superclass constructor receives just the message, so the
    * inherited cause chain does not include it.
    */
   protected Throwable containedException = null;

   public MelvivexException(String aMessage) {
      this(null, aMessage);
   }

   public MelvivexException(Throwable aContainedException) {
      this(aContainedException, null);
   }

   public MelvivexException(String aMessage, Throwable aContainedException) {
       this(aContainedException, aMessage);
   }

   public MelvivexException(Throwable aContainedException, String aMessage) {
      super(aMessage);
      containedException = aContainedException;
   }

   public Throwable getContainedException() {
      return containedException;
   }

   /**
    * Prints the inner trace before the outer one, so the output reads from the innermost failure
    * outward.
    */
   public void printStackTrace(PrintWriter aWriter) {
      if (containedException != null) {
         containedException.printStackTrace(aWriter);
         aWriter.println(EXCEPTION_SEPERATOR);
      }
      super.printStackTrace(aWriter);
   }

   public String getMessage() {
      String message = super.getMessage();
      // Blank as well as null messages trigger the fallback. For a contained IOException with
      // message disk full, the result is the class-name line followed by disk full on the next
      // line; a null inner message is appended as the text null.
      if (Strings.isBlankOrNull(message)) {
         if (containedException != null) {
            StringBuffer sb = new StringBuffer(150);
            sb.append("Message for contained exception ").append(containedException.getClass().getName()).append(":").append(lineBreak);
            sb.append(containedException.getMessage());
            message = sb.toString();
         } else {
            message = "No message to display.";
         }
      }
      return message;
   }

   public void printStackTrace(PrintStream aStream) {
      if (containedException != null) {
         containedException.printStackTrace(aStream);
         aStream.println(EXCEPTION_SEPERATOR);
      }
      super.printStackTrace(aStream);
   }

   /**
    * The contained trace goes through its own no-argument method, which writes to System.err, so
    * both traces land on the same stream.
    */
   public void printStackTrace() {
      if (containedException != null) {
         containedException.printStackTrace();
         System.err.println(EXCEPTION_SEPERATOR);
      }
      super.printStackTrace(System.err);
   }
}
