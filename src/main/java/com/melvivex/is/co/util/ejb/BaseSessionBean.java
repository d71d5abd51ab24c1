/*
 * Session bean base whose constructor and container callbacks each log entry and exit at debug
 * level; only setSessionContext has an effect, storing the context that getSessionContext casts
 * back.
 */
package com.melvivex.is.co.util.ejb;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class BaseSessionBean extends BaseBean implements SessionBean {

	public BaseSessionBean() {
		String methodName = "BaseSessionBean";
		this.enterMethod(methodName);

		//No Op

		this.exitMethod(methodName);
	}

	
	public void ejbActivate() {
		String methodName = "ejbActivate";
		this.enterMethod(methodName);

		//No Op

		this.exitMethod(methodName);
	}

	public void ejbPassivate() {
		String methodName = "ejbPassivate";
		this.enterMethod(methodName);

		//No Op

		this.exitMethod(methodName);
	}

	public void ejbRemove() {
		String methodName = "ejbRemove";
		this.enterMethod(methodName);

		//No Op

		this.exitMethod(methodName);
	}

	public void setSessionContext(SessionContext pContext) {
		String methodName = "setSessionContext";
		this.enterMethod(methodName);

		this.setEJBContext(pContext);

		this.exitMethod(methodName);
	}
	
	/**
	 * Hook for subclasses; an override that calls super keeps the entry and exit log lines.
	 */
	public void ejbCreate() {
		String methodName = "ejbCreate";
		this.enterMethod(methodName);

		//room for the overridden methods

		this.exitMethod(methodName);
	}

	/**
	 * Returns null until setSessionContext has run.
	 */
	public SessionContext getSessionContext() {
		return (SessionContext)super.getEJBContext();
	}
	
}
