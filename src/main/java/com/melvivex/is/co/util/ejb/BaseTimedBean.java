/*
 * Session bean base that can receive notifications; the default processNotification only logs, so
 * a subclass must override it to act.
 */
package com.melvivex.is.co.util.ejb;

import com.melvivex.is.co.util.jmx.NotificationHandler;

public abstract class BaseTimedBean extends BaseSessionBean implements NotificationHandler {
	
		public void processNotification() {
			String methodName = "processNotification";
			this.enterMethod(methodName);
			this.exitMethod(methodName);
		}
}
