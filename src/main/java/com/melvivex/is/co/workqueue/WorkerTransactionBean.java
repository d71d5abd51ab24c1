package com.melvivex.is.co.workqueue;

import com.melvivex.is.co.util.ejb.BaseSessionBean;

/**
 * Session bean that runs a work request through its handler in a transaction of its own.
 */
public class WorkerTransactionBean extends BaseSessionBean implements WorkerTransaction {

	/**
	 * Hands the request to the handler configured for its class in workQueue.xml.
	 */
	public void processWork(WorkRequest aRequest) throws RequestProcessException {
		String methodName = "processWork";
		this.enterMethod(methodName);

		WorkRequestHandlerFactory.createHandler(aRequest).handleWorkRequest(aRequest);

		this.exitMethod(methodName);
	}
}
