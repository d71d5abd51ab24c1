package com.melvivex.is.co.messaging.ejb;

//
// EJBMessaging
//
// EJB remote interface for the non-transactional messaging bean, as the co client factories
// name it: the old tree's interface, whose methods it takes as they are.
//
public interface EJBMessaging extends com.melvivex.is.messaging.ejb.EJBMessaging {
}
