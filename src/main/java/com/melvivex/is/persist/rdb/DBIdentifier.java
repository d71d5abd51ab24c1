package com.melvivex.is.persist.rdb;

import com.melvivex.is.co.util.Logging;
import com.melvivex.is.exception.MelvivexRuntime;
import com.melvivex.is.util.ApplicationID;
import com.melvivex.is.util.MelvivexProperties;
import com.melvivex.is.util.Strings;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A DBIdentifier manages connection data for a
 * specific database.  It gets information from the DBIdentifiers.properties
 * file.
 *
 * The user should take care to set up security for the properties files
 * as this class assumes that the information in the properties file is correct.
 */

public class DBIdentifier
{

	/** Stores the name for the database represented to
	 * the DBConnectionFactory. */
    private String dbname;

	/** Stores the fully qualified class name for
	 * the driver associated with this database identifier. */
    private String dbclass;

	/** Stores the JDBC connection url for this DBIdentifer.
	 * It is only used when the DBIdentifier is not using
	 * a data source. */
    private String url;

	/** Stores the user id to use with the connection for this DBIdentifier.
	 * It is only used when the DBIdentifier is not using
	 * a data source. */
    private String login;

	/** Stores the password to use with the connection for this DBIdentifier.
	 *  It is only used when the DBIdentifier is not using
	 * a data source. */
    private String password;

	/** Stores the data source that this DBIdentifier uses to connect.
	 *  It is only used when the DBIdentifier is
	 * using a data source. */
	private String dataSource;

	/** Stores a flag for using a data source for this DBIdentifier.
	 * If a data source is not necessary, this should be set to false.
	 * In this case, a Driver Manager is used to gather a connection.*/
    private boolean dataSourceUsed;

	/** Stores a flag for using auto commit for this DBIdentifier.
	 * If auto commit is necessary, this should be set to true.
	 * in this case, auto commit will be set to true and
	 * commits will take place automatically upon each transmission
	 * between client and server. */
    private boolean autoCommit;

	/** Stores the name of the system that determines that transaction
	 * isolation for this identifier.  Possible values are:
	 * "N" ( this application doesn't use transactions)
	 * "C" (Connection)
	 * "S" (Statement)
	 * "B" (Both Connection and Statement)
	 */

	private String transactionIsolationDeterminedBy;

	private static MelvivexProperties melvivexProperties;

	/**
	 * Property file name containing DB connection information.
	 */
	private static final String PROPERTY_FILE_NAME = "DBIdentifiers.properties";

	/**
	 * Every identifier is read from the DBIdentifiers.properties file of this one application ID.
	 */
	private static final ApplicationID APPLICATION_ID =
		new ApplicationID("is", "co");

	/**
	 * Constructor used to populate a DBIdentifier.
	 *
	 * @param	aDBName 	Name of the database to represent
	 * @pre	None.
	 * @post			The DBIdentifier object is fully instantiated.
	 */

