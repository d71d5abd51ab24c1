package com.melvivex.is.co.workqueue;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of the WorkerTransaction session bean.
 */
public interface WorkerTransactionHome extends EJBHome {

	WorkerTransactionRemote create() throws CreateException, RemoteException;
}
