/*
 * Produces remote notification handlers: an EJBLocator fixed to the handler's remote and home
 * interfaces supplies a cached home handle, and each getRemote call creates a new bean through
 * that home. The no-argument form looks the home up through RemoteInterfaceFactory; the other form
 * searches the given context under the given JNDI name.
 */
package com.melvivex.is.co.util.jmx;

import com.melvivex.is.co.util.ejb.EJBLocator;
import com.melvivex.is.co.util.ejb.EJBLocatorException;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.HomeHandle;
import javax.naming.Context;

public class NotificationHandlerLocator
{
	/**
	 * Resolved by name once and cached in the static fields below; field initializers run before
	 * the constructor body, so both classes are set when the EJBLocator is built.
	 */
	protected Class m_remoteClass = (NotificationHandlerLocator.class$com$melvivex$is$co$util$jmx$NotificationHandlerRemote != null ? NotificationHandlerLocator.class$com$melvivex$is$co$util$jmx$NotificationHandlerRemote : (NotificationHandlerLocator.class$com$melvivex$is$co$util$jmx$NotificationHandlerRemote = NotificationHandlerLocator.class$("com.melvivex.is.co.util.jmx.NotificationHandlerRemote")));
	  protected Class m_homeClass = (NotificationHandlerLocator.class$com$melvivex$is$co$util$jmx$NotificationHandlerHome != null ? NotificationHandlerLocator.class$com$melvivex$is$co$util$jmx$NotificationHandlerHome : (NotificationHandlerLocator.class$com$melvivex$is$co$util$jmx$NotificationHandlerHome = NotificationHandlerLocator.class$("com.melvivex.is.co.util.jmx.NotificationHandlerHome")));
	  private EJBLocator m_locator;

	 public NotificationHandlerLocator()
	  {
	    m_locator = new EJBLocator(m_remoteClass, m_homeClass);
	  }

	  public NotificationHandlerLocator(Context pContext, String pJNDIName)
	  {
	    m_locator = new EJBLocator(m_remoteClass, m_homeClass, pContext, pJNDIName);
	  }

	  /**
	   * Lookup failures from getHomeHandle pass straight through; failures from create and from
	   * remote calls are wrapped in EJBLocatorException naming the home class.
	   */
	  public NotificationHandler getRemote()
	    throws EJBLocatorException
	  {
	    NotificationHandlerRemote notificationHandlerRemote = null;
	    try
	    {
	      HomeHandle hh = m_locator.getHomeHandle();
	      EJBHome ejbHome = hh.getEJBHome();
	      NotificationHandlerHome home = (NotificationHandlerHome)ejbHome;
	      notificationHandlerRemote = home.create();
	    }
	    catch (CreateException e)
	    {
	      throw new EJBLocatorException("NotificationHandler could not create " + m_homeClass.getName(), e);
	    }
	    catch (RemoteException e)
	    {
	      throw new EJBLocatorException("NotificationHandlerLocator could not lookup " + m_homeClass.getName(), e);
	    }

	    return notificationHandlerRemote;
	  }
	  
	  /**
	   * Loads a class by name, turning a missing class into NoClassDefFoundError.
	   */
	  static Class class$(String className)
	  {
	    try {
	      return Class.forName(className);
	    } catch (ClassNotFoundException exception) {
	      throw new NoClassDefFoundError(exception.getMessage());
	    }
	  }

	  static Class class$com$melvivex$is$co$util$jmx$NotificationHandlerRemote;
	  static Class class$com$melvivex$is$co$util$jmx$NotificationHandlerHome;
}
