/*
 * Unchecked counterpart of the checked wrapper exception in this package, with the same
 * contained-throwable field, separator banner and message fallback. The writer and stream printing
 * methods emit the contained trace, the banner and then this trace. Constructors without a
 * throwable leave the field null, so the printing methods then print only this exception's trace.
 */
package com.melvivex.is.exception;

import com.melvivex.is.util.Strings;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * RuntimeException that can wrap an underlying exception.
 */
public class MelvivexRuntime extends RuntimeException {
   protected static final String lineBreak = System.getProperty("line.separator");
   protected static final String EXCEPTION_SEPERATOR =
      new StringBuffer().append(lineBreak).append("[Contained Within:-------------------------------------------------------------]").append(lineBreak).toString();
   /**
    * Not passed to RuntimeException, so getCause does not return it; it is read through
    * getContainedException.
    */
   protected Throwable containedException = null;

   public MelvivexRuntime(String aMessage) {
      this(null, aMessage);
   }

   public MelvivexRuntime(Throwable aContainedException) {
      this(aContainedException, null);
   }

   public MelvivexRuntime(Throwable aContainedException, String aMessage) {
      super(aMessage);
      containedException = aContainedException;
   }

   public Throwable getContainedException() {
      return containedException;
   }

   public void printStackTrace(PrintWriter aWriter) {
      if (containedException != null) {
         containedException.printStackTrace(aWriter);
         aWriter.println(EXCEPTION_SEPERATOR);
      }
      super.printStackTrace(aWriter);
   }

   public String getMessage() {
      String message = super.getMessage();
      // Blank messages count as missing too; with no contained exception the fixed fallback text
      // is returned.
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
    * The inherited no-argument method prints to System.err through the PrintStream overload above,
    * so the contained trace and banner still appear.
    */
   public void printStackTrace() {
      super.printStackTrace();
   }
}
