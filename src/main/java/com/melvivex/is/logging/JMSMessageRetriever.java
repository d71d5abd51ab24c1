/*
 * Retriever with no queue behind it: every call returns null.
 */
package com.melvivex.is.logging;

class JMSMessageRetriever implements MessageRetriever 
{
  public LoggingMessage retrieveMessage()
  {
    return null;
  }
  public void close()
  {
  }
}
