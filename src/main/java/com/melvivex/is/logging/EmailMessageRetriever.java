/*
 * Satisfies the retriever contract with no source behind it: every retrieval yields null and
 * closing releases nothing.
 */
package com.melvivex.is.logging;

//===============================================================================================
// Placeholder; no messages are retrieved from e-mail
//===============================================================================================
class EmailMessageRetriever implements MessageRetriever
{
  public LoggingMessage retrieveMessage()
  {
    return null;
  }
  public void close()
  {
  }
}
