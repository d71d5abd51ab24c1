/*
 * Home interface whose two create methods open the transactional messaging bean on a queue
 * connection given by a general queue manager, a host and a channel.
 */
package com.melvivex.is.co.messaging.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBHome;

//
// EJBTransactionMessagingHome
//
// Home interface for EJBTransactionMessaging.
//
public interface EJBTransactionMessagingHome extends EJBHome {
  /**
   * Takes separate queue managers and queues for reading and for writing.
   */
  public EJBTransactionMessaging create(
    String aGeneralQueueManager, 
    String aHostName,
    String aChannel,
    String aReadQueueManager, 
    String aReadQueue,
    String aWriteQueueManager, 
    String aWriteQueue
    ) throws CreateException, EJBException, RemoteException;  
  
  /**
   * Takes one queue manager and queue, together with an access type.
   */
  public EJBTransactionMessaging create(
    String aGeneralQueueManager, 
    String aHostName,
    String aChannel,
    String aQueueManager, 
    String aQueue,
    String aAccessType
    ) throws CreateException, EJBException, RemoteException;  
}
