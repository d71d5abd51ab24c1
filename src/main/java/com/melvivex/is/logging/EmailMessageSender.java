/*
 * Mails logging messages while throttling repeats of the same text. Each send is counted in a
 * buffer keyed by message text; texts within the limit are mailed at once, and later repeats are
 * held. One Swing timer shared by all senders calls flushBuffer on each of them, which mails one
 * summary per held text and resets its counts. Mail goes to the constructor's addresses, or to
 * admin addresses from logging.properties when that list is empty.
 */
package com.melvivex.is.logging;

import com.melvivex.is.exception.MelvivexException;
import com.melvivex.is.util.ApplicationID;
import com.melvivex.is.util.Email;
import com.melvivex.is.util.MelvivexProperties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import javax.mail.internet.InternetAddress;
import javax.swing.Timer;

class EmailMessageSender implements MessageSender,ActionListener
{
  private static final String SEPERATOR = "-----------------------------------------------------------------------------------\n";
  private static final String ADMIN_MSG = "This message does not have any recipient(s) setup in is/co/logging.properties file.\n";
  InternetAddress toAddress [] = null;
  InternetAddress toAdmin [] = null;
  private String primaryHost;
  private String backupHost;
  private String from;
  private String platform;
  private String fromUser;
  private StandardMessageLogID logID;
  /**
   * Per-text count that may still be mailed directly; read from number.emails.before.buffering,
   * default 10.
   */
  private int msgsBeforeBuffering; 
  /**
   * Read from milliseconds.between.buffer.flush, default 120000; drives the timer if this sender
   * creates it, and is shown as minutes in summaries.
   */
  private int millisecondsToBuffer;
    
  // all senders share one timer that periodically flushes their buffers
  public EmailMessageSender(StandardMessageLogID aLogID, InternetAddress[] aToAddress) 
    throws LoggingException 
  {
    logID = aLogID;
    toAddress = aToAddress;
    // Must run before the timer is built so that millisecondsToBuffer is already set.
    loadProperties(logID.getApplID());
    if (timer == null)
    {
      timer = new Timer(millisecondsToBuffer,this);
      timer.setRepeats(true);
      timer.start();
    }
    else
    {
      timer.addActionListener(this);
    }
  }
  
  public void actionPerformed(ActionEvent e)
  {
    flushBuffer();
  }
    
  public void sendMessage(LoggingMessage aMessage) throws LoggingException
  {
    // A held message is not mailed now; only its count remains for the next flush summary.
    if (msgIsNotBuffered(aMessage)) 
    {
      sendEmail(aMessage,0);
    } 
  }

  
  private void sendEmail(LoggingMessage aMessage,int bufferedQty) throws LoggingException
  {
    try
    {  
      StringBuffer subject = new StringBuffer(LoggingMessage.severityDescription(aMessage.getSeverity()));
      subject.append(" message from ");
      subject.append(platform);
      subject.append(introString(aMessage.getMessageText()));
      StringBuffer body;
        
      // Flushes pass a count above the limit and get the summary wording; direct sends pass 0.
      // With defaults, 11 occurrences add (11 times in 2 minutes), since 120000 / 60000.0 formats
      // as 2.
      if (bufferedQty >= msgsBeforeBuffering) 
      {
        String bufQty = df.format(bufferedQty);
        String bufMin = df.format(millisecondsToBuffer / (1000*60.0));
        subject.append(" (");
        subject.append(bufQty);
        subject.append(" times in ");
        subject.append(bufMin);
        subject.append(" minutes)");
        body = new StringBuffer("*** This message was logged ");
        body.append(bufQty);
        body.append(" times in the last ");
        body.append(bufMin);
        body.append(" minutes.\n");
        body.append(SEPERATOR);
      } 
      else 
      {
        body = new StringBuffer(SEPERATOR);
      }
        
      Email email = null;
      if (toAddress.length > 0)
      {
        email = new Email(toAddress);
      }
      else
      {
        subject.append(" (ADMIN)");
        body.append(ADMIN_MSG);
        email = new Email(toAdmin);
      }
      
      body.append("  ApplicationID = ");
      body.append(logID.getApplID().getFullID().toUpperCase());
      body.append("\n");
      body.append("          Label = ");
      body.append(logID.getLabel());
      body.append("\n");
      body.append(SEPERATOR);
      body.append("\n");
      body.append(aMessage.getMessageText());
      email.sendMessage(subject.toString(),body.toString());
    } 
    catch (MelvivexException e)
    {
      throw new LoggingException(e);
    }
  }

  
  // false once the same text has been logged more than msgsBeforeBuffering times
  private synchronized boolean msgIsNotBuffered(LoggingMessage aMessage) 
  {
    // Messages with equal text share one entry, so a summary reuses the first one's severity
    // whatever severities the repeats had.
    if (buffer.containsKey(aMessage.getMessageText())) 
    {
      BufferedLoggingMessage bufferedLoggingMessage = 
        (BufferedLoggingMessage) buffer.get(aMessage.getMessageText());
      bufferedLoggingMessage.incrementNumberOfOccurrances();
      // Once a text passes the limit it stays held back until a flush mails the summary and
      // resets its counts.
      if (bufferedLoggingMessage.getTotalOccurances() > msgsBeforeBuffering)
      {
        // With limit 10, occurrences 1 to 10 return true and are mailed; the 11th onward return
        // false.
        return false;
      }  
      return true;
    }
    else 
    {
      BufferedLoggingMessage bufferedLoggingMessage = 
        new BufferedLoggingMessage(aMessage);
      buffer.put(aMessage.getMessageText(),bufferedLoggingMessage);
      return true;
    }
  }
  
