package com.melvivex.is.persist.rdb.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of the RDBObjectFactory session bean.
 */
public interface RDBObjectFactoryHome extends EJBHome {

	RDBObjectFactoryRemote create() throws CreateException, RemoteException;
}
