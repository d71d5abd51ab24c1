/*
 * Finds an EJB home by its home interface and keeps its HomeHandle. Without a naming context, the
 * lookup goes through RemoteInterfaceFactory.getHomeReference. With a context, it uses an uncached
 * lookup in that context, either by the given JNDI name or by one the factory derives from the
 * home class. The handle is built on the first getHomeHandle call and reused after that.
 */
package com.melvivex.is.co.util.ejb;

import com.melvivex.is.jndi.RemoteInterfaceFactory;

import javax.ejb.EJBHome;
import javax.ejb.HomeHandle;
import javax.naming.Context;

public class EJBLocator {

	protected Context m_context = null;
	protected Class m_remoteClass;
	protected Class m_homeClass;
	protected String m_jndiName = null;
	private HomeHandle m_homeHandle;

	public EJBLocator(Class pBeanRemoteClass, Class pBeanHomeClass)	{
		m_remoteClass = pBeanRemoteClass;
		m_homeClass = pBeanHomeClass;
	}

	public EJBLocator(Class pBeanRemoteClass, Class pBeanHomeClass, Context pContext) {

		this(pBeanRemoteClass, pBeanHomeClass);
		m_context = pContext;
	}

	public EJBLocator(Class pBeanRemoteClass, Class pBeanHomeClass, Context pContext, String pJNDIName) {
		this(pBeanRemoteClass, pBeanHomeClass, pContext);
		m_jndiName = pJNDIName;
	}
	
	/**
	 * Any failure, including a home that is not an EJBHome, is wrapped in EJBLocatorException
	 * naming the remote class.
	 */
	private HomeHandle createHomeHandle() throws EJBLocatorException	{
		try {
			Object homeInterface = null;

			if (m_context == null) {
				homeInterface = RemoteInterfaceFactory.getHomeReference(m_homeClass);
			} 
			else if ((m_context != null && m_jndiName == null)) {
				// Storing the derived name means later lookups skip this step.
				m_jndiName = RemoteInterfaceFactory.getJNDILookupName(m_homeClass);
				homeInterface = RemoteInterfaceFactory.getHomeReferenceNoCache(m_homeClass, m_jndiName, m_context);
			} 
			else if (m_context != null && m_jndiName != null) {
				homeInterface = RemoteInterfaceFactory.getHomeReferenceNoCache(m_homeClass, m_jndiName, m_context);
			} 
			else {
				throw new IllegalStateException(" Unexpected state in class: " + this.getClass() + "[" + m_remoteClass + "]" + "[" + m_homeClass + "]"+ "[" + m_context + "]" + "[" + m_jndiName + "]");
			}

			HomeHandle hh = ((EJBHome) homeInterface).getHomeHandle();
			return hh;
		} catch (Exception e) {
			throw new EJBLocatorException("Could not lookup " + m_remoteClass.getName(), e);
		}
		
	}

	public HomeHandle getHomeHandle() throws EJBLocatorException {
		// A failed lookup leaves the handle null, so the next call tries again.
		if (m_homeHandle == null) {
			m_homeHandle = createHomeHandle();
		}

		return m_homeHandle;
	}

}
