/*
 * Hands out request queues: every call, through either method, returns a new DBRequestQueue.
 */
package com.melvivex.is.co.workqueue;

/**
* <P>Factory class for creating instances of RequestQueue.</P>
*/
public class RequestQueueFactory {
// =========================================================================
// = Constructors
// =========================================================================
private RequestQueueFactory() {
}

/**
 * The request argument is ignored, so every request gets the same kind of queue as
 * createDefaultRequestQueue gives.
 */
public static RequestQueue createRequestQueue(WorkRequest aRequest) {
	// -------------------------------------------------------------------------
	return createDefaultRequestQueue();
	
	// -------------------------------------------------------------------------
}

/**
 * A fresh instance is created on each call, so no queue object is shared between callers.
 */
public static RequestQueue createDefaultRequestQueue() {
	// -------------------------------------------------------------------------
	return new DBRequestQueue();
	
	// -------------------------------------------------------------------------
}

}
