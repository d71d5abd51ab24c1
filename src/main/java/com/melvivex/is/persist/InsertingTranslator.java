package com.melvivex.is.persist;

import java.util.List;

public interface InsertingTranslator extends PersistenceTranslator
{
	/**
	 * Builds the insert commands for one persistable. Failures surface as
	 * MelvivexPersistenceException.
	 */
	public List getInsertCommands(Persistable persistable)
		throws MelvivexPersistenceException;
}
