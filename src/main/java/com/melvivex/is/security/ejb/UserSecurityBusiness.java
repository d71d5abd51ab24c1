package com.melvivex.is.security.ejb;

import com.melvivex.is.security.ClusterIdentifier;
import com.melvivex.is.security.ClusterPermission;
import com.melvivex.is.security.FunctionIdentifier;
import com.melvivex.is.security.FunctionPermission;
import com.melvivex.is.security.MelvivexSecurityException;
import com.melvivex.is.security.PermissionState;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * UserSecurityBusiness, an interface used to provide public methods to view
 * the user and access the user's security state.
 */
public interface UserSecurityBusiness extends Serializable {
    
    /**
     * @param aFunctionGroup
     * @return FunctionPermission[] Function permissions for a function group.
     * @throws MelvivexSecurityException 
     * @throws RemoteException 
     */
    public FunctionPermission[] getFunctionPermissionsByFunctionGroup(
            String aFunctionGroup) throws MelvivexSecurityException, RemoteException;

    /**
     * This is to check if a user has a permission for a specific function.
     * 
     * @param aFunctionIdentifier
     * @return PermissionState
     * @throws MelvivexSecurityException 
     * @throws RemoteException 
     */
    public PermissionState getFunctionPermissionState(
            FunctionIdentifier aFunctionIdentifier) throws MelvivexSecurityException, RemoteException;

    /**
     * Provides a list of user's permissions for a specified cluster level.
     * 
     * @param aClusterLevel
     * @return ClusterPermission[] permissions for a given cluster level.
     * @throws MelvivexSecurityException 
     * @throws RemoteException 
     */
    public ClusterPermission [] getClusterPermissionsByClusterLevel(
            String aClusterLevel) throws MelvivexSecurityException, RemoteException;

    /**
     * Returns a permission object for given cluster as defined by the cluster
     * identifier
     * 
     * @param aClusterIdentifier
     * @return ClusterPermission
     * @throws MelvivexSecurityException 
     * @throws RemoteException 
     */
    public ClusterPermission getClusterPermission(
            ClusterIdentifier aClusterIdentifier) throws MelvivexSecurityException, RemoteException;

    /**
     * Allows a user to retrieve his/her user id.
     * @return String User's login id.
     * @throws RemoteException 
     */
    public String getUserId() throws RemoteException;

    /**
     * Allows retrieving of user's first name.
     * 
     * @return String User's first name.
     * @throws RemoteException 
     */
    public String getFirstName() throws RemoteException;
    
    /**
     * Allows retrieving of user's middle initial.
     * 
     * @return character User's middle initial.
     * @throws RemoteException 
     */
    public char getMiddleInitial() throws RemoteException;
    
    /**
     * Allows retrieving of user's last name.
     * 
     * @return String User's last name.
     * @throws RemoteException 
     */
    public String getLastName() throws RemoteException;
    
    
    /**
     * Do not use or reuse! This method is used to get the user's property, such
     * as e-mail address for the components using this. This black box method
     * allows component developers to add functionality to the components without
     * having to change interfaces. Use at your own risk.<br>
     * <b>NOTE:</b> Property value for each property may be a lazy load of another
     * component and could represent a tremendous amount of performance degradation.
     * Use with caution.
     * 
     * @param aKey 
     * @return Object
     * @throws RemoteException 
     * 
     */
    public Object getUserProperty(String aKey) throws RemoteException;
}
