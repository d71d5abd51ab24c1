package com.melvivex.is.persist;

import java.util.List;

/**
 * An UpdatingTranslator turns an A-Tier resource into a collection
 * of PersistenceCommands that effect the Z-Tier to update all referenced fields.
 *
 * This interface should be used to provide reliable, repeatable update
 * operations to objects wishing to persist themselves to a data store.
 */

public interface UpdatingTranslator extends PersistenceTranslator
{

	/**
	 * Returns a collection of PersistenceCommands that represent
	 * all the command necessary to update the resource in Z-Tier.
	 *
	 * @param	pObject 	The resource to update in A-Tier.
	 * @return			A List of PersistenceCommands that describe an update operation for the resource
	 * @pre	None.
	 * @post			The translator object created the appropriate PersistenceCommands to
	 *				update the resource specified.
	 * @throws MelvivexPersistenceException
	 */

	public List getUpdateCommands(Persistable pObject)
		throws MelvivexPersistenceException;


}
