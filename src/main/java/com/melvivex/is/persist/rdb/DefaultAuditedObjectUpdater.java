package com.melvivex.is.persist.rdb;

import com.melvivex.is.persist.Audited;
import com.melvivex.is.persist.Persistable;

import java.sql.Timestamp;
import java.util.Calendar;

/**
 * A default (very naive) implementation of an AuditedObjectUpdater.
 * 
 * @see AuditedObjectUpdater
 * @see AuditedObjectInserter
 * @see com.melvivex.is.persist.Audited
 */
public class DefaultAuditedObjectUpdater implements AuditedObjectUpdater
{

	/** @see AuditedObjectUpdater#getUpdateAuditColumnValuePairs(DBTable, Persistable)
	 */
	public ColumnValuePair[] getUpdateAuditColumnValuePairs(
		DBTable aTable, Persistable aObj)
	{
		// These defaults apply when aObj is not Audited: the updater "UPDATE" and the current
		// time.
		String byWho = "UPDATE";
		Calendar cal = Calendar.getInstance();

		if ( auditedClass == null ) auditedClass = classForName("com.melvivex.is.persist.Audited");
		if ( auditedClass.isAssignableFrom( aObj.getClass() ) )
		{
			Audited a = (Audited)aObj;
			if ( a.getLastUpdater() != null )
			{
				byWho = a.getLastUpdater();
			}
			else
			{
				byWho = "UPDATE";
			}
			// When the object has a last update date, that date is written rather than the time of
			// this call. canUpdate later compares against whatever value the caller left there.
			if ( a.getLastUpdateDate() != null )
			{
				cal = a.getLastUpdateDate();
			}
			else
			{
				cal = Calendar.getInstance();
			}
		}

		// Only the two last-update columns are written, so the create columns keep the values set
		// at insert.
		ColumnValuePair[] result = new ColumnValuePair[] {
			new ColumnValuePair(
				new Column( "LAST_UPD_BY_USR_ID", aTable.getName() ),
				byWho ),
			new ColumnValuePair( 
				new Column( "LAST_UPD_TMST", aTable.getName() ), 
				new Timestamp( cal.getTime().getTime() ) ) };
		return result;
	}

	/**
	 * Loads a class by name, rethrowing a missing class as a NoClassDefFoundError.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	static Class auditedClass;
}
