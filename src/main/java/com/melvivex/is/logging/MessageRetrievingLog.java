/*
 * Pulls one message from the retriever registered at the given level and position; a non-retriever
 * handler there causes ClassCastException.
 */
package com.melvivex.is.logging;

class MessageRetrievingLog extends LogManager implements MessageRetrievingLogInterface
{
  public LoggingMessage retrieveMessage(int aLevel,int aIndex) throws LoggingException
  {
    LoggingMessage loggingMessage = ((MessageRetriever)m_MessageHandler[aLevel].elementAt(aIndex)).retrieveMessage();
    return loggingMessage;
  }
}
