package com.melvivex.is.co.util.jmx;

import javax.management.Notification;

/**
 * <p>
 * Define the interface that is used by the notification adapter at the entity 
 * bean ojects to notify a handler.  
 * </p>
 */
public interface Notifiable
{
	/**
	 * aHandBackRef selects which registered handler receives the notification.
	 */
	public void handleNotification(Notification aNotification,
								   java.lang.Object aHandBackRef) throws NotificationHandlerException;
}
