package com.melvivex.is.co.workqueue;

import java.util.Calendar;

/**
 * This class is the basic implmentation of the work request interface.
 * As it is an abstract class from which all work requests should inherit.
 */
public abstract class BaseWorkRequest implements WorkRequest {

	/**
	 * Type comment: creator and updater are stored as given; the two dates are copied in and out
	 * so callers never share the stored Calendar.
	 */
	private String lastUpdater;
	private String creator;
	private Calendar lastUpdateDate;
	private Calendar createDate;
	
	/** 
	 * The status of the work request, one of the values in the WorkStatus
	 * enumeration of statuses.
	 */
	private WorkStatus status;
	
	/**
	 * The processing priority to be used for the work request.
	 */
	private WorkPriority priority;
	/**
	 * Returns the priority
	 * @return WorkPriority
	 */
	public WorkPriority getPriority() {
		// Null until setPriority is called.
		return priority;
	}

	/**
	 * Sets the status
	 */
	public void setStatus(WorkStatus aStatus) {
		// No check is made, and null is stored as given.
		status = aStatus;
	}
	
	/**
	 * Sets the priority
	 */
	public void setPriority(WorkPriority aPriority) {
		priority = aPriority;
	}
	/**
	 * Method to return the base work request object.  The object returned 
	 * needs to have the same type of the request object passed to the setRequest() method.
	 * @return the base work request
	 */
	public abstract Object getRequest();
	
	/**
	 *Method to set the base work request object.  Implementers of this interface
	 *should use some protection method to ensure that only the same type of object
	 *is being passed back to a individual implementation of a work request.
	 *<P>The object passed to this method may not be null, or an IllegalArgumentException
	 *will be thrown.
	 */
	public abstract void setRequest(Object aRequest);
	/**
	 * Returns the status
	 * @return WorkStatus
	 */
	public WorkStatus getStatus() {
		return status;
	}
	/**
	 * @see com.melvivex.is.co.workqueue.WorkRequest#setCreateDate(Calendar)
	 */
	public void setCreateDate(Calendar aCreated) {
		// Cloning means a caller that later changes its Calendar cannot change the stored date;
		// null clears it.
		if( aCreated == null ) createDate = null;
		else createDate = (Calendar)aCreated.clone();
	}

	/**
	 * @see com.melvivex.is.co.workqueue.WorkRequest#setLastUpdateDate(Calendar)
	 */
	public void setLastUpdateDate(Calendar aUpdated) {
		// Same copy rule as setCreateDate; null clears the date.
		if( aUpdated == null ) lastUpdateDate = null;
		else lastUpdateDate = (Calendar)aUpdated.clone();
	}
	/**
	 * @see com.melvivex.is.co.workqueue.WorkRequest#getCreateDate()
	 */
	public Calendar getCreateDate() {
		if( createDate == null ) return null;
		//we promised to return a Calendar object that is not the same object as the creator
		else return (Calendar)createDate.clone();
	}

	/**
	 * @see com.melvivex.is.co.workqueue.WorkRequest#getLastUpdateDate()
	 */
	public Calendar getLastUpdateDate() {
		if( lastUpdateDate == null ) return null;
		//we promised to return a Calendar object that is not the same object as the creator
		else return (Calendar)lastUpdateDate.clone();
	}
	/**
	 * Returns the creator
	 * @return String
	 */
	public String getCreator() {
		return creator;
	}

	/**
	 * Returns the lastUpdater
	 * @return String
	 */
	public String getLastUpdater() {
		return lastUpdater;
	}

	/**
	 * Sets the creator
	 * @param creator The creator to set
	 */
	public void setCreator(String creator) {
		this.creator = creator;
	}

	/**
	 * Sets the lastUpdater
	 * @param lastUpdater The lastUpdater to set
	 */
	public void setLastUpdater(String lastUpdater) {
		this.lastUpdater = lastUpdater;
	}

}
