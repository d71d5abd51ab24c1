/*
 * Adds, updates, deletes, refreshes and retrieves Persistable objects in a relational database,
 * and leaves the SQL to a translator that TranslatorFactory finds for each class. Most write and
 * refresh operations come in two forms: one uses the caller's Connection and leaves it open, and
 * the other opens its own through getConnection at a chosen isolation level and closes it in a
 * finally block. Array operations take the translator from the first element and require every
 * element to have exactly that class. For each object, a write runs the translator's pre-hook,
 * then each command's PreparedStatement in list order, then the post-hook.
 */
package com.melvivex.is.persist.rdb;

import com.melvivex.is.persist.Audited;
import com.melvivex.is.persist.Criteria;
import com.melvivex.is.persist.MelvivexPersistenceException;
import com.melvivex.is.persist.MelvivexStaleObjectException;
import com.melvivex.is.persist.Persistable;
import com.melvivex.is.persist.PersistableList;
import com.melvivex.is.persist.PersistableObjectFactoryLocal;
import com.melvivex.is.persist.PersistenceCommand;
import com.melvivex.is.persist.RecordLocking;
import com.melvivex.is.persist.RetrievingTranslator;
import com.melvivex.is.persist.TranslatorFactory;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

/**
 * Has no fields, so each call looks up its translator and connection afresh.
 */
public class RDBObjectFactory implements PersistableObjectFactoryLocal {
	/**
	 * The RDBObjectFactory constructor.
	 */
	public RDBObjectFactory() {
	}

	/**
	 * Uses the caller's connection and never closes it; a null or empty array returns before any
	 * translator lookup.
	 */
	public void delete(Persistable[] aObjectArray, Connection aConn)
		throws MelvivexPersistenceException,RemoteException {
		if ((aObjectArray == null) || (aObjectArray.length < 1)){
			return; // nothing to do
		}

		// The first element's translator serves the whole array; deletePersistableArray rejects
		// elements of any other class.
		RDBDeletingTranslator translator = getDeletingTranslator(aObjectArray[0]);
		deletePersistableArray(aObjectArray, aConn, translator);
	}

	public void delete(Persistable[] aObjectArray)
		throws MelvivexPersistenceException,RemoteException {
		if ((aObjectArray == null) || (aObjectArray.length < 1)){
			return; // nothing to do
		}

		Connection conn = null;
		try {
			RDBDeletingTranslator translator = getDeletingTranslator(aObjectArray[0]);
			// Deletes ask for READ_COMMITTED, which getConnection may raise to a stricter level
			// that the driver supports.
			conn = getConnection(translator, Connection.TRANSACTION_READ_COMMITTED);
			deletePersistableArray(aObjectArray, conn, translator);
		}
		finally {
			// Runs even when a delete fails; conn is still null if the translator lookup threw,
			// and closeConnection ignores null.
			closeConnection(conn);
		}
	}

	private void deletePersistableArray(Persistable[] aObjectArray, Connection aConn, RDBDeletingTranslator aTranslator)
		throws MelvivexPersistenceException {
		Persistable currentPersistable = null;

		try {
			for (int i = 0; i < aObjectArray.length; i++) {
				// The classes must match exactly, so a subclass of the first element's class is
				// rejected as well; elements before a mismatch have already been deleted by the
				// time this throws.
				if (!aObjectArray[0].getClass().equals(aObjectArray[i].getClass())) {
					throw new MelvivexPersistenceException("Object to delete is not compatible with translator " + aTranslator.getClass().getName(),aObjectArray[i]);
				}
				// Tracks the object being processed so that a SQLException can be reported against
				// it.
				currentPersistable = aObjectArray[i];
				internalDeletePersistable(currentPersistable, aConn, aTranslator);
			}
		}
		catch (SQLException e) {
			throw new MelvivexPersistenceException(e, currentPersistable);
		}
	}

