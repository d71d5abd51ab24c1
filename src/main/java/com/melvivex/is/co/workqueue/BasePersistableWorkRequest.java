package com.melvivex.is.co.workqueue;

import com.melvivex.is.persist.AuditedEntity;

/**
 * Audited variant of a work request; status and priority are null until set.
 * BaseWorkRequestTranslator reads getValue() from both on insert and update.
 */
public abstract class BasePersistableWorkRequest extends AuditedEntity implements PersistableWorkRequest {
	
	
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
		return priority;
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
	 * Sets the status
	 */
	public void setStatus(WorkStatus aStatus) {
		// No check is made, and null is stored as given.
		status = aStatus;
	}

}
