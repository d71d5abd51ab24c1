/*
 * Home interface whose create returns a new remote notification handler, as used by
 * NotificationHandlerLocator.
 */
package com.melvivex.is.co.util.jmx;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface NotificationHandlerHome extends EJBHome
{
  public abstract NotificationHandlerRemote create()
    throws RemoteException, CreateException;
}