	protected void internalDeletePersistable(Persistable aPersist, Connection aConn, RDBDeletingTranslator aTranslator)
		throws SQLException, MelvivexPersistenceException {

		PreparedStatement stmt = null;
		// preDelete, the delete commands and postDelete run in that order; postDelete runs only if
		// every command succeeded, because any exception leaves the method.
		aTranslator.preDelete(aConn, aPersist);
		List deleteCommandList = aTranslator.getDeleteCommands(aPersist);
		int deleteCommandListSize = deleteCommandList.size();

		for (int j = 0; j < deleteCommandListSize; j++) {
			DeleteCommand command = (DeleteCommand) deleteCommandList.get(j);
			try {
				// Each command builds its own statement, and the finally below closes it even when
				// executeUpdate throws.
				stmt = command.getPreparedStatement(aConn);
				stmt.executeUpdate();
			}
			finally {
				closeStatement(stmt);
			}
		}
		aTranslator.postDelete(aConn, aPersist);
	}

	/**
	 * Inserts on the caller's connection and leaves it open; a null or empty array does nothing.
	 */
	public void add(Persistable[] aObjectArray, Connection aConn)
			throws MelvivexPersistenceException, RemoteException {
		if ((aObjectArray == null) || (aObjectArray.length < 1)){
			return; // nothing to do
		}
		RDBInsertingTranslator translator = getInsertingTranslator(aObjectArray[0]);
		internalAddPersistableArray(aObjectArray, aConn, translator);
	}

	public void add(Persistable[] aObjectArray)
			throws MelvivexPersistenceException, RemoteException {
		if ((aObjectArray == null) || (aObjectArray.length < 1)){
			return; // nothing to do
		}

		Connection conn = null;
		try {
			RDBInsertingTranslator translator = getInsertingTranslator(aObjectArray[0]);
			// Inserts ask for READ_COMMITTED; closeConnection in the finally releases the
			// connection even if an insert fails.
			conn = getConnection(translator, Connection.TRANSACTION_READ_COMMITTED);
			internalAddPersistableArray(aObjectArray, conn, translator);
		}
		finally {
			closeConnection(conn);
		}
	}

	protected void internalAddPersistableArray(Persistable[] aObjectArray, Connection aConn, RDBInsertingTranslator aTranslator)
		throws MelvivexPersistenceException {
		Persistable currentPersistable = null;

		try {
			for (int i = 0; i < aObjectArray.length; i++) {
				// Exact class match, as for delete, but this error carries no object.
				if (!aObjectArray[0].getClass().equals(aObjectArray[i].getClass())) {
					throw new MelvivexPersistenceException("All objects must be of the same class.");
				}
				currentPersistable = aObjectArray[i];
				internalAddPersistable(currentPersistable, aConn, aTranslator);
			}
		}
		catch (SQLException e) {
			throw new MelvivexPersistenceException(e, currentPersistable);
		}
	}

	protected void internalAddPersistable(Persistable aPersist, Connection aConnection, RDBInsertingTranslator aTranslator)
		throws SQLException, MelvivexPersistenceException {

		PreparedStatement stmt = null;
		// The new primary key is set before preInsert and getInsertCommands are called, so both
		// run after the key has been assigned.
		aTranslator.setNewPrimaryKeyValue(aConnection, aPersist);
		aTranslator.preInsert(aConnection, aPersist);
		List insertCommandList = aTranslator.getInsertCommands(aPersist);
		int insertCommandListSize = insertCommandList.size();

		for (int j = 0; j < insertCommandListSize; j++) {
			InsertCommand command = (InsertCommand) insertCommandList.get(j);
			try {
				stmt = command.getPreparedStatement(aConnection);
				// The finally closes each statement even when the insert fails; postInsert is
				// reached only after every command succeeded.
				stmt.executeUpdate();
			}
			finally {
				closeStatement(stmt);
			}
		}
		aTranslator.postInsert(aConnection, aPersist);
	}

	/**
	 * Updates on the caller's connection whatever its isolation level is; getUpdateLocking is
	 * consulted only in the form that opens its own connection.
	 */
	public void update(Persistable[] aObjectArray, Connection aConn)
			throws MelvivexPersistenceException, RemoteException {
		if ((aObjectArray == null) || (aObjectArray.length < 1)){
			return; // nothing to do
		}

		RDBUpdatingTranslator translator = getUpdatingTranslator(aObjectArray[0]);
		internalUpdatePersistableArray(aObjectArray, aConn, translator);
	}

