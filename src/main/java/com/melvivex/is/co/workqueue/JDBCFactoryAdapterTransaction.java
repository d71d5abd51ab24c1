package com.melvivex.is.co.workqueue;

import java.rmi.RemoteException;

/**
 * This is a transaction class for the JDBCFactory that executes a transaction involving
 * deleting, updating, and inserting a Work Request entry as well as obtaining the next
 * Work Request from the database.
 */
public interface JDBCFactoryAdapterTransaction {

    /**
     * This method is responsible for getting the next Work Request within the database
     * whose class is specified in aRequestClass.
     */

    WorkRequest getNextWorkRequest(Class aRequestClass) throws RequestProcessException, RemoteException;
	/**
	 * This method is responsible for inserting this object within the database.
	 * Like in any <code>RDBTranslator</code>.
	 */

    void insert( WorkRequest aRequest ) throws RequestProcessException, RemoteException;

	/**
	 * This method is responsible for updating the object within the database.
	 * Like in any <code>RDBTranslator</code>.
	 */

    void update( WorkRequest aRequest ) throws RequestProcessException, RemoteException;

	/**
	 * This method is responsible for deleting the object within the database.
	 * Like in any <code>RDBTranslator</code>.
	 */

    void delete( WorkRequest aRequest ) throws RequestProcessException, RemoteException;

}
