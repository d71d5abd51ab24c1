package com.melvivex.is.co.workqueue;

import java.util.Calendar;

/**
 * This class relies on the WorkRequestPersistenceHelper class to do all
 * actual persistence actions.
 */
class DBRequestQueue implements RequestQueue {

	/**
	 * This implementation persists the work request using the
	 * WorkRequestPersistenceHelper
	 */
	public void addRequest(WorkRequest aRequest) throws RequestProcessException {
		//simple, just throw it in the db
		WorkRequestPersistenceHelper.persistNew(aRequest);
	}
	/**
	 * This implementation simply sets the status of the work request
	 * to cancelled, and asks the WorkRequestPersistenceHelper to update
	 * the request in the DB.
	 */
	public void cancelRequest(WorkRequest aRequest) throws RequestProcessException {
		// The row is kept, not deleted; once marked CANCELLED it no longer matches the NOT_STARTED
		// criteria. The object is changed even if the update then throws.
		aRequest.setStatus(WorkStatus.CANCELLED);
		aRequest.setLastUpdateDate(Calendar.getInstance());
		WorkRequestPersistenceHelper.update(aRequest);
	}
}
