package com.melvivex.is.persist;

import java.util.Calendar;

/**
 * A convenience abstract class wrapping a delegate AuditRecord to forward requests to
 * for audited information.
 */
public abstract class AuditedDependentEntity extends DependentEntity implements Audited
{
/**
 * @see Audited#getCreateDate()
 */
public Calendar getCreateDate()
{
	// Forwarded to the delegate, so the date comes back as a copy, or as null if never set.
	return auditRecord.getCreateDate();
}
/**
 * @see Audited#setCreateDate(Calendar)
 */
public void setCreateDate(Calendar createDateCalendar)
{
	auditRecord.setCreateDate(createDateCalendar);
}
/**
 * @see Audited#setLastUpdateDate(Calendar)
 */
public void setLastUpdateDate(Calendar lastUpdateCalendar)
{
	auditRecord.setLastUpdateDate(lastUpdateCalendar);
}
/**
 * @see Audited#getLastUpdateDate()
 */
public Calendar getLastUpdateDate()
{
	return auditRecord.getLastUpdateDate();
}
/**
 * @see Audited#getCreator()
 */
public String getCreator()
{
	return auditRecord.getCreator();
}
/**
 * @see Audited#setCreator(String)
 */
public void setCreator(String creator)
{
	auditRecord.setCreator(creator);
}
/**
 * @see Audited#getLastUpdater()
 */
public String getLastUpdater()
{
	return auditRecord.getLastUpdater();
}
/**
 * @see Audited#setLastUpdater(String)
 */
public void setLastUpdater(String lastUpdater)
{
	auditRecord.setLastUpdater(lastUpdater);
}
/**
 * Each instance owns its own AuditRecord. Every Audited method forwards to it.
 */
private Audited auditRecord = new AuditRecord();
}
