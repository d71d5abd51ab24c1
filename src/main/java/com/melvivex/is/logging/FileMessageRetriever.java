/*
 * Reads a log file written in LoggingMessage's text format back one message per call. The
 * constructor opens the file, each retrieveMessage parses the next line, and close releases the
 * reader. I/O failures are rethrown as LoggingException.
 */
package com.melvivex.is.logging;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

class FileMessageRetriever implements MessageRetriever 
{
  public LoggingMessage retrieveMessage() throws LoggingException
  {
    try
    {
      // At end of file there is no message. A line that fails to parse leaves the message's
      // default fields.
      String line = m_BufferedReader.readLine();
      if (line == null)
      {
        return null;
      }
      LoggingMessage loggingMessage = new LoggingMessage(line);
      return loggingMessage;
    }
    catch (IOException e)
    {
      throw new LoggingException(e);
    }
  }

  /**
   * A missing or unreadable file fails here, before any retrieval.
   */
  public FileMessageRetriever(String aFileName) throws LoggingException
  {
    m_FileName = aFileName;
    try
    {
      m_BufferedReader = new BufferedReader(new FileReader(m_FileName));
    }
    catch (IOException e)
    {
      throw new LoggingException(e);
    }
  }

  public void close() throws LoggingException
  {
    try
    {
      m_BufferedReader.close();
    }
    catch (IOException e)
    {
      throw new LoggingException(e);
    }
  }

  private String m_FileName;
  private BufferedReader m_BufferedReader;
}
