package com.melvivex.is.messaging;

import javax.jms.JMSException;

//
// TransactionMessagingInterface 
//
// Transactional definition of a messaging component.  Adds commit and rollback
// to the reading and writing methods.
//
public interface TransactionMessagingInterface extends MessagingInterface
{  
  // Commit.
  public void commit() throws JMSException;
  
  // Rollback.
  public void rollback() throws JMSException;
}
