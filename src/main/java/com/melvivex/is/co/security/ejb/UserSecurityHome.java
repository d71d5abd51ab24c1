/*
 * Creating the bean checks the credentials, so a wrong id or password ends in
 * MelvivexSecurityException from create.
 */
package com.melvivex.is.co.security.ejb;

import com.melvivex.is.co.security.MelvivexSecurityException;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface UserSecurityHome
    extends EJBHome {
    
	UserSecurity create(String aUserId, String aPassword)
        throws CreateException, RemoteException, MelvivexSecurityException;
	
}