	/**
	 * Unlike the other public writers, this form does not declare RemoteException.
	 */
	public void update(Persistable[] aObjectArray)
			throws MelvivexPersistenceException {
		if ((aObjectArray == null) || (aObjectArray.length < 1)){
			return; // nothing to do
		}

		Connection conn = null;
		try {
			RDBUpdatingTranslator translator = getUpdatingTranslator(aObjectArray[0]);

			// optimistic locking needs a stricter isolation level
			if (translator.getUpdateLocking() == RecordLocking.OPTIMISTIC) {
				// For example, an OPTIMISTIC translator asks for REPEATABLE_READ, which
				// getConnection raises to SERIALIZABLE if the driver lacks it; any other locking
				// mode gets READ_COMMITTED.
				conn = getConnection(translator, Connection.TRANSACTION_REPEATABLE_READ);
			}
			else {
				conn = getConnection(translator, Connection.TRANSACTION_READ_COMMITTED);
			}
			internalUpdatePersistableArray(aObjectArray, conn, translator);
		}
		finally {
			closeConnection(conn);
		}
	}

	protected void internalUpdatePersistableArray(Persistable[] aObjectArray, Connection aConn, RDBUpdatingTranslator aTranslator)
		throws MelvivexPersistenceException {
		Persistable currentPersistable = null;

		try {
			for (int i = 0; i < aObjectArray.length; i++) {
				if (!aObjectArray[0].getClass().equals(aObjectArray[i].getClass())) {
					throw new MelvivexPersistenceException("All objects must be of the same class.");
				}
				currentPersistable = aObjectArray[i];
				// Objects are updated one at a time in array order, so a stale object stops the
				// loop after the earlier ones have been written.
				internalUpdatePersistable(currentPersistable, aConn, aTranslator);
			}
		}
		catch (SQLException e) {
			throw new MelvivexPersistenceException(e, currentPersistable);
		}
	}

	protected void internalUpdatePersistable(Persistable aPersist, Connection aConn, RDBUpdatingTranslator aTranslator)
		throws SQLException, MelvivexPersistenceException {

		PreparedStatement stmt = null;
		// canUpdate is checked before preUpdate, so a stale object throws
		// MelvivexStaleObjectException before any hook or statement runs for it.
		if (!aTranslator.canUpdate(aPersist, aConn)) {
			throw new MelvivexStaleObjectException("Cannot update - persistable object has been saved since last retrieval.", aPersist);
		}
		aTranslator.preUpdate(aConn, aPersist);
		List updateCommandList = aTranslator.getUpdateCommands(aPersist);
		int updateCommandListSize = updateCommandList.size();

		for (int j = 0; j < updateCommandListSize; j++) {
			UpdateCommand command = (UpdateCommand) updateCommandList.get(j);
			try {
				stmt = command.getPreparedStatement(aConn);
				stmt.executeUpdate();
			}
			finally {
				closeStatement(stmt);
			}
		}
		// Reached only when every update command succeeded.
		aTranslator.postUpdate(aConn, aPersist);
	}

	/**
	 * Reloads the object by its primary key on a connection it opens and closes itself; the result
	 * is null when no row matches.
	 */
	public Persistable refresh(Persistable aPersistable)
			throws MelvivexPersistenceException,RemoteException {
		Persistable result = null;

		// The translator is looked up before a connection is opened, so a missing translator
		// throws without opening one.
		RDBTranslator translator = getTranslator(aPersistable);
		Connection conn = null;
		try {
			conn = getConnection(translator, Connection.TRANSACTION_READ_COMMITTED);
			result = internalRefreshPersistable(aPersistable, conn, translator);
		}
		finally {
			closeConnection(conn);
		}

		return result;
	}

	public Persistable refresh(Persistable aPersistable, Connection aConnection)
			throws MelvivexPersistenceException, RemoteException {
		Persistable result = null;

		RDBTranslator translator = getTranslator(aPersistable);
		// Uses the caller's connection, which stays open.
		result = internalRefreshPersistable(aPersistable, aConnection, translator);

		return result;
	}

	public PersistableList refresh(Persistable[] aPersistable, Connection aConnection)
			throws MelvivexPersistenceException, RemoteException {
		if ((aPersistable == null) || (aPersistable.length < 1)) {
			// An empty input gives an empty list, not null.
			return new PersistableList();
		}

		RDBTranslator translator = getTranslator(aPersistable[0]);

		return internalRefreshPersistableArray(aPersistable, aConnection, translator);
	}