	public DBIdentifier(String aDBName)
	{

		// Blank names are rejected before the properties file is touched.
		if (Strings.isBlankOrNull(aDBName))
		{
			Logging.put(
				"DBIdentifier constructor requires non-null, non-blank String.",
				3, getClass().getName());
			throw new IllegalArgumentException(
				"DBIdentifier constructor requires non-null, non-blank String."
				);
		}

		try
		{
			// The file is reloaded on every construction into the static melvivexProperties field. A
			// missing or unreadable file is logged and rethrown as the unchecked MelvivexRuntime.
			melvivexProperties = new MelvivexProperties(
				PROPERTY_FILE_NAME, APPLICATION_ID
			);
		}
		catch (FileNotFoundException e)
		{
			Logging.put(e.getMessage(),
				4, getClass().getName());
			throw new MelvivexRuntime(e);
		}
		catch (IOException e)
		{
			Logging.put(e.getMessage(),
				5, getClass().getName());
			throw new MelvivexRuntime(e);
		}


		dbname = aDBName;
		// Keys are the database name plus a suffix. For "ORDERS", the driver class is read from
		// ORDERS.DBCLASS, the URL from ORDERS.URL, and so on.
		dbclass =
			Strings.trimString(
				melvivexProperties.getProperty(aDBName + ".DBCLASS")
			);
		url =
			Strings.trimString(
				melvivexProperties.getProperty(aDBName + ".URL")
			);
		login =
			Strings.trimString(
				melvivexProperties.getProperty(aDBName + ".LOGIN")
			);
		password =
			Strings.trimString(
				melvivexProperties.getProperty(aDBName + ".PASSWORD")
			);
		dataSource =
			Strings.trimString(
				melvivexProperties.getProperty(aDBName + ".DATASOURCE")
			);
		// new Boolean(String) is true only for "true" in any letter case; a missing or any other
		// value gives false. An identifier without USEDATASOURCE is therefore treated as a
		// driver-manager configuration.
		dataSourceUsed =
			(new Boolean(
				Strings.trimString(
					melvivexProperties.getProperty(aDBName + ".USEDATASOURCE")
				)
				)).booleanValue();
		autoCommit =
			(new Boolean(
				Strings.trimString(
					melvivexProperties.getProperty(aDBName + ".AUTOCOMMIT")
				)
				)).booleanValue();

		// This holds the raw configured code, which may combine letters such as "CS"; its contents
		// are not checked.
		transactionIsolationDeterminedBy =
			Strings.trimString(
				melvivexProperties.getProperty(aDBName + ".TRAN_ISO_DETERMINED_BY")
			);


		// The required keys depend on the mode. A data source needs DATASOURCE; a driver manager
		// needs DBCLASS, URL, LOGIN and PASSWORD. A missing DATASOURCE trims to "" and is rejected.
		if (dataSourceUsed)
		{
			if (dataSource.length() == 0)
			{
				Logging.put(
					aDBName + " is not setup correctly in "
					+ PROPERTY_FILE_NAME + " to use dataSource.",
					3, getClass().getName()
				);

				throw new IllegalArgumentException(
					aDBName + " is not setup correctly in "
					+ PROPERTY_FILE_NAME + " to use dataSource."
				);
			}
		}
		else
		{
			if (dbclass == null || url == null
				|| login == null || password == null)
			{
				Logging.put(
					aDBName + " is not setup correctly in "
					+ PROPERTY_FILE_NAME + " to use Driver Manager.",
					3, getClass().getName()
				);

				throw new IllegalArgumentException(
					aDBName + " is not setup correctly in "
					+ PROPERTY_FILE_NAME + " to use Driver Manager."
				);
			}
		}

	}

	/**
	 * Use this method to get the database name.  This name is to be used for messages
	 * between the developer and the DBConnectionFactory.  The real database name
	 * is stored in the associated properties file for easy modification.
	 *
	 * @return		Database name
	 * @pre	The dbname attribute contains a value.
	 */

	public String getDBName()
	{

		return dbname;

	}


	/**
	 * Use this method to get the class of the JDBC driver that is
	 * associated with this DBIdentifier.  It is only used when the DBIdentifier
	 * is using a Driver Manager connection.
	 *
	 *
	 * @return		Database class
	 * @pre	The dbname attribute contains a value.
	 */

	public String getDBClass()
	{

		return dbclass;

	}


	/**
	 * Use this method to get the Url of the database that is
	 * associated with this DBIdentifier.  It is only used when the DBIdentifier
	 * is using a Driver Manager connection.
	 *
	 *
	 * @return		Url name
	 * @pre	The dbname attribute contains a value.
	 */

	public String getUrl()
	{

		return url;

	}

	/**
	 * Use this method to get the identifier to use as the login
	 * for the database that this DBIdentifier represents.  It is only used when
	 * the DBIdentifier is using a Driver Manager connection.
	 *
	 *
	 * @return		Login identifier
	 * @pre	The dbname attribute contains a value.
	 */

	public String getLogin()
	{

		return login;

	}

