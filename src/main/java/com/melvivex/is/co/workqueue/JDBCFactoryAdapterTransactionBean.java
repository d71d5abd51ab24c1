package com.melvivex.is.co.workqueue;

import com.melvivex.is.co.util.ejb.BaseSessionBean;

/**
 * Session bean that carries out each JDBCFactoryAdapterTransaction call in a transaction of its
 * own, through the JDBCFactory configured for the request's class in workQueue.xml.
 */
public class JDBCFactoryAdapterTransactionBean extends BaseSessionBean implements JDBCFactoryAdapterTransaction {

	public WorkRequest getNextWorkRequest(Class aRequestClass) throws RequestProcessException {
		return JDBCFactoryFactory.createJDBCFactory(aRequestClass).getNextWorkRequest();
	}

	public void insert(WorkRequest aRequest) throws RequestProcessException {
		JDBCFactoryFactory.createJDBCFactory(aRequest).insert(aRequest);
	}

	public void update(WorkRequest aRequest) throws RequestProcessException {
		JDBCFactoryFactory.createJDBCFactory(aRequest).update(aRequest);
	}

	public void delete(WorkRequest aRequest) throws RequestProcessException {
		JDBCFactoryFactory.createJDBCFactory(aRequest).delete(aRequest);
	}
}
