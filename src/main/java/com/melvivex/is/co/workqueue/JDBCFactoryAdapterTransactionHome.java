package com.melvivex.is.co.workqueue;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of the JDBCFactoryAdapterTransaction session bean.
 */
public interface JDBCFactoryAdapterTransactionHome extends EJBHome {

	JDBCFactoryAdapterTransactionRemote create() throws CreateException, RemoteException;
}
