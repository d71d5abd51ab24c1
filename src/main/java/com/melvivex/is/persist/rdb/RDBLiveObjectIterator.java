/*
 * Wraps a JDBC result set from a prepared statement so that callers can move its cursor through
 * PersistenceIterator, and turns the current row into a Persistable only when asked, through a
 * RetrievingTranslator. The query runs once, in the constructor. Each navigation method passes
 * straight to the result set and rethrows any SQLException as MelvivexPersistenceException. The
 * result set must stay open while objects are read, until close releases it along with its
 * connection. Methods such as last, previous and absolute rely on the statement producing a
 * scrollable result set.
 */
package com.melvivex.is.persist.rdb;

import com.melvivex.is.persist.MelvivexPersistenceException;
import com.melvivex.is.persist.Persistable;
import com.melvivex.is.persist.PersistenceIterator;
import com.melvivex.is.persist.RetrievingTranslator;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Provides functionality for iterating live objects from
 * persistent storage.
 *
 */
public class RDBLiveObjectIterator implements PersistenceIterator {
	/**
	 * Builds a Persistable from whatever row the cursor is on when getObject is called.
	 */
	private RetrievingTranslator objectTranslator;
	/**
	 * Live cursor over the query results; refresh replaces it and close releases it.
	 */
	private ResultSet resultSet;

	/**
	 * Constructor for <code>RDBLiveObjectIterator</code>
	 */
	public RDBLiveObjectIterator(PreparedStatement statement, RetrievingTranslator translator) throws MelvivexPersistenceException {
		objectTranslator = translator;
		try {
			// The query executes at once, so an SQL failure is thrown from the constructor rather
			// than on the first move.
			resultSet = statement.executeQuery();
		} catch (SQLException sqle) {
			throw new MelvivexPersistenceException(sqle);
		}
		
	}

	/**
	 * @see PersistenceIterator#isLast()
	 */
	public boolean isLast() throws MelvivexPersistenceException {
		try {
			return resultSet.isLast();
		} catch (SQLException cause) {
			throw new MelvivexPersistenceException(cause);
		}
	}

	/**
	 * @see PersistenceIterator#last()
	 */
	public boolean last() throws MelvivexPersistenceException {
		try {
			return resultSet.last();
		} catch (SQLException cause) {
			throw new MelvivexPersistenceException(cause);
		}
	}

	/**
	 * @see PersistenceIterator#isAfterLast()
	 */
	public boolean isAfterLast() throws MelvivexPersistenceException {
		try {
			return resultSet.isAfterLast();
		} catch (SQLException cause) {
			throw new MelvivexPersistenceException(cause);
		}
	}

	/**
	 * @see PersistenceIterator#afterLast()
	 */
	public void afterLast() throws MelvivexPersistenceException {
		try {
			resultSet.afterLast();
		} catch (SQLException cause) {
			throw new MelvivexPersistenceException(cause);
		}
	}

	/**
	 * @see PersistenceIterator#isFirst()
	 */
	public boolean isFirst() throws MelvivexPersistenceException {
		try {
			return resultSet.isFirst();
		} catch (SQLException cause) {
			throw new MelvivexPersistenceException(cause);
		}
	}

	/**
	 * @see PersistenceIterator#first()
	 */
	public boolean first() throws MelvivexPersistenceException {
		try {
			return resultSet.first();
		} catch (SQLException cause) {
			throw new MelvivexPersistenceException(cause);
		}

	}

	/**
	 * @see PersistenceIterator#isBeforeFirst()
	 */
	public boolean isBeforeFirst() throws MelvivexPersistenceException {
		try {
			return resultSet.isBeforeFirst();
		} catch (SQLException cause) {
			throw new MelvivexPersistenceException(cause);
		}
	}

	/**
	 * @see PersistenceIterator#beforeFirst()
	 */
	public void beforeFirst() throws MelvivexPersistenceException {
		try {
			resultSet.beforeFirst();
		} catch (SQLException cause) {
			throw new MelvivexPersistenceException(cause);
		}
	}

