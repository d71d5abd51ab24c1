/*
 * Remote client view of the transactional messaging operations: the non-transactional calls plus
 * commit and rollback over the session's sends and receives.
 */
package com.melvivex.is.messaging.ejb;

import com.melvivex.is.messaging.MelvivexMessagingTimeoutException;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.EJBObject;
import javax.jms.TextMessage;

//
// EJBTransactionMessaging
//
// EJB remote interface for the transactional messaging bean.
//
public interface EJBTransactionMessaging extends EJBObject {
  public String sendTextMessageForReply(TextMessage aTextMessage) throws RemoteException, EJBException;
  public void sendTextMessage(TextMessage aTextMessage) throws RemoteException, EJBException;
  public TextMessage retrieveTextMessage(long aTimeOut) throws RemoteException, EJBException, MelvivexMessagingTimeoutException;
  public TextMessage retrieveTextMessageReply(String aCorrelationID, long aTimeOut) throws RemoteException, EJBException, MelvivexMessagingTimeoutException;
  public TextMessage createTextMessage(String aMessage) throws RemoteException, EJBException;
  public void close() throws RemoteException, EJBException;
  /**
   * In a transacted session, sends and receives take effect only on commit, so callers commit
   * after each unit of work.
   */
  public void commit() throws RemoteException, EJBException;
  /**
   * Rollback discards pending sends and returns received messages to the queue.
   */
  public void rollback() throws RemoteException, EJBException;
}
