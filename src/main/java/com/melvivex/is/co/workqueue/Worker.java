package com.melvivex.is.co.workqueue;

import com.melvivex.is.jndi.RemoteInterfaceFactory;
import com.melvivex.is.jndi.RemoteInterfaceRetrievalException;
import com.melvivex.is.logging.LoggingException;
import com.melvivex.is.logging.LoggingMessage;
import com.melvivex.is.logging.StandardMessageLogID;
import com.melvivex.is.logging.StandardMessageSendingLog;
import com.melvivex.is.patterns.thread.MonitoredTask;
import com.melvivex.is.util.ApplicationID;
import com.melvivex.is.util.Exceptions;

import java.rmi.RemoteException;
import java.util.Calendar;

import javax.ejb.CreateException;

/**
 * The default implementation provides a worker thread. It used the WorkRequestPersistenceHelper
 * to read and update WorkRequests in the database and uses the WorkerTransaction
 * to perform the actual processing of requests.
 */
public class Worker implements MonitoredTask{
	/**
	 * Default is 10000 ms, i.e. 10 seconds between polls when idle.
	 */
	private long inactiveInterval = 10000;
	private Class workRequestClass = null;
	private ApplicationID appID = null;
	private StandardMessageSendingLog logger = null;
	
	/**
	 * Signals that the thead should never be stopped.
	 */
	public boolean isRestartRequired(){
		// Always true for this worker.
		return true;
	}//end isRestartRequired
	
	/**
	 * Processes requests in a loop.
	 */
	public final void  run(){
		
		// Declared outside the loop so the catch blocks can reach the request being worked on.
		WorkRequest currentReq = null;
		
		// Only RequestProcessException and RemoteException are caught. Any other exception ends
		// run.
		while(true){
			try{
				currentReq = null;
				currentReq = this.getNextRequest();
				
				// if no work is found sleep and try again
				if(null == currentReq){
					performSleep();
					continue;
				}
				
				// otherwise process the request
				WorkerTransaction trans = this.getWorkerTransaction();
				// The request was already persisted as IN_PROGRESS by getNextRequest before this
				// call.
				trans.processWork(currentReq);
				// Reached only when processWork returned without throwing.
				this.sendWorkCompleteNotification(currentReq);
			}
			catch(RequestProcessException e1){
				this.processFailedRequest(e1, currentReq);
				// no request was fetched, so wait before polling again
				if(null == currentReq){
					performSleep();
				}
			} 
			catch (RemoteException re) {
				this.processFailedRequest(re, currentReq);
			}
		}
	}//end run
	

