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
			// The time of this update is written and kept on the object, so a copy read before
			// it fails canUpdate, while this object can be updated again.
			a.setLastUpdateDate( cal );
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
