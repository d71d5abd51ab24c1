/*
 * Remote EJB interface for handing a logging message over to be sent.
 */
package com.melvivex.is.logging;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface LoggingFacade extends EJBObject
{
  public void sendMessage(LoggingMessage aMessage) throws RemoteException;
}
