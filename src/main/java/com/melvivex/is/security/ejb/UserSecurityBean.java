package com.melvivex.is.security.ejb;

import com.melvivex.is.security.ClusterIdentifier;
import com.melvivex.is.security.ClusterPermission;
import com.melvivex.is.security.FunctionIdentifier;
import com.melvivex.is.security.FunctionPermission;
import com.melvivex.is.security.MelvivexSecurityException;
import com.melvivex.is.security.PermissionState;
import com.melvivex.is.security.UserSecurityImplementation;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * This authenticates the user based on user id and password, checks for security 
 * permissions for various functions and retrieves the permissions at various 
 * cluster levels.
 * 
 * @ejb.bean
 *  description="This authenticates the user based on user id and password,
 *               checks for security permissions for various functions and 
 *               retrieves the permissions at various cluster levels."
 *  display-name="KC Security Components"
 *  jndi-name="com.melvivex.is.security.ejb.UserSecurity"
 *  name="UserSecurity"
 *  type="Stateful"
 */
public class UserSecurityBean implements SessionBean, UserSecurityBusiness {

    /**
     * @param context
     * @throws javax.ejb.EJBException
     * @throws java.rmi.RemoteException
     */
    public void setSessionContext(SessionContext context)
            throws RemoteException, EJBException {
        ctx=context;
    }

    /**
     * @throws javax.ejb.EJBException
     * @throws java.rmi.RemoteException
     */
    public void ejbActivate() throws RemoteException, EJBException {
        return;
    }

    /**
     * @throws javax.ejb.EJBException
     * @throws java.rmi.RemoteException
     */
    public void ejbPassivate() throws RemoteException, EJBException {
        return;
    }

    /**
     * @throws javax.ejb.EJBException
     * @throws java.rmi.RemoteException
     */
    public void ejbRemove() throws RemoteException, EJBException {
        return;
    }
    
    /**
     * @ejb.create-method
     * 
     * @param aUserId
     * @param aPassword
     * @throws javax.ejb.CreateException
     * @throws java.rmi.RemoteException
     * @throws com.melvivex.is.security.MelvivexSecurityException
     */
    public void ejbCreate(String aUserId, String aPassword)
            throws CreateException, RemoteException, MelvivexSecurityException, EJBException {
        state = new UserSecurityImplementation(aUserId, aPassword);
        return;
    }
    
    /** 
     * @ejb.interface-method 
     *
     * @param aFunctionGroup
     * @return FunctionPermission[] Function permissions for a function group.
     * @throws com.melvivex.is.security.MelvivexSecurityException 
     */
    public FunctionPermission[] getFunctionPermissionsByFunctionGroup(
            String aFunctionGroup) throws MelvivexSecurityException {

        return state.getFunctionPermissionsByFunctionGroup(
                aFunctionGroup);
    }

    /**
     * This is to check if a user has a permission for a specific function.
     *
     * @ejb.interface-method
     * 
     * @param aFunctionIdentifier function permission for which is being checked. 
     * @return PermissionState permissions state for a given function ID.
     * @throws com.melvivex.is.security.MelvivexSecurityException 
     */
    public PermissionState getFunctionPermissionState(
            FunctionIdentifier aFunctionIdentifier) throws MelvivexSecurityException {

        return state.getFunctionPermissionState(aFunctionIdentifier);
    }

    /**
     * Provides a list of user's permissions for a specified cluster level.
     * 
     * @ejb.interface-method
     * 
     * @param aClusterLevel
     * @return ClusterPermission[] permissions for a given cluster level.
     * @throws com.melvivex.is.security.MelvivexSecurityException 
     */
    public ClusterPermission [] getClusterPermissionsByClusterLevel(
            String aClusterLevel) throws MelvivexSecurityException {

        return state.getClusterPermissionsByClusterLevel(aClusterLevel);
    }

    /**
     * Returns a permission object for given cluster as defined by the cluster
     * identifier
     * 
     * @ejb.interface-method
     * @param aClusterIdentifier
     * @return ClusterPermission
     * @throws com.melvivex.is.security.MelvivexSecurityException 
     */
    public ClusterPermission getClusterPermission(
            ClusterIdentifier aClusterIdentifier) throws MelvivexSecurityException {

        return state.getClusterPermission(aClusterIdentifier);
    }

    /**
     * Allows a user to retrieve his/her user id.
     * 
     * @ejb.interface-method
     * 
     * @return String User's login id.
     */
    public String getUserId() {
        return state.getUserId();
    }

    /**
     * Allows retrieving of user's first name.
     * 
     * @ejb.interface-method
     * 
     * @return String User's first name.
     */
    public String getFirstName() {
        return state.getFirstName();
    }
    
    /**
     * Allows retrieving of user's middle initial.
     * 
     * @ejb.interface-method
     * 
     * @return character User's middle initial.
     */
    public char getMiddleInitial() {
        return state.getMiddleInitial();
    }
    
    /**
     * Allows retrieving of user's last name.
     * 
     * @ejb.interface-method
     * 
     * @return String User's last name.
     */
    public String getLastName() {
        return state.getLastName();
    }
    
    /**
     * Do not use or reuse! This method is used to get the user's property, such 
     * as e-mail address for the components using this. This black box method 
     * allows component developers to add functionality to the components without 
     * having to change interfaces. Use at your own risk.<br>
     * <b>NOTE:</b> Property value for each property may be a lazy load of another
     * component and could represent a tremendous amount of performance degradation.
     * Use with caution.
     * 
     * @ejb.interface-method
     *
     * @param aKey 
     * @return Object
     * 
     */
    public Object getUserProperty(String aKey) {
        return state.getUserProperty(aKey);
    }

    //Attributes
    private SessionContext ctx;
    private UserSecurityImplementation state; 
}
