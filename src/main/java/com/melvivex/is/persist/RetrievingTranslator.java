package com.melvivex.is.persist;

import java.sql.ResultSet;

/**
 * A RetrievingTranslator turns an A-Tier resource into a collection
 * of detail from the Z-Tier.
 *
 * This interface should be used in conjunction with a PersistedObject
 * to provide reliable, repeatable retrieve operations to objects
 * wishing to persist themselves to a data store.
 */

public interface RetrievingTranslator extends PersistenceTranslator
{

	/**
	 * Returns a PersistenceCommand that represents
	 * the command necessary to retrieve the resource from the
	 * Z-Tier.
	 * @param	criteria 	Query language used to determine the resource to retrieve and how to fill out its detail. Should not be null.
	 * @return			A PersistenceCommand that describes a retrieve operation for the resource.
	 * @pre	None.
	 * @post			The translator object created an appropriate PersistenceCommand to
	 *				retrieve the resource specified.
	 * @throws MelvivexPersistenceException
	 */

	public PersistenceCommand getRetrieveCommand(Criteria criteria)
		throws MelvivexPersistenceException;

	/**
	 * This method returns a Persistable object based on the current row of a ResultSet and
	 * a PersistenceCommand.
	 *
	 * @param	aResultSet 	The ResultSet to pass fields of data from.
	 * @param	aPersistenceCommand 	The PersistenceCommand that describes the command sent to the source system
	 * @return 		Object	A Persistable instance of the object extracted from the ResultSet row, set up to work with this translator.  All attributes of the Persistable should be populated from the data in the ResultSet row.
	 * @throws	MelvivexPersistenceException if the interaction with the data store fails.
	 */

	public Persistable extractObjectFromResultSetRow(ResultSet aResultSet, PersistenceCommand aPersistenceCommand)
		throws MelvivexPersistenceException;


}
