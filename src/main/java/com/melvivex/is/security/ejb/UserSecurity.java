/*
 * Remote EJB interface exposing the user security business methods to clients.
 */
package com.melvivex.is.security.ejb;

import javax.ejb.EJBObject;

public interface UserSecurity
    extends EJBObject, UserSecurityBusiness {
}
