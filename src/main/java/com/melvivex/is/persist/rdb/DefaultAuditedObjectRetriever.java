/*
 * Names the four audit columns a select should read from a table, and copies their values from a
 * ResultSet row into an Audited object. Timestamps are turned into calendars through Dates, while
 * creator and last updater are copied as strings. The ResultSet is read by bare column name, so
 * the row must expose columns with exactly those labels and the cursor must already sit on a row.
 */
package com.melvivex.is.persist.rdb;

import com.melvivex.is.persist.Audited;
import com.melvivex.is.util.Dates;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * A default implementation for an AuditedObjectRetriever.
 * 
 * @see AuditedObjectRetriever
 * @see com.melvivex.is.persist.Audited
 */
public class DefaultAuditedObjectRetriever implements AuditedObjectRetriever
{
	
	/** @see AuditedObjectRetriever#getRetrieveAuditColumns(DBTable)
	 */
	public Column[] getRetrieveAuditColumns(DBTable aTable)
	{
		return new Column[]
		{
			new Column("LAST_UPD_TMST", aTable.getName()),
			new Column("CRE_BY_USR_ID", aTable.getName()),
			new Column("CRE_TMST", aTable.getName()),
			new Column("LAST_UPD_BY_USR_ID", aTable.getName())
		};
	}

	/** @see AuditedObjectRetriever#setAuditValues(Audited, ResultSet)
	 */
	public void setAuditValues(Audited aObj, ResultSet aResultSet)
		throws SQLException
	{
		// Set last update date
		Timestamp lastUpdateDate = aResultSet.getTimestamp( "LAST_UPD_TMST" );

		Calendar cal = Dates.sqlTimestampToGregorianCalendar( lastUpdateDate );

		// This stored last-update date is what canUpdate later compares with the value now in the
		// database.
		aObj.setLastUpdateDate(cal);
		
		// Set create date
		Timestamp createDate = aResultSet.getTimestamp( "CRE_TMST" );
		cal = Dates.sqlTimestampToGregorianCalendar( createDate );
		aObj.setCreateDate( cal );
		
		// Set created by
		String creator = aResultSet.getString( "CRE_BY_USR_ID" );
		aObj.setCreator( creator );
		
		// Set last updated by
		String lastUpdatedBy = aResultSet.getString( "LAST_UPD_BY_USR_ID" );
		aObj.setLastUpdater( lastUpdatedBy );
	}
}
