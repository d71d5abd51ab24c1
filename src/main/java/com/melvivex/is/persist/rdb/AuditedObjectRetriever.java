package com.melvivex.is.persist.rdb;

import com.melvivex.is.persist.Audited;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This interface defines the framework for retrieving audit information.
 *
 * Audited tables have insert and update auditing information, so
 * retrieve operations should read the auditing data columns
 * as well as the basic set of columns.
 *
 * Implementations supply the audit columns to retrieve and populate
 * the audit values of an Audited object from a ResultSet.
 */

public interface AuditedObjectRetriever
{

	/**
	 * Returns the columns for audit-based tables.
	 * @param aTable The DBTable to create these columns from.
	 * @return Column[] the columns associated with the table.
	 */

	public abstract Column[] getRetrieveAuditColumns(DBTable aTable);

	/**
	 * Populates the audit information in the Audited object passed
	 * to the method.
	 * @param pObj an Audited object to set values for.
	 * @param rs ResultSet SQL result set that holds the audit information.
	 */

	public abstract void setAuditValues(Audited pObj, ResultSet rs)
		throws SQLException;

}
