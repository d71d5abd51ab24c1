/*
 * Remote client view of the messaging operations. Each call may fail with RemoteException or
 * EJBException, and the two retrieve calls also declare the timeout exception.
 */
package com.melvivex.is.messaging.ejb;

import com.melvivex.is.messaging.MelvivexMessagingTimeoutException;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.EJBObject;
import javax.jms.TextMessage;

//
// EJBMessaging
//
// EJB remote interface for the non-transactional messaging bean.
//
public interface EJBMessaging extends EJBObject {
  public String sendTextMessageForReply(TextMessage aTextMessage) throws RemoteException, EJBException;
  public void sendTextMessage(TextMessage aTextMessage) throws RemoteException, EJBException;
  /**
   * A timeout of 0 waits with no limit; otherwise an empty wait raises the timeout exception.
   */
  public TextMessage retrieveTextMessage(long aTimeOut) throws RemoteException, EJBException, MelvivexMessagingTimeoutException;
  public TextMessage retrieveTextMessageReply(String aCorrelationID, long aTimeOut) throws RemoteException, EJBException, MelvivexMessagingTimeoutException;
  public TextMessage createTextMessage(String aMessage) throws RemoteException, EJBException;
  public void close() throws RemoteException, EJBException;  
}
