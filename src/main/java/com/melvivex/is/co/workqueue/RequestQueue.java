package com.melvivex.is.co.workqueue;

/**
* <P>This interface defines the behavior exposed by a request queue.</P>
*/
public interface RequestQueue {
/**
 * <P>Adds a new work request to the queue.</P>
 * 
 * @see com.melvivex.is.co.workqueue.WorkRequest
 * @throws RequestProcessException
 * @param aRequest - the new work request to queue
 */
public void addRequest(WorkRequest aRequest) throws RequestProcessException;

/**
 * <P>Cancels an existing work request.</P>
 * 
 * @see com.melvivex.is.co.workqueue.WorkRequest
 * @throws RequestProcessException
 * @param aRequest - the existing workrequest to cancel
 */
public void cancelRequest(WorkRequest aRequest) throws RequestProcessException;
}
