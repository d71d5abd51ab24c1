/*
 * Shared base for the EJB classes: it holds the container context, which subclasses store through
 * setEJBContext and read back with a cast, and it offers logging helpers that tag each message
 * with the runtime subclass.
 */
package com.melvivex.is.co.util.ejb;

import com.melvivex.is.co.log.Log;

import javax.ejb.EJBContext;

public class BaseBean {

	private EJBContext m_ejbContext = null;

	protected void setEJBContext(EJBContext pEJBContext) {
		m_ejbContext = pEJBContext;
	}

	protected EJBContext getEJBContext() {
			return m_ejbContext;
	}
	
		protected void info(String pMessage) {
			Log.info(getClass(), pMessage);
		}

		/**
		 * Formats as "method <name> message <text>", so debug("load", "x") logs "method load
		 * message x".
		 */
		protected void debug(String pMethod, String pMessage) {
			Log.debug(getClass(), "method " + pMethod + " message " + pMessage);
		}

		protected void error(String pMethod, String pMessage) {
			Log.error(getClass(), "method " + pMethod + " message " + pMessage);
		}

		protected void enterMethod(String pMethod) {
			debug(pMethod, "Enter method");
		}

		protected void exitMethod(String pMethod) {
			debug(pMethod, "Exit method");
		}
	
}
