package com.melvivex.is.persist;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Delimiting interface implemented for marking historical information 
 * to be used by the application.
 */
public interface Audited extends Serializable
{

	/**
	 * Accessor method to obtain the creation date of the entity
	 * 
	 * @return the create date of the entity
	 */
	public Calendar getCreateDate();

	/**
	 * Method used by the persistence API to set the create date
	 * 
	 * @param createDateCalendar the create date 
	 * as a Calendar
	 */
	public abstract void setCreateDate(Calendar createDateCalendar);

	/**
	 * Method used by the persistence API to set to the last time
	 * the entity was updated.
	 * 
	 * @param lastUpdateCalendar update timestamp 
	 * as a Calendar
	 */
	public abstract void setLastUpdateDate(Calendar lastUpdateCalendar);

	/**
	 * Method used to obtain the last time the entity was persisted 
	 * Allows obfucation of reference
	 * 
	 * @return the last update date as a Calendar
	 */
	public abstract Calendar getLastUpdateDate();

	/**
	 * Accessor method to obtain the userid of the creator of the entity. Allows obfucation of reference
	 * 
	 * @return the creator of the entity
	 */
	public abstract String getCreator();

	/**
	 * Accessor method that retrieves the person responsible for the last
	 * persistence update, a.k.a. the last user to change the entity
	 * 
	 * @return the last user to update the entity
	 */
	public abstract String getLastUpdater();

	/**
	 * Method called to set the userid of the creator of the entity.
	 * 
	 * @param creator the creator of the entity
	 */
	public abstract void setCreator(String creator);

	/**
	 * Method called to set the last user responsible for updating the data in 
	 * persistence.
	 * 
	 * @param lastupdater
	 */
	public abstract void setLastUpdater(String lastupdater);

}
