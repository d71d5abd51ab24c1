package com.melvivex.is.co.security.ejb;

import com.melvivex.is.co.security.ClusterIdentifier;
import com.melvivex.is.co.security.ClusterPermission;
import com.melvivex.is.co.security.FunctionIdentifier;
import com.melvivex.is.co.security.FunctionPermission;
import com.melvivex.is.co.security.MelvivexSecurityException;
import com.melvivex.is.co.security.PermissionState;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * Represents the business methods that can be performed by a user of the
 * company's computing systems.
 */
public interface UserSecurityBusiness extends Serializable {

	/**
	 * Every method declares RemoteException so the interface can back a remote bean.
	 * UserSecurityImplementation omits it, which Java allows for an implementing class.
	 */
	public abstract FunctionPermission[] getFunctionPermissionsByFunctionGroup( String aFunctionGroup ) 
			throws RemoteException, MelvivexSecurityException;

	public abstract PermissionState getFunctionPermissionState( FunctionIdentifier aFunctionIdentifier )
		throws RemoteException, MelvivexSecurityException;

	public abstract ClusterPermission[] getClusterPermissionsByClusterLevel( String aClusterLevel )
			throws RemoteException, MelvivexSecurityException;

	public abstract ClusterPermission getClusterPermission( ClusterIdentifier aClusterIdentifier )
			throws RemoteException, MelvivexSecurityException;

	/**
	 * The name accessors declare no MelvivexSecurityException. The implementation loads this data
	 * when it is constructed.
	 */
	public abstract String getUserId() throws RemoteException;
	public abstract String getFirstName() throws RemoteException;
	public abstract char getMiddleInitial() throws RemoteException;
	public abstract String getLastName() throws RemoteException;
}