	public PersistableList refresh(Persistable[] aPersistable)
			throws MelvivexPersistenceException, RemoteException {
		PersistableList result = new PersistableList();

		if ((aPersistable == null) || (aPersistable.length < 1)){
			return result; // nothing to do
		}

		// Each element is refreshed on its own connection through refresh(Persistable), and these
		// elements are not checked for a matching class.
		for (int i = 0; i < aPersistable.length; i++) {
			result.add(refresh(aPersistable[i]));
		}
		return result;
	}

	protected PersistableList internalRefreshPersistableArray(Persistable[] aPersistable, Connection aConn, RDBTranslator aTranslator)
		throws MelvivexPersistenceException, RemoteException {
		PersistableList result = new PersistableList();
		Persistable currentPersistable = null;
		for (int i = 0; i < aPersistable.length; i++) {
			// This exact-class check applies only to the form that takes a connection.
			if (!aPersistable[0].getClass().equals(aPersistable[i].getClass())) {
				throw new MelvivexPersistenceException("All objects must be of the same class.");
			}
			currentPersistable = aPersistable[i];
			result.add(internalRefreshPersistable(currentPersistable, aConn, aTranslator));
		}
		return result;
	}

	protected Persistable internalRefreshPersistable(Persistable aPersistable, Connection aConnection, RDBTranslator aTranslator)
		throws MelvivexPersistenceException, RemoteException {
		Persistable result = null;
		PersistableList pList;

		// Builds primary-key criteria from the object and runs a normal criteria retrieval on the
		// given connection, so the result is a new object, not the one passed in.
		pList = retrieveByCriteria(aPersistable.getClass(), aTranslator.getPrimaryKeyCriteria(aPersistable), aConnection);

		if ((pList != null) && (pList.size() > 0)) {
			// Only the first row is used; any further rows are ignored.
			result = (Persistable) pList.get(0);
		}
		return result;
	}

	public PersistableList retrieveAll(Class aObjectType)
			throws MelvivexPersistenceException {
		// Passes null criteria to the translator's getRetrieveCommand; this form opens its own
		// connection.
		return retrieveByCriteria(aObjectType,null);
	}

	public PersistableList retrieveAll(Class aObjectType, Connection aConnection)
			throws MelvivexPersistenceException {
		// Same null criteria, but run on the caller's connection.
		return retrieveByCriteria(aObjectType,null, aConnection);
	}

	public PersistableList retrieveByCriteria(Class aObjectType, Criteria aNarrowingConditions)
			throws MelvivexPersistenceException {
		Connection connection = null;
		RDBTranslator translator = (RDBTranslator) TranslatorFactory.getTranslator(aObjectType);

		if (translator == null) {
			throw new MelvivexPersistenceException("Object does not have a valid translator.");
		}
		// The translator must be both an RDBTranslator, which supplies the connection, and a
		// RetrievingTranslator, which builds the select command.
		if (!(translator instanceof RetrievingTranslator)) {
			throw new MelvivexPersistenceException("Translator must be a RetrievingTranslator.");
		}
		try {
			connection = getConnection(translator, Connection.TRANSACTION_READ_COMMITTED);
			SelectCommand selectCommand = (SelectCommand) ((RetrievingTranslator) translator).getRetrieveCommand(aNarrowingConditions);
			// Returns from inside try, so the finally closes the connection after the list is
			// built and after any aggregated objects have been loaded.
			return retrieve(selectCommand, connection, (RetrievingTranslator) translator);
		}
		finally {
			closeConnection(connection);
		}
	}

	public PersistableList retrieveByCriteria(Class aObjectType, Criteria aNarrowingCriteria, Connection aConnection)
			throws MelvivexPersistenceException {
		RetrievingTranslator translator = (RetrievingTranslator) TranslatorFactory.getTranslator(aObjectType);

		if (translator == null) {
			throw new MelvivexPersistenceException("Object does not have a valid translator.");
		}

		// The caller's connection stays open after the query.
		SelectCommand selectCommand = (SelectCommand) translator.getRetrieveCommand(aNarrowingCriteria);
		return retrieve(selectCommand, aConnection, translator);
	}

