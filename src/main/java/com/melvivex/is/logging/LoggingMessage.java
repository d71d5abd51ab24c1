/*
 * Holds one log entry (its text, timestamp and a severity code from TRACE 0 to CRITICAL_ERROR 5)
 * and converts it to and from a single text line. toString and fromString share LOG_TEXT_FORMAT,
 * so file senders write lines that file retrievers can parse back. Static helpers map severity
 * codes to display names and back.
 */
package com.melvivex.is.logging;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;

public class LoggingMessage implements Serializable 
{
    String messageText = null;
    /**
     * Defaults to the creation time, so the no-argument constructor or a parse failure leaves the
     * current time.
     */
    Calendar dateTime = Calendar.getInstance();
    int severity = 0;
    
    public LoggingMessage()
    {

    }

    public LoggingMessage(String aLine)
    {
      fromString(aLine);
    }
    
    public LoggingMessage(String aMessageText, Calendar aDateTime,int aSeverity)
    {
      setMessageText(aMessageText);
      setDateTime(aDateTime);
      setSeverity(aSeverity); 
    }
    
    /**
     * Example: severity 4 with text disk full renders as the timestamp, then (4), then disk full;
     * on parsing, {2} takes the rest of the line.
     */
    static final String LOG_TEXT_FORMAT = "{0,date,MM/dd/yyyy HH:mm:ss:SSS} ({1}) {2}";
    
    public String toString()
    {
      Object[] objects = {getDateTime().getTime(),new Integer(getSeverity()),getMessageText()};
      String result = MessageFormat.format(LOG_TEXT_FORMAT,objects);
      return result;
    }
    
    public void setMessageText(String aMessageText)
    {
      messageText = aMessageText;
    }  
    
    public String getMessageText()
    {
      return messageText;
    }

    public void setDateTime(Calendar aDateTime)
    {
      dateTime = aDateTime;
    }  
    
    public Calendar getDateTime()
    {
      return dateTime;
    }
    
    public void setSeverity(int aSeverity)
    {
      severity = aSeverity;
    }  
    
    public int getSeverity()
    {
      return severity;
    }
    
    public boolean equals(LoggingMessage aLoggingMessage)
    {
      if (messageText.equals(aLoggingMessage.getMessageText()) &&
          dateTime.equals(aLoggingMessage.getDateTime()) &&
          severity == aLoggingMessage.getSeverity())
      {
        return true;  
      }
      return false;
    }  

    public void fromString(String aLogLine)
    {
      try
      {
        MessageFormat mf = new MessageFormat(LOG_TEXT_FORMAT);
        Object o[] = mf.parse(aLogLine);
        // Fields are set in order, so a failure at the severity step leaves the new time but the
        // old severity and text.
        dateTime.setTime((Date)o[0]);
        // Without a format type, {1} parses back as a String, hence parseInt.
        severity = java.lang.Integer.parseInt((String)o[1]);
        messageText = (String)o[2];
      }
      catch (Exception e)
      {
        System.out.println("Error in format of aLogLine in Message.fromString()");
      }
    }

    /**
     * Inverse of severityValue for codes 0 to 5; any other code throws LoggingException.
     */
    public static String severityDescription(int severity) throws LoggingException
    {
      switch (severity)
      {
        case TRACE :
          return "Trace";
        case DETAIL :
          return "Detail";
        case INFORMATION :
          return "Information";
        case WARNING :
          return "Warning";
        case ERROR :
          return "Error";
        case CRITICAL_ERROR :
          return "Critical Error";
        default:
          throw new LoggingException(severity + " is not a valid logging severity");
      }
    }

    public static int severityValue(String aSeverityDescription) throws LoggingException
    {
      // Matching ignores case, and any description starting with critical, such as Critical Error,
      // maps to 5.
      aSeverityDescription = aSeverityDescription.toLowerCase();
      if (aSeverityDescription.equals("trace"))
      {
        return TRACE;
      }  
      else if (aSeverityDescription.equals("detail"))
      {
        return DETAIL;
      }  
      else if (aSeverityDescription.equals("information"))
      {
        return INFORMATION;
      }  
      else if (aSeverityDescription.equals("warning"))
      {
        return WARNING;
      }  
      else if (aSeverityDescription.equals("error"))
      {
        return ERROR;
      }
      else if (aSeverityDescription.startsWith("critical"))
      {
        return CRITICAL_ERROR;
      }  
      else 
      {
        throw new LoggingException(aSeverityDescription + " is not a valid logging severity");
      }
    }
    
    public static final int TRACE = 0;
    public static final int DETAIL = 1;
    public static final int INFORMATION = 2;
    public static final int WARNING = 3;
    public static final int ERROR = 4;
    public static final int CRITICAL_ERROR = 5;
    /**
     * Highest code; LogManager sizes its per-level handler arrays as MAX_ERROR_LEVEL + 1 = 6.
     */
    public static final int MAX_ERROR_LEVEL = CRITICAL_ERROR;
}
