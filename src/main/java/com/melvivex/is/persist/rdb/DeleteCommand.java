package com.melvivex.is.persist.rdb;

import com.melvivex.is.persist.MelvivexPersistenceException;

import java.sql.Connection;
import java.util.Iterator;

/**
 * Encapsulates the sql statement and provides mechanisms for adding tables ans criteria.
 */
public class DeleteCommand extends com.melvivex.is.persist.rdb.SQLCommand  {
	
	/**
	 * Does nothing.
	 */
	public DeleteCommand() {
		
		super();
	}

	/**
	 * Builds the delete command based on the passed in table and criteria.
	 * A delete command holds only one table.
	 */
	public DeleteCommand(DBTable aTable, SQLCriteria aCrit) {
		
		// A null table is ignored by addTable. A null criteria leaves the statement with no WHERE
		// clause at all.
		addTable(aTable);
		setConstraints(aCrit);
	}	
	
	/**
	 * Returns the delete statement
	 * Example:
	 * <blockquote><pre>
	 * DELETE FROM MY_TABLE WHERE MY_COL = ?
	 * </pre></blockquote>
	 */
	public String toString() {
		
		StringBuffer cmd = new StringBuffer(250);
		
		cmd.append("DELETE FROM ");
		
		Iterator it = getTables();
		// With no table, the statement is just DELETE FROM followed by the constraints string.
		if (it.hasNext()) {
			DBTable table = (DBTable)it.next();
			cmd.append(table.getName());
		}
		cmd.append(getConstraintsString());
		
		return cmd.toString();
	}
	
	private String getConstraintsString() {
		
		StringBuffer cmd = new StringBuffer(180);

		if (getConstraints() != null) {
			cmd.append(" WHERE ");
			cmd.append((getConstraints()).getCriteriaAsString());
		}
		
		return cmd.toString();
	}

	/**
	 * Overridden to ignore a null table and to throw IllegalStateException if this DeleteCommand
	 * already has a different table.
	 * @see com.melvivex.is.persist.rdb.SQLCommand#addTable(com.melvivex.is.persist.rdb.DBTable)
	 */
	public void addTable(DBTable aTable) {
		
		if (aTable == null) return;
		
		// Adding the same table again does nothing; only a different table throws.
		if (getTables().hasNext()) {
			if (!((DBTable)getTables().next()).equals(aTable)) {
				throw new IllegalStateException("Cannot add more than one table to a delete command.");				
			}
		}
		else {
			super.addTable(aTable);
		}
	}

	/**
	 * Calls PreparedStatement.executeUpdate and returns the result
	 * @see com.melvivex.is.persist.PersistenceCommand#execute(java.sql.Connection)
	 */
	public int execute(Connection aConn) throws MelvivexPersistenceException {
		
		return executeUpdate(aConn);
	}
}
