package com.melvivex.is.persist.rdb;

import com.melvivex.is.persist.Persistable;

/**
 * This interface defines the framework for auditing update operations.
 *
 * Audited tables have insert and update auditing information, so
 * update objects should update values for a basic set of columns
 * as well as auditing data columns.
 *
 * Implementations supply the audit column value pairs to add to
 * an update operation.
 */

public interface AuditedObjectUpdater
{

	/**
	 * Returns values for update operation to
	 * audit-based tables.
	 * @param aTable The DBTable whose values will be included in the update statement
	 * @param pObject the Persistable whose values will be included
	 * in the audit columns.
	 * @return ColumnValuePair[] values to update.
	 * @see com.melvivex.is.persist.rdb.ColumnValuePair
	 */

	public abstract ColumnValuePair[] getUpdateAuditColumnValuePairs(DBTable aTable,
			Persistable pObject);

}
