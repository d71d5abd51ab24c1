package com.melvivex.is.co.workqueue;

import java.util.Calendar;

/**
* <P>Defines the common pattern needed for a method call to
* be intercepted and delegated to an actual work request
* persistence helper.</P>
*/
class WorkRequestPersistenceHelper {
/**
 * <P>Causes the query to get the next work request to be launched
 * against the database if a WorkRequestPersistenceAdapter implementation
 * is defined for the data request class.</P>
 * 
 * @throws RequestProcessException
 * @param aWorkRequestClass
 * @return WorkRequest
 */
public static WorkRequest getNextWorkRequest(Class aWorkRequestClass)
	throws RequestProcessException
{
	// -------------------------------------------------------------------------
	WorkRequest result = null;
	
	// A fresh adapter is made for each call; only its class is cached.
	WorkRequestPersistenceAdapter adapter = getAdapter(aWorkRequestClass);
	
	result = adapter.getNextWorkRequest(aWorkRequestClass);
	
	// -------------------------------------------------------------------------
	return result;
}

/**
 * <P>Causes a work request to be persisted, defaulted to NOT_STARTED
 * for the status, and default the createDate and lastUpdateDate
 * to the current time.</P>
 * 
 * @throws RequestProcessException
 * @param aRequest
 */
public static void persistNew(WorkRequest aRequest) throws RequestProcessException {
	// -------------------------------------------------------------------------
	// default the status to NOT_STARTED
	aRequest.setStatus(WorkStatus.NOT_STARTED);
	
	// default the create date to the current date/time
	aRequest.setCreateDate(Calendar.getInstance());
	// A separate Calendar from the create date, so the two times can differ by the gap between the
	// calls.
	aRequest.setLastUpdateDate(Calendar.getInstance());
	
	// The defaults are applied before the adapter lookup, so the request stays changed even if the
	// lookup or the insert fails.
	WorkRequestPersistenceAdapter adapter = getAdapter(aRequest.getClass());
	
	adapter.insert(aRequest);
	
	// -------------------------------------------------------------------------
}

/**
 * <P>Causes a work request to be updated.</P>
 * 
 * @throws RequestProcessException
 * @param aRequest - the work request to update
 */
public static void update(WorkRequest aRequest) throws RequestProcessException {
	// -------------------------------------------------------------------------
	WorkRequestPersistenceAdapter adapter = getAdapter(aRequest.getClass());
	
	// The last-update date is left as it is; callers set it before updating.
	adapter.update(aRequest);
	
	// -------------------------------------------------------------------------
}

// =========================================================================
// = Private methods
// =========================================================================
private static WorkRequestPersistenceAdapter getAdapter(Class aRequestClass)
	throws RequestProcessException
{
	// -------------------------------------------------------------------------
	WorkRequestPersistenceAdapter result = PersistenceAdapterFactory.createAdapter(aRequestClass);
	
	// -------------------------------------------------------------------------
	return result;
}
}