	/**
	 * @see PersistenceIterator#previous()
	 */
	public boolean previous() throws MelvivexPersistenceException {
		try {
			return resultSet.previous();
		} catch (SQLException cause) {
			throw new MelvivexPersistenceException(cause);
		}
	}

	/**
	 * @see PersistenceIterator#next()
	 */
	public boolean next() throws MelvivexPersistenceException {
		try {
			return resultSet.next();
		} catch (SQLException cause) {
			throw new MelvivexPersistenceException(cause);
		}
	}

	/**
	 * @see PersistenceIterator#getRow()
	 */
	public int getRow() throws MelvivexPersistenceException {
		try {
			return resultSet.getRow();
		} catch (SQLException cause) {
			throw new MelvivexPersistenceException(cause);
		}
	}

	/**
	 * @see PersistenceIterator#absolute(int)
	 */
	public boolean absolute(int row) throws MelvivexPersistenceException {
		try {
			// Row numbers below 1 are clamped to the first row, so absolute(0) or absolute(-2)
			// lands on row 1 instead of counting back from the end as plain JDBC would.
			if (row < 1) {
				return resultSet.absolute(1);
			} else {
				return resultSet.absolute(row);
			}
		} catch (SQLException cause) {
			throw new MelvivexPersistenceException(cause);
		}
	}

	/**
	 * @see PersistenceIterator#getRowCount()
	 */
	public int getRowCount() throws MelvivexPersistenceException {
		try {
			// Row 0 means no current row. The cursor is then restored to before the first row or
			// after the last row, whichever it was on.
			int currentRow = resultSet.getRow();
			// Must be read before last() moves the cursor, or an after-last starting position
			// could not be told apart from before-first.
			boolean wasAfterLast = currentRow == 0 && resultSet.isAfterLast();
			int totalRows = 0;
			// last() returns false on an empty result, leaving totalRows at 0; with the cursor on
			// row 3 of 10 it yields 10 and the cursor is then put back on row 3.
			if (resultSet.last()) {
				totalRows = resultSet.getRow();
			}
			if (currentRow > 0) {
				// Because currentRow is at least 1 here, the clamping in absolute never changes
				// the target row.
				absolute(currentRow);
			} else if (wasAfterLast) {
				resultSet.afterLast();
			} else {
				resultSet.beforeFirst();
			}
			return totalRows;
		} catch (SQLException cause) {
			throw new MelvivexPersistenceException(cause);
		}
	}

	/**
	 * @see PersistenceIterator#getObject()
	 */
	public Persistable getObject() throws MelvivexPersistenceException {
		try {
			// getRow is 0 before the first or after the last row, so null is returned there
			// instead of asking the translator to read a missing row.
			if (resultSet.getRow() > 0) {
				return objectTranslator.extractObjectFromResultSetRow(resultSet, null);
			} else {
				return null;
			}
		} catch (SQLException cause) {
			throw new MelvivexPersistenceException(cause);
		}

	}

	/**
	 * @see PersistenceIterator#refresh()
	 */
	public void refresh() throws MelvivexPersistenceException {
		try {
			// The statement is fetched before the close, since a closed result set can no longer
			// supply it; re-running it gives a new cursor before the first row with current data.
			PreparedStatement stmt = (PreparedStatement) resultSet.getStatement();
			resultSet.close();
			resultSet = stmt.executeQuery();
		} catch (SQLException cause) {
			throw new MelvivexPersistenceException(cause);
		}

	}

	/**
	 * @see PersistenceIterator#close()
	 */
	public void close() throws MelvivexPersistenceException {
		try {
			Statement stmt = resultSet.getStatement();
			resultSet.close();
			// Closing the statement's connection means the iterator owns that connection, so no
			// other work should keep using it afterwards.
			stmt.getConnection().close();
		} catch (SQLException cause) {
			throw new MelvivexPersistenceException(cause);
		}

	}

}
