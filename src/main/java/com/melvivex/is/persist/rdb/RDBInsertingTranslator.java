package com.melvivex.is.persist.rdb;

import com.melvivex.is.persist.InsertingTranslator;
import com.melvivex.is.persist.MelvivexPersistenceException;
import com.melvivex.is.persist.Persistable;

import java.sql.Connection;

/**
 * Provides the necessary behavior to insert objects to persistent storage.
 * 
 */
public interface RDBInsertingTranslator extends InsertingTranslator, RDBTranslator {

	/**
	 * Sets the primary key value of the specified <code>Persistable</code>.
	 * @param conn An open connection with a valid transaction in process.
	 * @param p The object to be inserted.
	 * @throws MelvivexPersistenceException If an error occurred while executing
	 * persistence operations.
	 */
	public void setNewPrimaryKeyValue(Connection conn, Persistable p) throws MelvivexPersistenceException;

	/**
	 * A method called before the object is inserted in persistent storage.
	 * @param conn An open connection with a valid transaction in process.
	 * @param p The object to be inserted.
	 * @throws MelvivexPersistenceException If an error occurred while executing
	 * persistence operations.
	 */
	public void preInsert(Connection conn, Persistable p) throws MelvivexPersistenceException;

	/**
	 * A method called after the object is inserted in persistent storage.
	 * @param conn An open connection with a valid transaction in process.
	 * @param p The object to be inserted.
	 * @throws MelvivexPersistenceException If an error occurred while executing
	 * persistence operations.
	 */
	public void postInsert(Connection conn, Persistable p) throws MelvivexPersistenceException;
}
