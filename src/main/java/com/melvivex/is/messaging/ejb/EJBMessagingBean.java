package com.melvivex.is.messaging.ejb;

import com.melvivex.is.messaging.MelvivexMessagingTimeoutException;
import com.melvivex.is.messaging.MessagingImplementation;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.jms.JMSException;
import javax.jms.TextMessage;

//
// EJBMessagingBean
//
// Stateful session bean for the MessagingImplementation class.
//
public class EJBMessagingBean implements SessionBean {  
  //
  // Session context.
  //
  private SessionContext     ctx;
  
  //
  // State of this bean is wrapped by MessagingImplementation.
  //
  private MessagingImplementation state;
  
  //             
  // Tell the container what the session context is.           
  //                     
  public void setSessionContext(SessionContext context) throws RemoteException, EJBException
  {
    this.ctx = context;
  }

  //
  // EJB methods ignored in stateful bean context.
  //  
  public void ejbActivate() throws RemoteException, EJBException {      
  }
  /**
   * Passivation does not close the connection. It is released through close() or on removal.
   */
  public void ejbPassivate() throws RemoteException, EJBException {
  }
  public void ejbRemove() throws RemoteException, EJBException {
    if (this.state != null) {
      try {
        this.state.close();
        this.state = null;
      } catch (JMSException e) {
        throw new EJBException(e);
      }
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
    String aWriteQueue) throws CreateException, EJBException, RemoteException
  {
    // Create the basic implementation.
    try {
      // This session is non-transacted and auto-acknowledged, so each receive is final once it
      // returns.
      this.state = new MessagingImplementation(
        aGeneralQueueManager,
        aHostName,
        aChannel,
        aReadQueueManager, 
        aReadQueue,
        aWriteQueueManager, 
        aWriteQueue);
    } catch (JMSException e) {
      // Wrapping reports the JMS failure to the container as a system exception.
      throw new EJBException(e);
    }
  }
  
  //
  // Access queue ("READ" or "WRITE") EJB create method.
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
    try {
      // Only the READ or WRITE queue exists afterwards. An access type other than those two fails
      // here.
      this.state = new MessagingImplementation(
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
      // MelvivexMessagingTimeoutException passes through unwrapped. Only JMSException becomes
      // EJBException.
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
      return this.state.retrieveTextMessageReply(aCorrelationID, aTimeOut);
    } catch (JMSException e) {
      throw new EJBException(e);
    }
  }
  
  //
  // Create a text message.  Persistence is already set.
  //
  public TextMessage createTextMessage(String aMessage) throws RemoteException, EJBException, MelvivexMessagingTimeoutException
  {
    // Use the implementation.
    try {
      // The message comes from this bean's own session with delivery mode PERSISTENT.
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
      // After this the wrapped session and connection are null, so further calls on this bean
      // fail.
      this.state.close();
      this.state = null;
    } catch (JMSException e) {
      throw new EJBException(e);
    }
  }
}