	public PersistableList retrieveByCommand(Class aObjectType, PersistenceCommand aCommand)
			throws MelvivexPersistenceException {
		Connection connection = null;
		if (aCommand == null) {
			throw new MelvivexPersistenceException("Null command cannot be executed.");
		}
		// Only a SelectCommand is accepted here, although retrieve itself takes any SQLCommand.
		if (!(aCommand instanceof SelectCommand)) {
			throw new MelvivexPersistenceException("RDBObjectFactory can only support SelectCommand types.");
		}

		RDBTranslator translator = (RDBTranslator) TranslatorFactory.getTranslator(aObjectType);

		if (translator == null) {
			throw new MelvivexPersistenceException("Object does not have a valid translator.");
		}

		if (!(translator instanceof RetrievingTranslator)) {
			throw new MelvivexPersistenceException("Translator is not a RetrievingTranslator");
		}

		try {
			connection = getConnection(translator, Connection.TRANSACTION_READ_COMMITTED);
			// The command runs as given; the translator only turns its rows into objects.
			return retrieve((SQLCommand) aCommand, connection, (RetrievingTranslator) translator);
		}
		finally {
			closeConnection(connection);
		}
	}

	public PersistableList retrieveByCommand(Class aObjectType, PersistenceCommand aCommand, Connection aConnection)
			throws MelvivexPersistenceException {

		if (aCommand == null) {
			throw new MelvivexPersistenceException("Null command cannot be executed.");
		}
		if (!(aCommand instanceof SelectCommand)) {
			throw new MelvivexPersistenceException("RDBObjectFactory retrieve can only support SelectCommand types.");
		}
		RetrievingTranslator translator = (RetrievingTranslator) TranslatorFactory.getTranslator(aObjectType);

		if (translator == null) {
			throw new MelvivexPersistenceException("Object does not have a valid translator.");
		}

		// Same as above, but on the caller's connection, which stays open.
		return retrieve((SQLCommand) aCommand, aConnection, translator);
	}

	/**
	 * Runs the command, asks the translator to build one Persistable from each row and appends it
	 * in row order. If both the object and the translator support auditing, the audit columns are
	 * copied from the same row. Aggregated objects are loaded afterwards on the same connection.
	 */
	private PersistableList retrieve(SQLCommand aSQLCommand, Connection aConnection, RetrievingTranslator aTranslator)
			throws MelvivexPersistenceException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		PersistableList list;