	private void performSleep(){
		try {
			// An interrupt is swallowed; the loop simply polls again.
			Thread.sleep(this.getInactiveInterval());
		} 
		catch (InterruptedException e) {
			// do nothing
		}
	}//end performSleep
	
	
	/**
	 * Retrieves an instance of the WorkerTransction.
	 */
	private WorkerTransaction getWorkerTransaction() throws RequestProcessException{
		WorkerTransaction result = null;
		
		try{
			// A new WorkerTransaction is looked up for every request.
			result = (WorkerTransaction)RemoteInterfaceFactory.getRemoteInterface(WorkerTransactionHome.class);
		}
		catch(RemoteInterfaceRetrievalException e){
			throw new RequestProcessException(e, 
				"Unable to lookup a WorkerTransaction.");
		}
		catch(CreateException e1){ 
			throw new RequestProcessException(e1, "Unable to create a WorkerTransaction.");
		}
		
		return result;
	}//end getWorkerTransaction
	
	
	/**
	 * Records the original problem (aProblem) accounting for the inability to
	 * process the request and flags the request as failed.
	 * 
	 * The request is always updated. 
	 */
	private void processFailedRequest(Throwable aProblem, WorkRequest aRequest){
		
		// Logged before the status update, so the original cause is recorded even if the update
		// fails.
		logProcessingException(aProblem, aRequest);
		
		try{
			// flag the request to failed.
			aRequest.setStatus(WorkStatus.FAILED);
			
			// If the update fails, that failure is only logged, and the stored request keeps its
			// earlier status.
			aRequest.setLastUpdateDate(Calendar.getInstance());
			WorkRequestPersistenceHelper.update(aRequest);
		}
		catch(Exception e3){
			// we have a problem here, so this is recorded then discarded
			this.logProcessingException(e3, aRequest);
		}
		
		
	}//end processFailedRequest
	
	
	/**
	 * Retrieves the time interval used to determine how much inactiveity to wait 
	 * between attempts when no work is found.
	 *
	 * @return the currently defined inactive interval in milliseconds.
	 */
	public long getInactiveInterval(){
		return this.inactiveInterval;
	}//end getInactiveInterval
	
	
	/**
	 * Specifies the length of inactivity that must pass before a worker thread checks
	 * for more work.
	 *
	 * @param  aMillisec  long - a interval of time
	 */
	public void setInactiveInterval(long aMillisec){
		
		// Zero and negative intervals are rejected; 1 ms is the minimum.
		if(aMillisec < 1){
			throw new IllegalArgumentException(
				"Inactive interval cannot be less than 1, attempted set to:" + aMillisec);
		}
		  
		this.inactiveInterval = aMillisec;
	}//end setInactiveInterval
	
	
	/**
	 * Identifies the subtype of WorkRequest processed and queried for on behalf of
	 * a worker. This will be the paramter passed to the getNextWorkRequest() method.
	 *
	 * @return Class - the return value of the getRequestClass() method
	 */
	public Class getRequestClass(){
		return this.workRequestClass;
	}//end getRequestClass
	
	
	/**
	 * Set the subclass of the WorkRequest for which this thread is
	 * look for work.
	 *
	 * @param  aRequestClass  Class - a SubclassOfWorkRequest
	 */
	public void setRequestClass(Class aRequestClass){
		
		// A null class makes isAssignableFrom throw NullPointerException.
		if(WorkRequest.class.isAssignableFrom(aRequestClass)){
			this.workRequestClass = aRequestClass;
		}
		else{
			throw new IllegalArgumentException(aRequestClass.getName() + " is not assignable to " +
				WorkRequest.class.getName());
		}
	}//end setRequestClass
	
	
	/**
	 * Provides the ApplicationID under which this worker logs messages.
	 *
	 * @return the worker's current ApplicationID used for logging.
	 */
	public ApplicationID getWorkerApplicationID(){
		return this.appID;
	}//end getWorkerApplicationID
	
	
	/**
	 * Identifies the ApplicationID under which this worker logs messages.
	 *
	 * @param  aID  ApplicationID - an application identifier
	 */
	public void setWorkerApplicationID(ApplicationID aID){
		this.appID = aID;
	}//end setWorkerApplicationID
	
	
	/**
	 * This method is a hook to retrieve the next request to be processed
	 * by the worker. By default the next request of the request class is read
	 * and flagged as in progress.
	 */
	protected WorkRequest getNextRequest() throws RequestProcessException{
		WorkRequest result = null;
	
		// null means no pending request of the request class was found.
		result = WorkRequestPersistenceHelper.getNextWorkRequest(this.getRequestClass());
	 	
	 	if(null != result){
		 	// update the status to "DOING WORK";
		 	result.setLastUpdateDate(Calendar.getInstance());
	 		// The status is persisted before any work starts.
	 		result.setStatus(WorkStatus.IN_PROGRESS);
	 		
	 		// persist the changes we just made
	 		WorkRequestPersistenceHelper.update(result);
	 	}
	 	
		return result;
	}//end getNextRequest
	
	
	/**
	 * Logs an exception as an error message.
	 *
	 * @param  aThrown  Throwable - any Throwable
	 * @param  aRequest  WorkRequest - the work request being processed when aThrown was produced
	 */
	protected void logProcessingException(Throwable aThrown,WorkRequest aRequest){
		try{
			StandardMessageSendingLog log = this.getLog();
			
			LoggingMessage msg = new LoggingMessage("Error in " + this.getWorkerApplicationID() +
				Exceptions.getExceptionStackTrace(aThrown), 
				Calendar.getInstance() , 4);
			log.sendMessage(msg);
		}
		catch(LoggingException e1){
			// If logging fails, both stack traces go to standard error instead.
			e1.printStackTrace();
			aThrown.printStackTrace();
		}
	}//end logProcessingException
	
	
	/**
	 * A hook method to send a notification that a work unit is complete. This method
	 * does nothing by default but can be overriden by extending objects.
	 */
	protected void sendWorkCompleteNotification(WorkRequest aRequest){
		// do nothing
	}//end 
	
	
	/**
	 * Retrieves a logger that logs messages for this worker.
	 *
	 * @return the logger to use when sending messages
	 * 
	 * @exception  LoggingException  - if the logger cannot be created
	 */
	private StandardMessageSendingLog getLog() throws LoggingException{
		StandardMessageSendingLog result = null;
		
		// Created on first use only. The application id in effect at that moment is kept, even if
		// setWorkerApplicationID is called later.
		if(logger == null){
			this.logger = new StandardMessageSendingLog(
				new StandardMessageLogID(this.getWorkerApplicationID(), "WorkQueue"));
		}
		
		result = this.logger;
		
		return result;
	}//end getLog
	
}//end Worker Class
