package com.melvivex.is.persist.rdb;

import com.melvivex.is.persist.Persistable;

/**
 * This interface defines the framework for auditing insert operations.
 *
 * Audited tables have insert and update auditing information, so
 * insert objects should insert values for a basic set of columns
 * as well as auditing data columns.
 *
 * Implementations supply the audit column value pairs to add to
 * an insert operation.
 */

public interface AuditedObjectInserter
{

	/**
	 * Returns values for insert operation to
	 * audit-based tables.
	 * @param aTable The DBTable whose values will be included in the insert statement
	 * @param pObject the Persistable whose values will be included
	 * in the audit columns.
	 * @return ColumnValuePair[] values to insert.
	 * @see com.melvivex.is.persist.rdb.ColumnValuePair
	 */

	public abstract ColumnValuePair[] getInsertAuditColumnValuePairs(DBTable aTable,
			Persistable pObject);

}
