package com.melvivex.is.co.messaging.ejb;

//
// EJBTransactionMessaging
//
// EJB remote interface for the transactional messaging bean, as the co client factories name
// it: the old tree's interface, whose methods it takes as they are.
//
public interface EJBTransactionMessaging extends com.melvivex.is.messaging.ejb.EJBTransactionMessaging {
}
