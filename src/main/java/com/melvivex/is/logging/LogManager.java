/*
 * Keeps message handlers in one list per severity, 0 through MAX_ERROR_LEVEL, so that senders and
 * retrievers can be registered, looked up and removed by level and position, and all closed
 * together.
 */
package com.melvivex.is.logging;

import java.util.Vector;

class LogManager implements LogManagerInterface
{
  public LogManager()
  {
    for (int i = 0;i <= LoggingMessage.MAX_ERROR_LEVEL;i++)
    {
      m_MessageHandler[i] = new Vector();
    }
  }

  public int getLoggingLevel()
  {
    return m_LoggingLevel;
  }

  public void setLoggingLevel(int aLoggingLevel)
  {
    m_LoggingLevel = aLoggingLevel;
  }

  /**
   * Returns the list's new size, so the handler just added sits at the returned value minus 1; a
   * level outside 0 to 5 throws ArrayIndexOutOfBoundsException.
   */
  public int addMessageHandler(int aLevel,MessageHandler aMessageHandler)
  {
    m_MessageHandler[aLevel].addElement(aMessageHandler);
    return m_MessageHandler[aLevel].size();
  }

  public MessageHandler getMessageHandler(int aLevel,int aIndex)
  {
    return (MessageHandler)m_MessageHandler[aLevel].elementAt(aIndex);
  }

  public void removeMessageHandler(int aLevel,int aIndex)
  {
        // Later handlers shift down one place, so saved indices above aIndex become stale.
        m_MessageHandler[aLevel].removeElementAt(aIndex);
  }

  /**
   * Every handler is closed; the first LoggingException raised is thrown after all have been tried.
   */
  public void close() throws LoggingException
  {
    LoggingException firstError = null;
    for (int i = 0;i <= LoggingMessage.MAX_ERROR_LEVEL;i++)
    {
      // A handler registered at several levels is closed once per registration.
      for (int j = 0;j < m_MessageHandler[i].size();j++)
      {
        try
        {
          ((MessageHandler)m_MessageHandler[i].elementAt(j)).close();
        }
        catch (LoggingException e)
        {
          if (firstError == null)
          {
            firstError = e;
          }
        }
      }
    }
    if (firstError != null)
    {
      throw firstError;
    }
  }

  Vector m_MessageHandler[] = new Vector[LoggingMessage.MAX_ERROR_LEVEL + 1];
  private int m_LoggingLevel;
}
