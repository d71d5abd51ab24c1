/*
 * EJB home for the logging facade; creation takes either no argument, for the default log ID, or
 * an explicit one.
 */
package com.melvivex.is.logging;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface LoggingFacadeHome extends EJBHome
{
  public LoggingFacade create() throws CreateException, RemoteException;
  public LoggingFacade create(StandardMessageLogID aStandardMessageLogID) throws CreateException, RemoteException;
}
