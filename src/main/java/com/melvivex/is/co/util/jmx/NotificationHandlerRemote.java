package com.melvivex.is.co.util.jmx;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote view of the handler bean, so NotificationAdapter can register it like any local handler.
 */
public interface NotificationHandlerRemote extends EJBObject, NotificationHandler {
	
	/**
	 * <p>
	 * The method that is invoked when a notification has occured.
	 * </p>
	 */
	public void processNotification() throws RemoteException;
}
