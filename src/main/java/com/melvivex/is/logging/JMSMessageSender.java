/*
 * Publishes logging messages to a JMS queue through a MessagingImplementation opened in WRITE mode
 * at construction. JMS failures in any step are rethrown as LoggingException.
 */
package com.melvivex.is.logging;

import com.melvivex.is.co.messaging.MessagingImplementation;

import javax.jms.JMSException;
import javax.jms.TextMessage;

class JMSMessageSender implements MessageSender
{
  public JMSMessageSender(String aLocalQueueManager,String aHostName,String aChannel,String aWriteQueueManager,String aWriteQueue) throws LoggingException
  {
    try
    {
      messagingImplementation = new MessagingImplementation(aLocalQueueManager,aHostName,aChannel,aWriteQueueManager,aWriteQueue,"WRITE");
    }
    catch (JMSException e)
    {
      throw new LoggingException(e);
    }
  }

  public void sendMessage(LoggingMessage aMessage) throws LoggingException
  {
    try
    {
      // Only the message text is sent; severity and timestamp are not carried in the JMS message.
      TextMessage textMessage = messagingImplementation.createTextMessage(aMessage.getMessageText());
      messagingImplementation.sendTextMessage(textMessage);
    }
    catch (JMSException e)
    {
      throw new LoggingException(e);
    }
  }
  public void close() throws LoggingException
  {
    try
    {
      messagingImplementation.close();
    }
    catch (JMSException e)
    {
      throw new LoggingException(e);
    }
  }

  MessagingImplementation messagingImplementation;
}
