package com.melvivex.is.persist.rdb;

import com.melvivex.is.co.util.Logging;
import com.melvivex.is.persist.MelvivexPersistenceException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * This class implements a factory to return database connections
 * from JNDI data sources.
 *
 * @see com.melvivex.is.persist.rdb.DBIdentifier
 */

public class DBConnectionFactory
{

	/**
	 * Internal data source map used to hold cached data sources.
	 */

	private static Hashtable map = new Hashtable();

	/**
	 * Returns a database connection for the given identifier,
	 * as defined in the DBIdentifiers properties file.
	 *
	 *
	 * @param	aDBIdentifier		A populated DBIdentifier that is setup in the DBIdentifiers properties file.
	 * @pre	None.
	 * @post	A database connection object has been returned to the calling
	 *			method.
	 * @return DbConnection		The connection for the Identifier passed.
	 * @throws MelvivexPersistenceException when a connection isn't setup correctly, or can't be obtained.
	 */

	public static Connection getConnection(DBIdentifier aDBIdentifier)
		throws MelvivexPersistenceException
    {

		// A null identifier is logged and then reported as a checked exception.
		if (aDBIdentifier == null)
		{
			Logging.put(
				"A non-null DBIdentifier is required to produce a connection.",
				3,
				(dbConnectionFactoryClass==null?
					(dbConnectionFactoryClass=loadClass("com.melvivex.is.persist.rdb.DBConnectionFactory")):
					dbConnectionFactoryClass).getName());

			throw new MelvivexPersistenceException(
				"A non-null DBIdentifier is required to produce a connection.");

		}

		Connection result = null;

		// Only data-source identifiers yield a connection here; a driver-manager configuration is
		// always rejected.
		if (aDBIdentifier.isUsingDataSource())
		{
			result = getConnectionFromDataSource(aDBIdentifier);
		}
		else
		{
			throw new MelvivexPersistenceException(
				aDBIdentifier + " is specifies using a driver manager - that is no longer allowed.");
		}

		return result;

    }

	/**
	 * Returns a database connection to using the driver manager.
	 *
	 *
	 * @param	aDBIdentifier		A populated DBIdentifier that is setup in the DBIdentifiers properties file.
	 * @pre	None.
	 * @post	A database connection object has been returned to the calling
	 *			method.
	 * @return DbConnection		The connection for the Identifier passed.
	 * @throws MelvivexPersistenceException when a connection isn't setup correctly, or can't be obtained.
	 */


	private static Connection getConnectionFromDriverManager(DBIdentifier aDBIdentifier)
		throws MelvivexPersistenceException
    {

		Connection conn = null;

		try
		{
			// The driver class is loaded by name before asking DriverManager, so the driver is
			// registered first.
			Class.forName(aDBIdentifier.getDBClass());
			conn = DriverManager.getConnection(
					aDBIdentifier.getUrl(),
					aDBIdentifier.getLogin(),
					aDBIdentifier.getPassword()
					);
			// Auto-commit follows the identifier's AUTOCOMMIT setting.
			conn.setAutoCommit(aDBIdentifier.isAutoCommit());
		}
		catch (ClassNotFoundException cnfe)
		{
			Logging.put(aDBIdentifier.getDBName() + "-" + cnfe.getMessage(),
				3,
				(dbConnectionFactoryClass==null?
					(dbConnectionFactoryClass=loadClass("com.melvivex.is.persist.rdb.DBConnectionFactory")):
					dbConnectionFactoryClass).getName());

			throw new MelvivexPersistenceException(cnfe);
		}
		catch (SQLException sqle)
		{
			Logging.put(aDBIdentifier.getDBName() + "-" + sqle.getMessage(),
				5,
				(dbConnectionFactoryClass==null?
					(dbConnectionFactoryClass=loadClass("com.melvivex.is.persist.rdb.DBConnectionFactory")):
					dbConnectionFactoryClass).getName());

			throw new MelvivexPersistenceException(sqle);
		}

		return conn;
    }

	/**
	 * Returns a database connection using the name of a
	 * data source to attain a connection.
	 *
	 *
	 * @param	aDBIdentifier		A JDBC-DBIdentifier
	 * @pre	None.
	 * @post	A database connection object has been returned to the calling
	 *			method.
	 * @return DbConnection		The connection for the Identifier passed.
	 * @throws MelvivexPersistenceException when a connection isn't setup correctly, or can't be obtained.
	 */


