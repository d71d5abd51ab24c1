package com.melvivex.is.co.workqueue;

import javax.ejb.EJBObject;

/**
 * Remote interface of the WorkerTransaction session bean.
 */
public interface WorkerTransactionRemote extends EJBObject, WorkerTransaction {
}