  /**
   * Entries counted above the limit get one summary mail and both counts restart at 0. All other
   * entries are dropped, so a text that went quiet starts over with direct sends.
   */
  private synchronized void flushBuffer()
  {
    try
    {
      // Removing through the iterator avoids ConcurrentModificationException; TreeMap order sends
      // summaries sorted by text.
      Iterator keyIterator = buffer.keySet().iterator();
      while(keyIterator.hasNext())
      {
        String key = (String)keyIterator.next();
        BufferedLoggingMessage data = (BufferedLoggingMessage)buffer.get(key);
        // The count includes messages already mailed directly: with limit 10, ten direct sends
        // plus five held ones give one summary saying 15 times.
        if (data.getOccurances() > msgsBeforeBuffering)
        {
          sendEmail(data.getOriginalLoggingMessage(),data.getOccurances());
          data.setOccurances(0);
          data.totalOccurances = 0;
        }
        else
        {
          keyIterator.remove();
        }
      }      
    }  
    catch (LoggingException le)
    {
      // A failed mail ends this pass; the failing entry and those after it keep their counts for
      // the next tick.
      le.printStackTrace();
    }
  }
  
  public void close()
  {
    // Detached first so the timer cannot flush this sender again; the shared timer keeps running
    // for the other senders.
    timer.removeActionListener(this);
    flushBuffer();
  }  
  
   private String introString(String fullString) 
  {
    // Text of up to 50 characters is kept whole; longer text is cut at its last space at or before
    // index 50, or at 50 if no space lies past index 0, and then gets ... appended. The result is
    // prefixed with a dash for the subject.
    int introMax = 50;
    String returnString;
    if (fullString.length() <= introMax) 
    { //smaller than maximum intro string length -> no ellipses
      returnString = fullString;
    } 
    else 
    { //larger than maximum intro string length -> use ellipses
      int wordBreak = fullString.lastIndexOf(' ', introMax);
      if (wordBreak > 0) 
      { //we found a word break in the allowed space
        returnString = new StringBuffer().append(fullString.substring(0, wordBreak).trim()).append("...").toString();
      } 
      else 
      { //no word break found in allowed space -> chop at maximum length
        returnString = new StringBuffer().append(fullString.substring(0, introMax)).append("...").toString();
      }
    }
    return new StringBuffer().append(" - ").append(returnString).toString();
  }

  private void loadProperties(ApplicationID anApplicationID)
  {
    try
    {
      MelvivexProperties kp = new MelvivexProperties("logging.properties",new ApplicationID("IS","CO"));
      Vector toAdminVector = new Vector();
      for (Enumeration e = kp.propertyNames();e.hasMoreElements();)
      {
        String key = (String)e.nextElement();
        if (key.startsWith("email.admin.toAddress"))
        {
          toAdminVector.addElement(kp.getProperty(key));
        }  
      }
      msgsBeforeBuffering = Integer.parseInt(kp.getProperty("number.emails.before.buffering","10"));
      millisecondsToBuffer = Integer.parseInt(kp.getProperty("milliseconds.between.buffer.flush","120000"));
      toAdmin = new InternetAddress [toAdminVector.size()];
      for (int i = 0;i < toAdminVector.size();i++)
      {
        toAdmin[i] = new InternetAddress((String)toAdminVector.elementAt(i));
      }
        
      platform = InetAddress.getLocalHost().getHostName();
      fromUser = System.getProperty("user.name");
      from = new StringBuffer().append(fromUser).append("@").append(platform).toString();
    }
    catch (Exception e)
    {
      // Any failure, such as a bad address or an unknown host, leaves the constructor as an
      // unchecked RuntimeException carrying only the message.
      throw new RuntimeException(e.getMessage());
    }
  }
  
  protected void finalize() throws Throwable
  {
    close();
  }

  /**
   * Buffer entry: the first message seen for a text plus two counts that start at 1, rise together
   * and are both reset to 0 by a flush.
   */
  class BufferedLoggingMessage
  {
    LoggingMessage originalLoggingMessage;
    
    public BufferedLoggingMessage(LoggingMessage aLoggingMessage)
    {
      originalLoggingMessage = aLoggingMessage;
      occurances = 1;
      totalOccurances = 1;
    }
    
    public LoggingMessage getOriginalLoggingMessage()
    {
      return originalLoggingMessage;
    }
    
    public void incrementNumberOfOccurrances()
    {
      occurances++;
      totalOccurances++;
    }

    public int getOccurances()
    {
      return occurances;
    }

    public void setOccurances(int aNumber)
    {
      occurances = aNumber;
    }
    
    public int getTotalOccurances()
    {
      return totalOccurances;
    }
    
    int occurances = 0;
    int totalOccurances = occurances;
  }

  private TreeMap buffer = new TreeMap();
  private DecimalFormat df = new DecimalFormat("#,##0.###");
  /**
   * Shared by all senders; its delay is the millisecondsToBuffer of the sender that created it,
   * and later senders only add themselves as listeners.
   */
  private static Timer timer = null;
}
