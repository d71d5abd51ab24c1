package com.melvivex.is.co.workqueue;

import javax.ejb.EJBObject;

/**
 * Remote interface of the JDBCFactoryAdapterTransaction session bean.
 */
public interface JDBCFactoryAdapterTransactionRemote extends EJBObject, JDBCFactoryAdapterTransaction {
}
