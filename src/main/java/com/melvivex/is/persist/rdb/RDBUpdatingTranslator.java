/*
 * Adds to RDBTranslator the calls RDBObjectFactory makes around each update: canUpdate first, and
 * a false result stops the update with a stale-object error, then preUpdate, the update commands
 * and postUpdate on the same connection.
 */
package com.melvivex.is.persist.rdb;

import com.melvivex.is.persist.MelvivexPersistenceException;
import com.melvivex.is.persist.Persistable;
import com.melvivex.is.persist.RecordLocking;
import com.melvivex.is.persist.UpdatingTranslator;

import java.sql.Connection;
import java.sql.SQLException;

public interface RDBUpdatingTranslator extends UpdatingTranslator, RDBTranslator {

	public boolean canUpdate(Persistable aPersist, Connection aConn) throws MelvivexPersistenceException, SQLException;
	/**
	 * An OPTIMISTIC result makes the factory ask for REPEATABLE_READ when it opens its own
	 * connection.
	 */
	public RecordLocking getUpdateLocking();

	public void preUpdate(Connection aConnection, Persistable aObject) throws MelvivexPersistenceException;
	public void postUpdate(Connection aConnection, Persistable aObject) throws MelvivexPersistenceException;
}
