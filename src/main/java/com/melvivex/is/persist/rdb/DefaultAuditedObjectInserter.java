/*
 * Builds the four audit column/value pairs written when a row is inserted, putting one user and
 * one time into both the create columns and the last-update columns. For an Audited object its own
 * creator and create date are used, with "INSERT" and the current time standing in for whichever
 * is null; any other object gets those two defaults.
 */
package com.melvivex.is.persist.rdb;

import com.melvivex.is.persist.Audited;
import com.melvivex.is.persist.Persistable;

import java.sql.Timestamp;
import java.util.Calendar;

/**
 * A default (very naive) implementation of an AuditedObjectInserter.
 * 
 * @see AuditedObjectInserter
 * @see com.melvivex.is.persist.Audited
 */
public class DefaultAuditedObjectInserter implements AuditedObjectInserter
{
	/** @see AuditedObjectInserter#getInsertAuditColumnValuePairs(DBTable, Persistable)
	 */
	public ColumnValuePair[] getInsertAuditColumnValuePairs(
		DBTable aTable, Persistable aObj)
	{
		String byWho = "INSERT";
		Calendar cal = Calendar.getInstance();

		if ( auditedClass == null ) auditedClass = classForName("com.melvivex.is.persist.Audited");
		if ( auditedClass.isAssignableFrom( aObj.getClass() ) )
		{
			Audited a = (Audited)aObj;
			if ( a.getCreator() != null )
			{
				byWho = a.getCreator();
			}
			else
			{
				byWho = "INSERT";
			}
			if ( a.getCreateDate() != null )
			{
				cal = a.getCreateDate();
			}
			else
			{
				cal = Calendar.getInstance();
			}
		}

		// Both timestamp pairs come from the same calendar, so a new row's LAST_UPD_TMST equals
		// its CRE_TMST.
		return new ColumnValuePair[]
		{
			new ColumnValuePair( 
				new Column("CRE_BY_USR_ID",
				aTable.getName()), byWho ),
				
			new ColumnValuePair(
				new Column("CRE_TMST",
				aTable.getName()),			new Timestamp( cal.getTime().getTime() )),
			
			new ColumnValuePair(
				new Column("LAST_UPD_BY_USR_ID",
				aTable.getName()), byWho ),
			
			new ColumnValuePair(
				new Column("LAST_UPD_TMST",
				aTable.getName()),			new Timestamp( cal.getTime().getTime() ))
		};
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
			// Rethrowing as an Error spares callers a checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	static Class auditedClass;
}
