/*
 * Handler that yields stored logging messages one at a time.
 */
package com.melvivex.is.logging;

interface MessageRetriever extends MessageHandler 
{
  public LoggingMessage retrieveMessage() throws LoggingException;
}
