package com.melvivex.is.co.workqueue;

/**
* <P>Defines the behavior in the interface to the persistent layer.
* Any implementation classes of WorkRequest's are required to implement
* this class in order to delegate the behavior to this class during
* method calls to persist the backing data store.</P>
*/
public interface WorkRequestPersistenceAdapter {
/**
 * Null means no request was found; PersistLayerAdapter also returns null when retrieval fails.
 */
public WorkRequest getNextWorkRequest(Class aRequestClass) throws RequestProcessException;

/**
 * Store failures are reported as RequestProcessException.
 */
public void insert(WorkRequest aRequest) throws RequestProcessException;

public void update(WorkRequest aRequest) throws RequestProcessException;
public void delete(WorkRequest aRequest) throws RequestProcessException;
}
