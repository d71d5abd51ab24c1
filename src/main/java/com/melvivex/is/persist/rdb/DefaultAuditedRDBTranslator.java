package com.melvivex.is.persist.rdb;

import com.melvivex.is.persist.Audited;
import com.melvivex.is.persist.Criteria;
import com.melvivex.is.persist.MelvivexPersistenceException;
import com.melvivex.is.persist.Persistable;
import com.melvivex.is.persist.PersistenceCommand;
import com.melvivex.is.util.Dates;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * An abstract default implementation of an audited RDB translator.  This
 * class just maintains a reference of audited object operation implementations for 
 * inserts, retrieves, and updates, but the default translation from Persistables
 * into RDB objects are handled in the superclass.
 * 
 * @see DefaultRDBTranslator
 * @see AuditedObjectInserter
 * @see AuditedObjectRetriever
 * @see AuditedObjectUpdater
 * @see com.melvivex.is.persist.Audited
 */
public abstract class DefaultAuditedRDBTranslator 
	extends DefaultRDBTranslator 
	implements AuditedObjectInserter, AuditedObjectRetriever, AuditedObjectUpdater
{

	/**
	 * Constructs a DefaultAuditedRDBTranslator that maintains the default
	 * AuditedObjectInserter, AuditedObjectRetriever, and AuditedObjectUpdater
	 * implementations.
	 * 
	 * @see DefaultAuditedObjectInserter
	 * @see DefaultAuditedObjectRetriever
	 * @see DefaultAuditedObjectUpdater
	 */
	public DefaultAuditedRDBTranslator()
	{
		// The three delegates are created once per translator and never replaced, so every audit
		// method below forwards to these default implementations unless a subclass overrides the
		// forwarding method itself.
		super();
		auditedObjectRetriever = new DefaultAuditedObjectRetriever();
		auditedObjectInserter = new DefaultAuditedObjectInserter();
		auditedObjectUpdater = new DefaultAuditedObjectUpdater();
	}

	/**
	 * This is the table holding the audit columns. canUpdate and getRetrieveCommand read audit
	 * data only from this table, even when the object's other columns come from several tables.
	 */
	protected abstract DBTable getAuditRetrieveTable();

	/**
	 * Returns true iff the passed audited Persistable object has not been updated in 
	 * the database since the Persistable was materialized.
	 * 
	 * @param aObj the audited Persistable object object to test (must be an object the
	 *             corresponding translator supports)
	 * @param aConn the connection to use for the check
	 * @return true iff the Persistable can be updated
	 * @throws MelvivexPersistenceException if aObj or aConn is null
	 * @throws SQLException if an error occurs using the Connection's database engine 
	 *                      during evaluation
	 */
	public boolean canUpdate( Persistable aObj, Connection aConn ) 
		throws MelvivexPersistenceException, SQLException
	{
		// Both arguments are checked before any SQL is built, so a null never reaches the
		// database.
		if ( aObj == null )
		{
			throw new MelvivexPersistenceException( 
				"Unable to evaluate updateability of a null Persistable" );
		}

		if ( aConn == null )
		{
			throw new MelvivexPersistenceException( 
				"Unable to evaluate updateability with null connection",
				aObj );
		}

		// The timestamp comes from the audit retrieve table, not from every table the object is
		// stored in.
		Column lastUpdateColumn =
			new Column( "LAST_UPD_TMST", getAuditRetrieveTable().getName() );

		SelectCommand sc = new SelectCommand();
		sc.addColumn( lastUpdateColumn );
		sc.addTable( getAuditRetrieveTable() );
		// The primary key of aObj restricts the select to its own row, and only the first row
		// returned is looked at.
		sc.setConstraints( getPrimaryKeyCriteria( aObj ) );
		
		PreparedStatement stmt = null;
		ResultSet result = null;
		Timestamp lastUpdate = null;
		try
		{
			stmt = sc.getPreparedStatement( aConn );
			result = stmt.executeQuery();
			// An empty result means the row no longer exists, which is reported as not updateable
			// rather than as an error.
			if ( result.next() )
			{
				lastUpdate = result.getTimestamp( lastUpdateColumn.getColumnName() );
			}
			else
			{
				// No matching row (e.g. the data was deleted), so it cannot be updated.
				return false;
			}
		}
		finally
		{
			// The result set is closed before its statement. Close failures are swallowed so they
			// cannot hide the query's own result or exception.
			try {  if ( result != null ) result.close();  } catch ( SQLException e ) { ; }
			try {  if ( stmt != null ) stmt.close();      } catch ( SQLException e ) { ; }
		}

		Calendar lastOfffMainframe = Dates.sqlTimestampToGregorianCalendar( lastUpdate );

		// aObj must implement Audited or this cast throws ClassCastException. Calendar.after is
		// strict, so a database timestamp equal to the object's last update date counts as
		// unchanged. For example, 10:00:00 in both gives true, while 10:00:01 in the database
		// against 10:00:00 in memory gives false.
		if ( lastOfffMainframe.after( ((Audited)aObj).getLastUpdateDate() ) )
		{
			return false;
		}

		return true;
	}

	/**
	 * Default implementation returns the same result returned by calling
	 * {@link AuditedObjectInserter#getInsertAuditColumnValuePairs(DBTable, Persistable)} on
	 * an internally managed AuditedObjectInserter (in this case a DefaultAuditedObjectInserter).
	 * 
	 * @param aTable the table being inserted into
	 * @param aObj the Persistable responsible for producing the insert
	 * @see AuditedObjectInserter#getInsertAuditColumnValuePairs(DBTable, Persistable)
	 */
	public ColumnValuePair[] getInsertAuditColumnValuePairs( 
		DBTable aTable, Persistable aObj )
	{
		return auditedObjectInserter.getInsertAuditColumnValuePairs( aTable, aObj );
	}

	/**
	 * Default implementation returns the same result returned by calling
	 * {@link AuditedObjectUpdater#getUpdateAuditColumnValuePairs(DBTable, Persistable)} on
	 * an internally managed AuditedObjectUpdater (in this case a DefaultAuditedObjectUpdater).
	 * 
	 * @param aTable the table being updated
	 * @param aObj the Persistable responsible for producing the update
	 * @see AuditedObjectUpdater#getUpdateAuditColumnValuePairs(DBTable, Persistable)
	 */
	public ColumnValuePair[] getUpdateAuditColumnValuePairs( DBTable aTable, Persistable aObj )
	{
		return auditedObjectUpdater.getUpdateAuditColumnValuePairs( aTable, aObj );
	}

	/**
	 * Default implementation returns the same result returned by calling
	 * {@link AuditedObjectRetriever#getRetrieveAuditColumns(DBTable)} on an internally managed
	 * AuditedObjectRetriever (in this case a DefaultAuditedObjectRetriever).
	 * 
	 * @param aTable the table that audit-columns are being retrieved from
	 * @return the columns that should be retrieved from the table for audit information
	 * @see AuditedObjectRetriever#getRetrieveAuditColumns(DBTable)
	 */
	public Column[] getRetrieveAuditColumns( DBTable aTable )
	{
		return auditedObjectRetriever.getRetrieveAuditColumns( aTable );
	}

	/**
	 * Default implementation returns the same result returned by calling
	 * {@link AuditedObjectRetriever#setAuditValues(Audited, ResultSet)} on an internally
	 * managed AuditedObjectRetriever (in this case a DefaultAuditedObjectRetriever).
	 * 
	 * @param aObj the Audited object to populate with audit information
	 * @param aRS the ResultSet containing the audit information
	 * @see AuditedObjectRetriever#setAuditValues(Audited, ResultSet)
	 */
	public void setAuditValues( Audited aObj, ResultSet aRS ) 
		throws SQLException
	{
		auditedObjectRetriever.setAuditValues( aObj, aRS );
	}

	/**
	 * Returns a SelectCommand to which the audit columns of the audit retrieve table
	 * have been added.
	 * 
	 * @param aCriteria the Criteria describing the object that is to be retrieved
	 * @return an SelectCommand whose audit related columns have been set
	 * @throws MelvivexPersistenceException if an error occurs while trying to construct
	 *                                   the RetrieveCommand
	 * @see #getInsertCommands(Persistable)
	 * @see #getUpdateCommands(Persistable)
	 */
	public PersistenceCommand getRetrieveCommand( Criteria aCriteria ) 
		throws MelvivexPersistenceException
	{
		// The superclass must return a SelectCommand or this cast fails. Audit columns come only
		// from the audit retrieve table, which matches the four names setAuditValues reads.
		SelectCommand sc = (SelectCommand)super.getRetrieveCommand( aCriteria );
		sc.addColumns( getRetrieveAuditColumns( getAuditRetrieveTable() ) );
		return sc;
	}


	/**
	 * Returns a list of InsertCommands whose audit related columns have been set.  
	 * Each command gets the insert audit column/value pairs for its own table.
	 * 
	 * @param persistable the object that is to be persisted (for audit information)
	 * @return a List of InsertCommands whose audit related columns have been set
	 * @throws MelvivexPersistenceException if a problem occurs while creating the insert commands
	 * @see #getRetrieveCommand(Criteria)
	 * @see #getUpdateCommands(Persistable)
	 */
	public List getInsertCommands( Persistable persistable ) throws MelvivexPersistenceException
	{
		// Every insert command gets audit pairs built for its own table, so each table the object
		// is written to receives the create and last-update columns.
		List commandList = super.getInsertCommands( persistable );
		Iterator i = commandList.iterator();
		for ( ; i.hasNext(); )
		{
			InsertCommand ic = (InsertCommand)i.next();
			// Only the first table of each command is used, so every command must name at least
			// one table.
			DBTable insertTable = (DBTable)ic.getTables().next();
			ic.addColumnValuePairs( 
				getInsertAuditColumnValuePairs( insertTable, persistable ) );
		}
		return commandList;
	}

	/**
	 * Returns a list of UpdateCommands whose audit related columns have been set.  This is
	 * similar to the {@link #getInsertCommands(Persistable)} method, but refers to updates
	 * (where LAST_UPD_BY_USR_ID is set to the user making the update and LAST_UPD_TMST to
	 * the date/time of the update).
	 * 
	 * @param persistable the object that is to be persisted (for audit information)
	 * @return a List of UpdateCommands whose audit related columns have been set
	 * @throws MelvivexPersistenceException if trouble arises during update command construction
	 * @see #getInsertCommands(Persistable)
	 */
	public List getUpdateCommands( Persistable persistable ) throws MelvivexPersistenceException
	{
		// Every update command gets audit pairs for its own table, so each table written receives
		// the last-update columns.
		List commandList = super.getUpdateCommands( persistable );
		Iterator i = commandList.iterator();
		for ( ; i.hasNext(); )
		{
			UpdateCommand uc = (UpdateCommand)i.next();
			// Only the first table of each command is used, so every command must name at least
			// one table.
			DBTable updateTable = (DBTable)uc.getTables().next();
			uc.addColumnValuePairs( 
				getUpdateAuditColumnValuePairs( updateTable, persistable ) );
		}
		return commandList;
	}

	private AuditedObjectRetriever auditedObjectRetriever;
	private AuditedObjectInserter auditedObjectInserter;
	private AuditedObjectUpdater auditedObjectUpdater;
}
