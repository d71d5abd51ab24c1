package com.melvivex.is.messaging.ejb;

import com.melvivex.is.messaging.MelvivexMessagingTimeoutException;
import com.melvivex.is.messaging.TransactionMessagingImplementation;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.jms.JMSException;
import javax.jms.TextMessage;

//
// EJBTransactionMessagingBean
//
// Stateful session bean for the TransactionMessagingImplementation class.
//
public class EJBTransactionMessagingBean implements SessionBean {  
  //
  // Session context.
  //
  private SessionContext     ctx;
  
  //
  // State of this bean is wrapped by TransactionMessagingImplementation.
  //
  private TransactionMessagingImplementation state;

  //
  // Creation arguments, kept so that activation can reopen the connection.
  //
  private String[] createArgs;
  
  //             
  // Tell the container what the session context is.           
  //                     
  public void setSessionContext(SessionContext context) throws RemoteException, EJBException
  {
    this.ctx = context;
  }

  //
  // EJB lifecycle methods.  Passivation and removal close the connection.
  //  
  public void ejbActivate() throws RemoteException, EJBException {      
    try {
      String[] args = this.createArgs;
      this.state = args.length == 7
        ? new TransactionMessagingImplementation(args[0], args[1], args[2], args[3], args[4], args[5], args[6])
        : new TransactionMessagingImplementation(args[0], args[1], args[2], args[3], args[4], args[5]);
    } catch (JMSException e) {
    	throw new EJBException(e);
    }
  }
  /**
   * Passivation closes the connection. Closing a transacted session rolls back any uncommitted
   * sends and receives.
   */
  public void ejbPassivate() throws RemoteException, EJBException {
    try {
      this.state.close();
    } catch (JMSException e) {
    	throw new EJBException(e);
    }
  }
  /**
   * Removal also closes. close() does nothing when already closed, so calling close() first is
   * allowed.
   */
  public void ejbRemove() throws RemoteException, EJBException {
    try {
      this.state.close();
    } catch (JMSException e) {
    	throw new EJBException(e);
    }
  }   

  //
  // EJB create method - calls on underlying implementation.
  //  
  public void ejbCreate(
    String aGeneralQueueManager, 
    String aHostName,
    String aChannel,
    String aReadQueueManager, 
    String aReadQueue,
    String aWriteQueueManager, 
    String aWriteQueue
    ) throws CreateException, EJBException, RemoteException
  {
    // Create the basic implementation.
    this.createArgs = new String[] {aGeneralQueueManager, aHostName, aChannel,
      aReadQueueManager, aReadQueue, aWriteQueueManager, aWriteQueue};
    try {
      // The session is transacted: nothing sent or received through this bean is final until
      // commit().
      this.state = new TransactionMessagingImplementation(
        aGeneralQueueManager,
        aHostName,
        aChannel,
        aReadQueueManager, 
        aReadQueue,
        aWriteQueueManager, 
        aWriteQueue);
    } catch (JMSException e) {
    	// Creation failures reach the client as EJBException wrapping the JMSException.
    	throw new EJBException(e);
    }
  }
  
  //
  // EJB access queue create ("READ" or "WRITE").
  //
  public void ejbCreate(
    String aGeneralQueueManager, 
    String aHostName,
    String aChannel,
    String aQueueManager, 
    String aQueue,
    String aAccessType
    ) throws CreateException, EJBException, RemoteException
  {
    // Create the basic implementation.
    this.createArgs = new String[] {aGeneralQueueManager, aHostName, aChannel,
      aQueueManager, aQueue, aAccessType};
    try {
      // Only the READ or WRITE queue is opened, and the other stays null.
      this.state = new TransactionMessagingImplementation(
        aGeneralQueueManager,
        aHostName,
        aChannel,
        aQueueManager, 
        aQueue,
        aAccessType);
    } catch (JMSException e) {
    	throw new EJBException(e);
    }
  }  
  
  //
  // Send text message, receive reply message ID for correlation.
  //
  public String sendTextMessageForReply(TextMessage aTextMessage) throws RemoteException, EJBException
  {
    // Use the implementation.
    try {
      // The request is delivered only at commit(). A reply cannot arrive before commit() has been
      // called.
      return this.state.sendTextMessageForReply(aTextMessage);
    } catch (JMSException e) {
      throw new EJBException(e);
    }
  } 
  
  //
  // Send text message - no reply.
  //
  public void sendTextMessage(TextMessage aTextMessage) throws RemoteException, EJBException
  {
    // Use the implementation.
    try {
      this.state.sendTextMessage(aTextMessage);
    } catch (JMSException e) {
      throw new EJBException(e);
    }
  }
  
  //
  // Retrieve text message, block for up to aTimeOut millis.
  //
  public TextMessage retrieveTextMessage(long aTimeOut) throws RemoteException, EJBException, MelvivexMessagingTimeoutException
  {
    // Use the implementation.
    try {
      // A received message is removed from the queue only at commit(). After rollback() it can be
      // received again.
      return this.state.retrieveTextMessage(aTimeOut);
    } catch (JMSException e) {
      throw new EJBException(e);
    }
  }
  
  //
  // Retrieve text message reply, block for up to aTimeOut millis.  Looks for specified correlation ID.
  //
  public TextMessage retrieveTextMessageReply(String aCorrelationID, long aTimeOut) 
    throws RemoteException, EJBException, MelvivexMessagingTimeoutException
  {
    // Use the implementation.
    try {
      // Call commit() between sendTextMessageForReply and this. Otherwise the request is still
      // unsent and this waits out its timeout.
      return this.state.retrieveTextMessageReply(aCorrelationID, aTimeOut);
    } catch (JMSException e) {
      throw new EJBException(e);
    }
  }
  
  //
  // Create a text message.  Persistence is already set.
  //
  public TextMessage createTextMessage(String aMessage) throws RemoteException, EJBException
  {
    // Use the implementation.
    try {
      return this.state.createTextMessage(aMessage);
    } catch (JMSException e) {
      throw new EJBException(e);
    }
  }
  
  //
  // Close the connection.
  //
  public void close() throws RemoteException, EJBException
  {
    // Use the implementation.
    try {
      // Any uncommitted work is rolled back when the session closes.
      this.state.close();
    } catch (JMSException e) {
      throw new EJBException(e);
    }
  }
  
  //
  // Commit.
  //
  public void commit() throws RemoteException, EJBException
  {
    // Use the implementation.
    try {
      // Sends and receives of this session are committed together.
      this.state.commit();
    } catch (JMSException e) {
      throw new EJBException(e);
    }
  }
  
  //
  // Rollback.
  //
  public void rollback() throws RemoteException, EJBException
  {
    // Use the implementation.
    try {
      // Received messages return to the queue, and uncommitted sends are dropped.
      this.state.rollback();
    } catch (JMSException e) {
      throw new EJBException(e);
    }
  }
}
