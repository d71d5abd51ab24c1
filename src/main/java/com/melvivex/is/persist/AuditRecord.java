package com.melvivex.is.persist;

import java.util.Calendar;

/**
 * A demarcation class representing a set of attributes used for
 * auditing purposes in a persistence setting.
 */
public class AuditRecord implements Audited
{
	/**
	 * Accessor method to obtain the creation date of the entity.
	 * Allows obfucation of reference
	 * 
	 * @return the createDate as a Calendar.
	 */
	public Calendar getCreateDate()
	{
		// Returns a clone so callers cannot change the stored date. If no date is set, the result
		// is null.
		return (createDate == null ? null : (Calendar) createDate.clone());		
	}

	/**
	 * @see Audited#setCreateDate(Calendar)
	 */
	public void setCreateDate(Calendar aCreateDate)
	{
		// Setters store the caller's Calendar as given, so the caller's later changes to it show
		// through.
		createDate = aCreateDate;
	}

	/**
	 * @see Audited#setLastUpdateDate(Calendar)
	 */
	public void setLastUpdateDate(Calendar aLastUpdateDate)
	{
		lastUpdateDate = aLastUpdateDate;
	}

	/**
	 * @see Audited#getLastUpdateDate()
	 */
	public Calendar getLastUpdateDate()
	{
		return (lastUpdateDate == null ? null : (Calendar) lastUpdateDate.clone());
	}

	/**
	 * @see Audited#getCreator()
	 */
	public String getCreator()
	{
		return creator;
	}

	/**
	 * @see Audited#getLastUpdater()
	 */
	public String getLastUpdater()
	{
		return lastUpdater;
	}

	/**
	 * @see Audited#setCreator(String)
	 */
	public void setCreator(String aCreator)
	{
		creator = aCreator;
	}

	/**
	 * @see Audited#setLastUpdater(String)
	 */
	public void setLastUpdater(String aLastUpdater)
	{
		lastUpdater = aLastUpdater;
	}
	
	/**
	 * All fields stay null until set, and their getters return null until then.
	 */
	private String lastUpdater;
	private String creator;
	private Calendar lastUpdateDate;
	private Calendar createDate;
}
