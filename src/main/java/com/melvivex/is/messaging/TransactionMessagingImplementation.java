package com.melvivex.is.messaging;

import javax.jms.JMSException;

//
// TransactionMessagingImplementation
//
// Transactional implementation of MessagingInterface definition.
//
public class TransactionMessagingImplementation extends MessagingImplementation implements TransactionMessagingInterface
{
  // 
  // 7-argument constructor for read/write/input and output queue creation.
  //
  public TransactionMessagingImplementation(
    String aGeneralQueueManager, 
    String aHostName,
    String aChannel,
    String aReadQueueManager, 
    String aReadQueue,
    String aWriteQueueManager, 
    String aWriteQueue
    ) throws JMSException
  {
    // Passing true makes the session transacted. Sends and receives take effect only on commit().
    super(aGeneralQueueManager, aHostName, aChannel, aReadQueueManager, aReadQueue, aWriteQueueManager, aWriteQueue, true);
  }  
  
  //
  // Additional 6-argument constructor.  Only initializes the requested queue
  // for access.
  //
  public TransactionMessagingImplementation(
    String aGeneralQueueManager, 
    String aHostName,
    String aChannel,
    String aQueueManager, 
    String aQueue,
    String aAccessType
    ) throws JMSException
  {
    super(aGeneralQueueManager, aHostName, aChannel, aQueueManager, aQueue, aAccessType, true);
  }  
  
  //
  // Commit the send and/or receive.
  //
  public void commit() throws JMSException
  {
    // Delivers the sends and removes the received messages since the last commit or rollback,
    // together.
    queueSession.commit();
  }
  
  //
  // Rollback the send and/or receive.
  //
  public void rollback() throws JMSException
  {
    // Drops uncommitted sends and makes received messages available for redelivery.
    queueSession.rollback();
  }
}
