package com.melvivex.is.persist.rdb;

import com.melvivex.is.persist.DeletingTranslator;
import com.melvivex.is.persist.MelvivexPersistenceException;
import com.melvivex.is.persist.Persistable;

import java.sql.Connection;

/**
 * Provides the necessary behavior to delete objects from persistent storage.
 * 
 */
public interface RDBDeletingTranslator extends DeletingTranslator, RDBTranslator {

	/**
	 * A method called before the object is deleted from persistent storage.
	 * @param conn An open connection with a valid transaction in process.
	 * @param p The object to be deleted.
	 * @throws MelvivexPersistenceException If an error occurred while executing
	 * persistence operations.
	 */
	public void preDelete(Connection conn, Persistable p) throws MelvivexPersistenceException;

	/**
	 * A method called after the object is deleted from persistent storage.
	 * @param conn An open connection with a valid transaction in process.
	 * @param p The object to be deleted.
	 * @throws MelvivexPersistenceException If an error occurred while executing
	 * persistence operations.
	 */
	public void postDelete(Connection conn, Persistable p) throws MelvivexPersistenceException;
}
