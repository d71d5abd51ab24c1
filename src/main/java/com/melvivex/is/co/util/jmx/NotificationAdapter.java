/*
 * Registry that maps handback keys to notification handlers and forwards each incoming
 * notification to the handler under its key. A caller registers with addListener, keeps the
 * returned key and passes it as the handback with the notification. All three methods lock the
 * adapter, so a slow processNotification holds up registration and removal.
 */
package com.melvivex.is.co.util.jmx;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.management.Notification;

public class NotificationAdapter implements Notifiable {

	private HashMap lnkNotificationHandler;

	public NotificationAdapter() {
		lnkNotificationHandler = new HashMap();
	}

	/**
	 * Registering an equal listener again returns its existing key; a new listener is keyed by its
	 * hash code, so a listener whose hashCode is 42 gets key Integer 42.
	 */
	public synchronized Object addListener(NotificationHandler listener) 
	{
		Object returnObject = null;
		
		if(lnkNotificationHandler.containsValue(listener))
		{
			Set keySet = lnkNotificationHandler.keySet();
			Iterator iter = keySet.iterator();
			while(iter.hasNext())
			{
				Object key = iter.next();
				Object object = lnkNotificationHandler.get(key);
				if(object.equals(listener))
				{
					returnObject = key;
					break;
				}
			}
		}
		else
		{
			returnObject = new Integer(listener.hashCode());
			lnkNotificationHandler.put(returnObject,listener);
		}
		return returnObject;
		
	}
	
	public synchronized void removeListener(NotificationHandler listener)
	{
		if(lnkNotificationHandler.containsValue(listener))
		{
			Set keySet = lnkNotificationHandler.keySet();
			Iterator iter = keySet.iterator();
			while(iter.hasNext())
			{
				Object key = iter.next();
				Object object = lnkNotificationHandler.get(key);
				
				if(object.equals(listener))
				{
					lnkNotificationHandler.remove(key);
					// Leaving the loop right after removal keeps the key iterator from being used
					// on a changed map.
					break;
				}
				
			}
		}
	}
	
	/**
	 * <p>
	 * Implement the notify method that is invoked when a notification is brodcast.  The handler 
	 * registered under the handback key is invoked.   
	 * </p>
	 */
	public synchronized void handleNotification(Notification aNotification,
												Object aHandBackRef) throws NotificationHandlerException
	{
		Object object = lnkNotificationHandler.get(aHandBackRef);
		
		if(object != null)
		{
			try
			{
				NotificationHandler nh = (NotificationHandler)object;
				nh.processNotification();
			} 
			catch (RemoteException pEx)
			{
				throw new NotificationHandlerException("Failed to invoke processNotification: " + aNotification.getMessage());
			}
		}
		else
		{
			throw new NotificationHandlerException("Handback object was not valid, addListner before calling this operation");
		}
	}
	
	
}
