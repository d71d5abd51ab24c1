package com.melvivex.is.persist.rdb;

import com.melvivex.is.persist.MelvivexPersistenceException;
import com.melvivex.is.persist.Persistable;
import com.melvivex.is.persist.PersistableList;

import java.sql.Connection;

/**
 * Allows child objects belonging to their parent in a many-to-one relationship.
 * The parent persistable will be a PersistableList or Persistable object. The
 * child will belong to only one of the parent members of the PersistableList, or
 * to the one parent member of the Persistable.
 * 
 */
public interface RDBAggregatingTranslator {

	/**
	 * Method is responsible for adding all child objects to the parent object in
	 * a many-to-one relationship.
	 * @param parent The parent object and destination for the child object.
	 * @param conn An open connection with a valid transaction in process.
	 * @throws MelvivexPersistenceException If an error occurred while executing
	 * persistence operations.
	 */
	public void loadAggregatedObjects(Persistable parent, Connection conn) throws MelvivexPersistenceException;

	/**
	 * Method is responsible for adding all child objects to each parent members
	 *	in the PersistableList.
	 * @param parentList The parent PersistableList and destination for the child
	 * object.
	 * @param conn An open connection with a valid transaction in process.
	 * @throws MelvivexPersistenceException If an error occurred while executing
	 * persistence operations.
	 */
	public void loadAggregatedObjects(PersistableList parentList, Connection conn) throws MelvivexPersistenceException;
}
