/*
 * Contract for reading a message from a handler chosen by level and index.
 */
package com.melvivex.is.logging;

interface MessageRetrievingLogInterface
{
  public LoggingMessage retrieveMessage(int aLevel,int aIndex) throws LoggingException;
}
