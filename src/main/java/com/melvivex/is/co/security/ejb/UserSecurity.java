/*
 * Remote view of the user-security bean: EJBObject plus the business methods.
 */
package com.melvivex.is.co.security.ejb;

import javax.ejb.EJBObject;

public interface UserSecurity
    extends EJBObject, UserSecurityBusiness {
}
