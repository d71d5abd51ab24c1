/*
 * Prints each logging message's formatted line to standard output; close does nothing.
 */
package com.melvivex.is.logging;

class ConsoleMessageSender implements MessageSender
{
  public void sendMessage(LoggingMessage aMessage)
  {
    System.out.println(aMessage);
  }
  public void close()
  {
  }
}
