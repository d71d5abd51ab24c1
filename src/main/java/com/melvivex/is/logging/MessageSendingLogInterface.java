/*
 * Public contract for sending a logging message to a log.
 */
package com.melvivex.is.logging;

public interface MessageSendingLogInterface
{
  public void sendMessage(LoggingMessage aMessage) throws LoggingException;
}
