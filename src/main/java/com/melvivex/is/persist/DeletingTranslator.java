package com.melvivex.is.persist;

import java.util.List;

public interface DeletingTranslator extends PersistenceTranslator
{
	/**
	 * Builds the delete commands for one persistable. Failures surface as
	 * MelvivexPersistenceException.
	 */
	public List getDeleteCommands(Persistable persistable)
		throws MelvivexPersistenceException;
}
