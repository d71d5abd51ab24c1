/*
 * Declares what RDBObjectFactory needs from every relational translator: primary-key criteria for
 * refreshes and the database identifier for connections.
 */
package com.melvivex.is.persist.rdb;

import com.melvivex.is.persist.MelvivexPersistenceException;
import com.melvivex.is.persist.Persistable;

public interface RDBTranslator {
	SQLCriteria getPrimaryKeyCriteria(Persistable aPersist) throws MelvivexPersistenceException;
	/**
	 * Compares this translator with another; RDBObjectFactory does not call it.
	 */
	boolean canUseSameConnection(RDBTranslator aTranslator);
	DBIdentifier getDBIdentifier();
}
