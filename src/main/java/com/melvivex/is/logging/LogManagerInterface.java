/*
 * Contract for level-indexed handler registries: store a logging level, add, fetch and remove
 * handlers per level, and close them all.
 */
package com.melvivex.is.logging;

import java.io.Serializable;

interface LogManagerInterface extends Serializable
{
  public int getLoggingLevel();
  public void setLoggingLevel(int aLoggingLevel);
  public int addMessageHandler(int aLevel,MessageHandler aMessageHandler);
  public MessageHandler getMessageHandler(int aLevel,int aIndex);
  public void removeMessageHandler(int aLevel,int aIndex);
  public void close() throws LoggingException;
}
