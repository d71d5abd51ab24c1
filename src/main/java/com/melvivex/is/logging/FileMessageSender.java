/*
 * Appends each logging message as one formatted line to a file opened in append mode, so existing
 * content is kept; I/O failures become LoggingException.
 */
package com.melvivex.is.logging;

import com.melvivex.is.exception.MelvivexRuntime;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

class FileMessageSender implements MessageSender
{  
  public FileMessageSender(String aFileName) throws LoggingException
  {
    try
    {
      m_FileName = aFileName;
      m_BufferedWriter = new BufferedWriter(new FileWriter(m_FileName,true));
    }
    catch (IOException e)
    {
      throw new LoggingException(e);
    }
    // any other failure (including errors) is printed and rethrown unchecked
    catch (Throwable t)
    {
      t.printStackTrace();
      throw new MelvivexRuntime(t);
    }
  }
  
  public void sendMessage(LoggingMessage aMessage) throws LoggingException
  {
    try
    {
      m_BufferedWriter.write(aMessage.toString());
      m_BufferedWriter.newLine();
      // Flushing after every line puts each message in the file at once, instead of leaving it in
      // the writer's buffer until close.
      m_BufferedWriter.flush();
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
      m_BufferedWriter.close();
    }
    catch (IOException e)
    {
      throw new LoggingException(e);
    }
  }
  
  private BufferedWriter m_BufferedWriter;
  private String m_FileName;
}
