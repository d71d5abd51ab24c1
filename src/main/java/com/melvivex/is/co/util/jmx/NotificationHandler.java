/*
 * Callback for a notification; RemoteException lets remote beans implement it.
 */
package com.melvivex.is.co.util.jmx;

import java.rmi.RemoteException;

public interface NotificationHandler {
	public void processNotification() throws RemoteException;
	
}
