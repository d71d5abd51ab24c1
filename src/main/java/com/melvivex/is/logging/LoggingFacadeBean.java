/*
 * Session bean behind the logging facade: each create builds a StandardMessageSendingLog,
 * sendMessage forwards to it, and ejbRemove closes it. Logging failures reach remote clients as
 * RemoteException with the cause attached.
 */
package com.melvivex.is.logging;

import com.melvivex.is.util.ApplicationID;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class LoggingFacadeBean implements SessionBean
{
  public void setSessionContext(SessionContext aSessionContext) throws RemoteException
  {
    ctx = aSessionContext;
  }

  public void ejbActivate() throws RemoteException
  {

  }

  public void ejbPassivate() throws RemoteException
  {

  }

  public void ejbRemove() throws RemoteException
  {
    try
    {
      standardMessageSendingLog.close();
    }
    catch (LoggingException le)
    {
      throw new RemoteException("Failed to remove EJB",le);
    }
  }

  public void ejbCreate() throws CreateException, RemoteException
  {
    try
    {
      // The no-argument create logs under the IS/CO application ID, with a fixed label naming this
      // method.
      standardMessageSendingLog = new StandardMessageSendingLog(new StandardMessageLogID(new ApplicationID("IS","CO"),"LoggingFacadeBean.ejbCreate()"));
    }
    catch (LoggingException e)
    {
      throw new RemoteException("Unable to create Standard Log.",e);
    }
  }

  public void ejbCreate(StandardMessageLogID logID) throws CreateException, RemoteException 
  {
    try
    {
      standardMessageSendingLog = new StandardMessageSendingLog(logID);
    }
    catch (LoggingException e)
    {
      throw new RemoteException("Unable to create Standard Log.",e);
    }

  }


  public void sendMessage(LoggingMessage aMessage) throws RemoteException
  {
    try
    {
      // Relies on an ejbCreate having set the log first.
      standardMessageSendingLog.sendMessage(aMessage);
    }
    catch (LoggingException e)
    {
      throw new RemoteException("Logging is not working today, try back later.",e);
    }
  }

  
  private SessionContext ctx;
  private StandardMessageSendingLog standardMessageSendingLog;
}
