package com.melvivex.is.messaging;

import javax.jms.JMSException;
import javax.jms.TextMessage;

//
// MessagingInterface 
//
// Non-transactional definition of a messaging component.  Supports reading and writing 
// methods.
//
public interface MessagingInterface { 
  //
  // No timeout value supplied.
  //
  static final long NO_TIMEOUT = 0;
    
  //
  // Send a text message, return reply message ID.
  //
  public String sendTextMessageForReply(TextMessage aTextMessage) throws JMSException;   
  
  //
  // Send a text message, no reply.
  //
  public void sendTextMessage(TextMessage aTextMessage) throws JMSException;
  
  //
  // Retrieve a text message.  Supply a time-out value to limit the wait.
  // Supplying 0 as the time-out value tells the method to wait indefinitely.
  //
  public TextMessage retrieveTextMessage(long aTimeOut) throws JMSException, MelvivexMessagingTimeoutException;
  
  //
  // Retrieve a text message reply.  Same as above except looks only for messages with 
  // the correlation ID passed in the method.
  //
  public TextMessage retrieveTextMessageReply(String aCorrelationID, long aTimeOut) throws JMSException, MelvivexMessagingTimeoutException;
  
  //
  // Create a text message.
  //
  public TextMessage createTextMessage(String aMessage) throws JMSException;
  
  //
  // Close the connection.
  //
  public void close() throws JMSException;  
}
