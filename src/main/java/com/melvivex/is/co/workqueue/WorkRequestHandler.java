package com.melvivex.is.co.workqueue;

/**
* <P>Defines the behavior exposed by work request handlers.  All
* request handler implementations shall implement this interface
* in order for the Worker to understand how to manipulate the
* work request(s).</P>
*/
public interface WorkRequestHandler {
/**
 * Receives requests of the type this handler is configured for in workQueue.xml.
 */
public void handleWorkRequest(WorkRequest aRequest) throws RequestProcessException;
}
