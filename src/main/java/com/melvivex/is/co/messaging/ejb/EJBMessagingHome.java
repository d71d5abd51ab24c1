/*
 * Two create overloads build an EJBMessaging bean from a general queue manager, host and channel
 * plus queue settings.
 */
package com.melvivex.is.co.messaging.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBHome;

//
// EJBMessagingHome
//
// Home interface for EJBMessaging.
//
public interface EJBMessagingHome extends EJBHome {
  /**
   * Takes separate read and write queues, each with its own queue manager.
   */
  public EJBMessaging create(
    String aGeneralQueueManager, 
    String aHostName,
    String aChannel,
    String aReadQueueManager, 
    String aReadQueue,
    String aWriteQueueManager, 
    String aWriteQueue
    ) throws CreateException, EJBException, RemoteException;  
  
  /**
   * Takes one queue, its queue manager and an access type.
   */
  public EJBMessaging create(
    String aGeneralQueueManager, 
    String aHostName,
    String aChannel,
    String aQueueManager, 
    String aQueue,
    String aAccessType
    ) throws CreateException, EJBException, RemoteException;  
}
