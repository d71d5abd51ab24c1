/*
 * Stateful session bean that checks a user's id and password once, when it is created, and then
 * answers permission and name queries for that user. ejbCreate builds a UserSecurityImplementation
 * and keeps it in state, and every business method forwards to it. So create must succeed before
 * any query can run, and a failed check comes back to the caller as MelvivexSecurityException from
 * create.
 */
package com.melvivex.is.co.security.ejb;

import com.melvivex.is.co.security.ClusterIdentifier;
import com.melvivex.is.co.security.ClusterPermission;
import com.melvivex.is.co.security.FunctionIdentifier;
import com.melvivex.is.co.security.FunctionPermission;
import com.melvivex.is.co.security.MelvivexSecurityException;
import com.melvivex.is.co.security.PermissionState;
import com.melvivex.is.co.security.UserSecurityImplementation;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * This authenticates the user based on user id and password, checks for security 
 * permissions for various functions and retrieves the permissions at various 
 * cluster levels. The user is checked once, in ejbCreate, so the bean is stateful.
 */
public class UserSecurityBean implements SessionBean, UserSecurityBusiness {

    public void setSessionContext(SessionContext context)
            throws RemoteException, EJBException {
        ctx=context;
    }

    /**
     * These lifecycle callbacks do no work; the user's data is held only in state.
     */
    public void ejbActivate() throws RemoteException, EJBException {
        return;
    }

    public void ejbPassivate() throws RemoteException, EJBException {
        return;
    }

    public void ejbRemove() throws RemoteException, EJBException {
        return;
    }
    
    public void ejbCreate(String aUserId, String aPassword)
            throws CreateException, RemoteException, MelvivexSecurityException, EJBException {
        // An exception from the implementation's constructor propagates before the assignment, so
        // the container creates no bean for a failed login and state is set only when the check
        // passes.
        state = new UserSecurityImplementation(aUserId, aPassword);
        return;
    }
    
    /**
     * Each query below forwards its argument unchanged to state and returns or throws whatever
     * state does.
     */
    public FunctionPermission[] getFunctionPermissionsByFunctionGroup(
            String aFunctionGroup) throws MelvivexSecurityException {

        return state.getFunctionPermissionsByFunctionGroup(
                aFunctionGroup);
    }

    public PermissionState getFunctionPermissionState(
            FunctionIdentifier aFunctionIdentifier) throws MelvivexSecurityException {

        return state.getFunctionPermissionState(aFunctionIdentifier);
    }

    public ClusterPermission [] getClusterPermissionsByClusterLevel(
            String aClusterLevel) throws MelvivexSecurityException {

        return state.getClusterPermissionsByClusterLevel(aClusterLevel);
    }

    public ClusterPermission getClusterPermission(
            ClusterIdentifier aClusterIdentifier) throws MelvivexSecurityException {

        return state.getClusterPermission(aClusterIdentifier);
    }

    /**
     * The name getters declare no checked exceptions and return whatever state gives.
     */
    public String getUserId() {
        return state.getUserId();
    }

    public String getFirstName() {
        return state.getFirstName();
    }
    
    public char getMiddleInitial() {
        return state.getMiddleInitial();
    }
    
    public String getLastName() {
        return state.getLastName();
    }

    //Attributes
    private SessionContext ctx;
    /**
     * Set once in ejbCreate and read by every business method.
     */
    private UserSecurityImplementation state; 
}
