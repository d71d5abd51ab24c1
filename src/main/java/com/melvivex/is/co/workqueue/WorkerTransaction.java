package com.melvivex.is.co.workqueue;

import java.rmi.RemoteException;

/**
 * Provides the ability to execute work in a method marked as requiring a
 * a new transaction.
 */
public interface WorkerTransaction{
	
	/**
	 * Wrapper to execute work with a new transaction. This method returns void
	 * because it is assumed that if work is to be performed it should perform
	 * some change to some external resource. If this is not the case, the request
	 * should be updated reflect the "non work" performed. 
	 * On error this method should throw a RequestProcessException.
	 */
	public abstract void processWork(WorkRequest workRequestIntf) 
		throws RequestProcessException, RemoteException;
	
}//end WorkerTransaction interface
