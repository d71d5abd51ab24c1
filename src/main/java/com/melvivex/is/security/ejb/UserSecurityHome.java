/*
 * EJB home interface; create maps to the bean's ejbCreate, which authenticates the supplied id and
 * password.
 */
package com.melvivex.is.security.ejb;

import com.melvivex.is.security.MelvivexSecurityException;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;

public interface UserSecurityHome
    extends EJBHome {
    
	UserSecurity create(String aUserId, String aPassword)
        throws MelvivexSecurityException, RemoteException;
	
}
