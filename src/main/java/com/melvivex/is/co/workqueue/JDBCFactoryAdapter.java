/*
 * Implements WorkRequestPersistenceAdapter by forwarding each call to a
 * JDBCFactoryAdapterTransaction remote obtained through RemoteInterfaceFactory. Every public
 * method follows the same order: getRemote, cast the remote to JDBCFactoryAdapterTransaction, make
 * the call, turn any RemoteException into a RequestProcessException, and in finally hand the
 * remote to removeRemote. The home interface Class is loaded by name on first need and cached in a
 * static field shared by all instances.
 */
package com.melvivex.is.co.workqueue;

import com.melvivex.is.jndi.RemoteInterfaceFactory;
import com.melvivex.is.jndi.RemoteInterfaceRetrievalException;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

class JDBCFactoryAdapter implements WorkRequestPersistenceAdapter{


	/**
	 * @see WorkRequestPersistenceAdapter#getNextWorkRequest(Class)
	 */
	public WorkRequest getNextWorkRequest(Class aRequestClass) throws RequestProcessException {
		WorkRequest result = null;
		// Acquired outside the try: if getRemote throws, there is nothing to release and the
		// finally block is not entered.
		JDBCFactoryAdapterTransactionRemote remote = getRemote();
		try{
			// A ClassCastException from this cast is not caught here, but the finally block still
			// releases the remote before it propagates.
			result = ( (JDBCFactoryAdapterTransaction)remote ).getNextWorkRequest(aRequestClass);
		}catch( RemoteException e ){
			throw new RequestProcessException( e, "Unexpected exception occurred while trying to get next request." );
		}finally{
			// Runs on success and on failure alike, so each remote acquired by this method is
			// removed once.
			if( remote != null )
				removeRemote(remote);
		}
		return result;
	}
	/**
	 * @see WorkRequestPersistenceAdapter#insert(WorkRequest)
	 */
	public void insert(WorkRequest aRequest) throws RequestProcessException {
		JDBCFactoryAdapterTransactionRemote remote = getRemote();
		try{
			( (JDBCFactoryAdapterTransaction)remote ).insert(aRequest);
		}catch( RemoteException e ){
			throw new RequestProcessException( e, "Unexpected exception occurred while trying to get next request." );
		}finally{
			if( remote != null )
				removeRemote(remote);
		}
	}
	/**
	 * @see WorkRequestPersistenceAdapter#delete(WorkRequest)
	 */
	public void delete(WorkRequest aRequest) throws RequestProcessException {
		JDBCFactoryAdapterTransactionRemote remote = getRemote();
		try{
			( (JDBCFactoryAdapterTransaction)remote ).delete(aRequest);
		}catch( RemoteException e ){
			throw new RequestProcessException( e, "Unexpected exception occurred while trying to get next request." );
		}finally{
			if( remote != null )
				removeRemote(remote);
		}
	}
	/**
	 * @see WorkRequestPersistenceAdapter#update(WorkRequest)
	 */
	public void update(WorkRequest aRequest) throws RequestProcessException {
		JDBCFactoryAdapterTransactionRemote remote = getRemote();
		try{
			( (JDBCFactoryAdapterTransaction)remote ).update(aRequest);
		}catch( RemoteException e ){
			throw new RequestProcessException( e, "Unexpected exception occurred while trying to get next request." );
		}finally{
			if( remote != null )
				removeRemote(remote);
		}
	}
	/*
	 * the home interface class used for lookup
	 */
	private static Class jdbcFactoryAdapterTransactionHomeClass = null;
	
	/*
	 * This method is responsible for obtaining a remote for the JDBCFactoryAdapterTransaction.
	 * All methods in this class use the same kind of remote interface that this method returns
	 */
	private static JDBCFactoryAdapterTransactionRemote getRemote() throws RequestProcessException {
		JDBCFactoryAdapterTransactionRemote result = null;
		try{
			// The ternary loads the home Class through class$ only while the static field is null
			// and stores it there, so later calls reuse the cached Class.
			result = (JDBCFactoryAdapterTransactionRemote)RemoteInterfaceFactory.getRemoteInterface( jdbcFactoryAdapterTransactionHomeClass==null?jdbcFactoryAdapterTransactionHomeClass=class$("com.melvivex.is.co.workqueue.JDBCFactoryAdapterTransactionHome")	:jdbcFactoryAdapterTransactionHomeClass );
		}catch( RemoteInterfaceRetrievalException e ){
			// Both catch blocks repeat the same cached-or-load expression just to name the home
			// class in the message.
			throw new RequestProcessException( e, "Unable to find " + (jdbcFactoryAdapterTransactionHomeClass==null?jdbcFactoryAdapterTransactionHomeClass=class$("com.melvivex.is.co.workqueue.JDBCFactoryAdapterTransactionHome"):jdbcFactoryAdapterTransactionHomeClass).getName() );
		}catch( CreateException e ){
			throw new RequestProcessException( e, "Unable to create " + (jdbcFactoryAdapterTransactionHomeClass==null?jdbcFactoryAdapterTransactionHomeClass=class$("com.melvivex.is.co.workqueue.JDBCFactoryAdapterTransactionHome"):jdbcFactoryAdapterTransactionHomeClass).getName() );
		}
		return result;
	}
	/*
	 *  This method removes a remote interface and takes the remote interface 
	 *  object as input.
	 */
	private static void removeRemote(JDBCFactoryAdapterTransactionRemote aRemote) {
		RemoteInterfaceFactory.removeRemoteInterface(aRemote);
	}
	/**
	 * Returns a class object for the class name supplied
	 * @param className the class name
	 * @return Class
	 */
    static Class class$(String className) {
    	try {
    		return Class.forName(className);
    	} catch (ClassNotFoundException e) {
    		// A missing class surfaces as NoClassDefFoundError, an Error, so it escapes the
    		// RequestProcessException handling in the callers.
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }        
}