	/**
	 * Use this method to get the password to be used
	 * for the database that this DBIdentifier represents.  It is only used when
	 * the DBIdentifier is using a Driver Manager connection.
	 *
	 *
	 * @return		password
	 * @pre	The dbname attribute contains a value.
	 */

	public String getPassword()
	{

		return password;

	}

	/**
	 * Use this method to get the name of the data source that is used by a
	 * connection object.  If this DBIdentifier does not use a data source,
	 * this may return null.
	 *
	 *
	 * @return		data source name
	 * @pre	The dbname attribute contains a value.
	 */

	public String getDataSource()
	{

		return dataSource;

	}

	/**
	 * Use this method to determine if this DBIdentifier represents a database that
	 * uses a data source.
	 *
	 *
	 * @return		true is a data source is used.
	 * @pre	The dbname attribute contains a value.
	 */

	public boolean isUsingDataSource()
	{

		return dataSourceUsed;

	}

	/**
	 * Use this method to determine if this DBIdentifier represents a database that
	 * uses auto commit.  If this method returns true, transactions will be auto-committed
	 * to the database upon each communication to it.  This option should be used sparingly.
	 *
	 *
	 * @return		true is a auto commit is used.
	 * @pre	The dbname attribute contains a value.
	 */

	public boolean isAutoCommit()
	{

		return autoCommit;

	}

	/**
	 * Use this method to determine what system determines the
	 * transaction isolation of a system.  An application can
	 * have combinations of the three values.
	 *
	 * Possible Values:
	 * "N" ( this application doesn't use transactions)
	 * "C" (Connection)
	 * "S" (Statement)
	 *
	 * These values can be constructed as a combination of these values,
	 * i.e., "CS" means that both connections and statements create transactions.
	 *
	 *
	 * @return		the configured transaction isolation value.
	 * @pre	The dbname attribute contains a value.
	 */

	public String getTransactionIsolationDeterminedBy()
	{

		return transactionIsolationDeterminedBy;

	}

	/**
	 * Determines if two dBIdentifiers are the same.
	 * @param aDBId the DBIdentifier to use in comparison
	 */

	 public boolean equals(Object aDBId)
	 {
		boolean result = false;

		if (aDBId != null && aDBId instanceof DBIdentifier)
		{
			DBIdentifier compareObj = (DBIdentifier)aDBId;

			// Equality compares every configured value except dbname, so two names mapped to
			// identical settings are equal.
			result = (
				equalStrings(this.getDBClass(), compareObj.getDBClass()) &&
				equalStrings(this.getUrl(), compareObj.getUrl()) &&
				equalStrings(this.getLogin(), compareObj.getLogin()) &&
				equalStrings(this.getPassword(), compareObj.getPassword()) &&
				equalStrings(this.getDataSource(), compareObj.getDataSource()) &&
				this.isUsingDataSource() == compareObj.isUsingDataSource() &&
				this.isAutoCommit() == compareObj.isAutoCommit() &&
				equalStrings(this.getTransactionIsolationDeterminedBy(), compareObj.getTransactionIsolationDeterminedBy())
				);
		}

		return result;
	 }

	/**
	 * Compares two possibly null Strings.
	 */

	 private static boolean equalStrings(String first, String second)
	 {
		// Two nulls are equal; a null and a value are not.
		return first == null ? second == null : first.equals(second);
	 }

	/**
	 * Returns a hash code representing all of the objects components.
	 */

	 public int hashCode()
	 {
	 	StringBuffer buffer = new StringBuffer(100);

		// This appends the same fields that equals compares, in a fixed order, so equal
		// identifiers hash equally. A null field appends as "null", which matches equalStrings
		// treating two nulls as equal.
		buffer.append(getDBClass());
		buffer.append(getUrl());
		buffer.append(getLogin());
		buffer.append(getPassword());
		buffer.append(getDataSource());
		buffer.append(isUsingDataSource());
		buffer.append(isAutoCommit());
		buffer.append(getTransactionIsolationDeterminedBy());

		return buffer.toString().hashCode();

	 }
}