		try {
			ps = aSQLCommand.getPreparedStatement(aConnection);
			rs = ps.executeQuery();
			list = new PersistableList();
			while (rs.next()) {
				// The translator also receives the command, so it can build the object from the
				// command's select list.
				Persistable persist = aTranslator.extractObjectFromResultSetRow(rs, aSQLCommand);
				if (persist instanceof Audited && aTranslator instanceof AuditedObjectRetriever) {
					((AuditedObjectRetriever) aTranslator).setAuditValues((Audited) persist, rs);
				}
				list.add(persist);
			}
			// The result set and statement are closed before loadAggregatedObjects runs on the
			// same connection.
			closeResultSet(rs);
			closeStatement(ps);
			// Setting both to null makes the closes in finally do nothing on the success path, so
			// nothing is closed twice.
			rs = null;
			ps = null;
			if (aTranslator instanceof RDBAggregatingTranslator) {
				((RDBAggregatingTranslator) aTranslator).loadAggregatedObjects(list, aConnection);
			}
		}
		catch (SQLException e) {
			// Wrapped without an object, since a failed query has no single object to blame.
			throw new MelvivexPersistenceException(e);
		}
		finally {
			closeResultSet(rs);
			closeStatement(ps);
		}
		return list;
	}

	/**
	 * Errors on close are swallowed, so cleanup in a finally block cannot replace the exception
	 * that is already on its way out.
	 */
	protected void closeResultSet(ResultSet rs){
		try {
			if (rs != null) {
				rs.close();
			}
		}
		catch (SQLException sqle) {
			;
		}
	}

	protected void closeStatement(Statement s) {
		try {
			if (s != null) {
				s.close();
			}
		}
		catch (SQLException sqle) {
			;
		}
	}

	/**
	 * Like the two helpers above, it ignores null and swallows close errors.
	 */
	private void closeConnection(Connection c){
		try {
			if (c != null){
				c.close();
			}
		}
		catch (SQLException sqle){
		}
		finally {
			// Only clears the local parameter; the caller's variable is not affected.
			c = null;
		}
	}

	/**
	 * Gets a connection from DBConnectionFactory for the translator's DBIdentifier. Isolation is
	 * set only when the identifier says it is decided by "code"; otherwise the connection comes
	 * back with whatever level the factory gave it.
	 */
	protected Connection getConnection(RDBTranslator aTranslator, int isolationLevel)
		throws MelvivexPersistenceException {

		if (aTranslator == null) {
			throw new MelvivexPersistenceException("Cannot produce a connection with a null translator.");
		}

		DBIdentifier dbIdentifier = aTranslator.getDBIdentifier();
		Connection connection = DBConnectionFactory.getConnection(dbIdentifier);

		if (dbIdentifier.getTransactionIsolationDeterminedBy().equals("code")) {
			try {
				DatabaseMetaData dbMetaData = connection.getMetaData();
				// For example, if READ_COMMITTED is requested and unsupported but REPEATABLE_READ
				// is supported, the loop sets REPEATABLE_READ; if even SERIALIZABLE is
				// unsupported, the connection is returned with its level unchanged.
				int level = isolationLevel;
				// escalate to the next stricter level until one is supported
				while (true) {
					if (dbMetaData.supportsTransactionIsolationLevel(level)) {
						connection.setTransactionIsolation(level);
						return connection;
					}
					if (level == Connection.TRANSACTION_SERIALIZABLE) {
						return connection; //cannot escalate any further.  just return the original connection
					}
					if (level == Connection.TRANSACTION_REPEATABLE_READ) {
						level = Connection.TRANSACTION_SERIALIZABLE;
						continue;
					}
					if (level == Connection.TRANSACTION_READ_COMMITTED) {
						level = Connection.TRANSACTION_REPEATABLE_READ;
						continue;
					}
					if (level == Connection.TRANSACTION_READ_UNCOMMITTED){
						level = Connection.TRANSACTION_READ_COMMITTED;
					}
				}
			}
			catch (SQLException e) {
				// The connection is closed before the error is rethrown, so a failure while
				// reading metadata or setting the level does not leave it open.
				closeConnection(connection);
				throw new MelvivexPersistenceException(e);
			}
		}
		return connection;
	}

	private static RDBTranslator getTranslator(Persistable aPersist)
		throws MelvivexPersistenceException {
		// TranslatorFactory is looked up by the object's instance here, while the retrieval
		// methods look it up by Class.
		RDBTranslator result = (RDBTranslator) TranslatorFactory.getTranslator(aPersist);

		if (result == null) {
			throw new MelvivexPersistenceException("Object does not have a valid translator.",aPersist);
		}
		return result;
	}

	private static RDBDeletingTranslator getDeletingTranslator(Persistable aPersist)
		throws MelvivexPersistenceException {
		RDBDeletingTranslator result = null;
		RDBTranslator translator = getTranslator(aPersist);

		// A translator without delete support fails here, before any connection is opened.
		if (!(translator instanceof RDBDeletingTranslator)) {
			throw new MelvivexPersistenceException("Translator for this object does not support delete.", aPersist);
		}
		result = (RDBDeletingTranslator) translator;
		return result;
	}

	private static RDBInsertingTranslator getInsertingTranslator(Persistable aPersist)
		throws MelvivexPersistenceException {
		RDBInsertingTranslator result = null;
		RDBTranslator translator = getTranslator(aPersist);

		// Fails before any connection is opened, as for delete.
		if (!(translator instanceof RDBInsertingTranslator)) {
			throw new MelvivexPersistenceException("Translator for this object does not support insert.", aPersist);
		}
		result = (RDBInsertingTranslator) translator;
		return result;
	}

	private static RDBUpdatingTranslator getUpdatingTranslator(Persistable aPersist)
		throws MelvivexPersistenceException {
		RDBUpdatingTranslator result = null;
		RDBTranslator translator = getTranslator(aPersist);

		// Fails before any connection is opened, as for delete.
		if (!(translator instanceof RDBUpdatingTranslator)) {
			throw new MelvivexPersistenceException("Translator for this object does not support update.", aPersist);
		}
		result = (RDBUpdatingTranslator) translator;
		return result;
	}
}
