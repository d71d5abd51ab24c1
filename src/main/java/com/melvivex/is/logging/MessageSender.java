/*
 * Handler that delivers a logging message to some destination.
 */
package com.melvivex.is.logging;

interface MessageSender extends MessageHandler 
{
  public void sendMessage(LoggingMessage aMessage) throws LoggingException;
}
