package com.melvivex.is.co.workqueue;

import java.io.Serializable;
import java.util.Calendar;

/**
* <P>This interface defines the behavior that a work request shall
* implement as well as the place to start if we need to determine
* the major operations components in this package.</P>
*/
public interface WorkRequest extends Serializable {
	/**
	 * persistNew sets the status to NOT_STARTED and both dates before insert; later changes are up
	 * to callers.
	 */
	public WorkStatus getStatus();
	public void setStatus(WorkStatus aStatus);
	
	public WorkPriority getPriority();
	public void setPriority(WorkPriority aPriority);
	
	public Object getRequest();
	public void setRequest(Object aRequest);
	
	/**
	 * The create date and the last-update date are both set to the current time by persistNew.
	 */
	public Calendar getCreateDate();
	public void setCreateDate(Calendar aCreateDate);
	
	public void setLastUpdateDate(Calendar aLastUpdateDate);
	public Calendar getLastUpdateDate();
	
	public String getCreator();
	public String getLastUpdater();
	
	public void setCreator(String aCreator);
	public void setLastUpdater(String aLastUpdater);
}