	private static Connection getConnectionFromDataSource(DBIdentifier aDBIdentifier)
		throws MelvivexPersistenceException
    {

		Connection conn = null;

		Context ctx = null;
		DataSource source = null;

		String dataSourceName = aDBIdentifier.getDataSource();

		// DataSources are cached by JNDI name in a Hashtable shared by all callers. The name is
		// non-null here because DBIdentifier rejects USEDATASOURCE=true without DATASOURCE, and a
		// Hashtable throws on a null key.
		if (map.containsKey(dataSourceName))
		{
			source = (DataSource) map.get(dataSourceName);
		}
		else
		{
			source = getSourceFromJNDIandMap(aDBIdentifier);
		}

		// if the data source fails to give a connection, look it up
		// in JNDI again and retry.

		try
		{
			// A failure from the cached source is not reported directly. The source is looked up
			// again in JNDI, which replaces the cache entry, and one more attempt is made.
			conn = source.getConnection();
		}
		catch (SQLException se)
		{
			conn = retryJNDI(aDBIdentifier);
		}

		return conn;
    }

	/**
	 * Attempts to retrieve a source from JNDI in the event
	 * that the stored source is bad.
	 *
	 * @param aDBIdentifier identifier to use
	 * @return Connection connection to use
	 * @throws MelvivexPersistenceException wrapper for SQLException
	 */

	private static Connection retryJNDI(DBIdentifier aDBIdentifier)
		throws MelvivexPersistenceException
    {

		DataSource source = getSourceFromJNDIandMap(aDBIdentifier);

		Connection conn = null;

		try
		{
			// A second failure is logged with the database and data source names and then wrapped;
			// there is no further retry.
			conn = source.getConnection();
		}
		catch (SQLException se)
		{
			Logging.put(aDBIdentifier.getDBName() + "(" + aDBIdentifier.getDataSource() + ")-" + se.getMessage(),
				5,
				(dbConnectionFactoryClass==null?
					(dbConnectionFactoryClass=loadClass("com.melvivex.is.persist.rdb.DBConnectionFactory")):
					dbConnectionFactoryClass).getName());

			throw new MelvivexPersistenceException(se);

		}

		return conn;

    }
	/**
	 * Looks up a data source in JNDI and caches it.
	 *
	 *
	 * @param	aDBIdentifier		A JDBC-DBIdentifier
	 * @pre	None.
	 * @post	A data source object has been returned to the calling
	 *			method.
	 * @return DataSource		The data source for the Identifier passed.
	 * @throws MelvivexPersistenceException when a data source isn't setup correctly, or can't be obtained.
	 */


	private static DataSource getSourceFromJNDIandMap(DBIdentifier aDBIdentifier)
		throws MelvivexPersistenceException
    {

		String dataSourceName = aDBIdentifier.getDataSource();

		Context ctx = null;
		DataSource source = null;

		try
		{
			// The JNDI environment is taken from the JVM system properties. Each call builds a new
			// context, and the looked-up source overwrites any earlier entry for the same name.
			ctx = new InitialContext(System.getProperties());

			source = (DataSource) ctx.lookup(dataSourceName);

			map.put(dataSourceName, source);

		}
		catch (NamingException ne)
		{
			Logging.put(aDBIdentifier.getDBName() + "(" + aDBIdentifier.getDataSource() + ")-" + ne.getMessage(),
				3,
				(dbConnectionFactoryClass==null?
					(dbConnectionFactoryClass=loadClass("com.melvivex.is.persist.rdb.DBConnectionFactory")):
					dbConnectionFactoryClass).getName());

			throw new MelvivexPersistenceException(ne);

		}
		finally
		{
			if (ctx != null)
			{
				try
				{
					ctx.close();
				}
				catch (NamingException ce)
				{
				}
			}
		}

		return source;

	}
	/**
	 * A lazily resolved DBConnectionFactory Class, used only as the logging source name. loadClass
	 * turns a missing class into NoClassDefFoundError.
	 */
	static Class dbConnectionFactoryClass;

	static Class loadClass(String className)
	{
		try
		{
			return(Class.forName(className));
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}

	}





}
