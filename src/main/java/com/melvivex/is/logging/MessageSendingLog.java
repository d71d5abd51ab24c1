/*
 * Passes each message to every sender registered at exactly its severity, in order; one failing
 * sender stops the rest.
 */
package com.melvivex.is.logging;

class MessageSendingLog extends LogManager implements MessageSendingLogInterface
{
  public void sendMessage(LoggingMessage aMessage) throws LoggingException
  {
    for (int i = 0;i < m_MessageHandler[aMessage.getSeverity()].size();i++)
    {
      ((MessageSender)m_MessageHandler[aMessage.getSeverity()].elementAt(i)).sendMessage(aMessage);
    }
  }
}
