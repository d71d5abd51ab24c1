/*
 * Answers a user's cluster access questions from a database. The constructor connects, reads the
 * user's DPT-level rows into a TreeMap of ClusterIdentifier keys and Character access codes, and
 * closes the connection. Whole-level listings and DPT lookups then read only that map. A single
 * lookup at any other level opens a fresh connection from the stored settings and queries on each
 * call. The connection field is reassigned for each query and closed afterwards.
 */
package com.melvivex.is.security;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

class ClusterSecurityFacade
{
	private String				userId;
	private Connection			connection;
	private TreeMap				clusterPermissionMap;

	/**
	 * Single-character strings used as subMap key bounds, so every key of one level falls between
	 * them. A key that is empty, or that starts with a character above 255, falls outside.
	 */
	private static final char	HIGH_VALUE_CHAR	= 255;
	private static final char	LOW_VALUE_CHAR	= 0;
	private static final String	HIGH_VALUE		= new Character(HIGH_VALUE_CHAR)
														.toString();
	private static final String	LOW_VALUE		= new Character(LOW_VALUE_CHAR)
														.toString();

	private String				dbDriver;
	private String				dbUrl;
	private String				dbUser;
	private String				dbPassword;

	ClusterSecurityFacade(String userId, String dbDriver, String dbUrl,
			String dbUser, String dbPassword)
			throws MelvivexSecurityException
	{
		this.userId = userId;

		this.dbDriver = dbDriver;
		this.dbUrl = dbUrl;
		this.dbUser = dbUser;
		this.dbPassword = dbPassword;

		try
		{
			// Loading the driver class by name lets DriverManager find the driver for dbUrl.
			Class.forName(dbDriver);
			connection = DriverManager.getConnection(dbUrl, dbUser,
					dbPassword);

			loadClusterPermissions();

			connection.close();
		}
		catch (SQLException e)
		{
			throw new MelvivexSecurityException(e);
		}
		catch (ClassNotFoundException e)
		{
			throw new MelvivexSecurityException(e);
		}
		finally
		{
			// Also closes the connection when loadClusterPermissions throws. After the normal
			// close, closing again is a no-op for a JDBC Connection.
			closeQuietly(connection);
		}
	}

	static void closeQuietly(Connection aConnection)
	{
		if (aConnection != null)
		{
			try
			{
				aConnection.close();
			}
			catch (SQLException e)
			{
			}
		}
	}

	// Doubles single quotes so a value cannot end the SQL string literal.
	private static String quoteLiteral(String value)
	{
		// Example: O'Hara becomes O''Hara. A null value becomes the text "null" rather than
		// throwing.
		return String.valueOf(value).replace("'", "''");
	}

	private void loadClusterPermissions()
			throws MelvivexSecurityException
	{
		// The query keeps only rows whose HIER_CDE is 'DPT', so the map in practice holds DPT
		// entries only, and listings for other levels come back empty. When two rows share a level
		// and name, the last row read overwrites the earlier code.
		clusterPermissionMap = new TreeMap(new ClusterIdentifier());
		String sql = "SELECT DISTINCT";
		sql = sql + " titmclt.HIER_CDE";
		sql = sql + ", titmclt.ITEM_CLUSTR_NAME";
		sql = sql + ", tclsusr.ACCS_TYP_CDE";
		sql = sql + " FROM TCLSUSR tclsusr";
		sql = sql + ", TITMCLT titmclt";
		sql = sql + " WHERE tclsusr.USER_ID = '" + quoteLiteral(userId) + "'";
		sql = sql + " AND tclsusr.CLUSTR_ID = titmclt.OWNER_ID";
		sql = sql
				+ " AND SYSDATE BETWEEN titmclt.EFF_BEG_TMST AND NVL(titmclt.EFF_END_TMST, SYSDATE+1)";
		sql = sql + " AND titmclt.HIER_CDE = 'DPT'";
		ResultSet rset;
		String hierCde = "";
		try
		{
			Statement statement = connection.createStatement();
			rset = statement.executeQuery(sql);
			while (rset.next())
			{
				hierCde = rset.getString("HIER_CDE");
				// A null name or access code, or an empty access code, throws here and is wrapped
				// by the catch below.
				String clustrName = rset.getString("ITEM_CLUSTR_NAME").trim();
				char accsTypCde = (rset.getString("ACCS_TYP_CDE")
						.charAt(0));
				if (hierCde == null)
				{
					hierCde = "ITM";
				}
				// key: hierarchy code + cluster name, value: access type
				clusterPermissionMap.put(new ClusterIdentifier(
						hierCde, clustrName),
						new Character(accsTypCde));
			}
		}
		catch (Exception e)
		{
			throw new MelvivexSecurityException(e);
		}
	}

	ClusterPermission[] getClusterPermissionsByClusterLevel(
			String aClusterLevel)
			throws MelvivexSecurityException
	{
		int i = 0;
		// Example: " dpt " becomes "DPT". An unrecognized level makes the ClusterIdentifier
		// constructor below throw IllegalArgumentException.
		aClusterLevel = aClusterLevel.trim().toUpperCase();
		if (aClusterLevel.equals("ITM"))
		{
			throw new MelvivexSecurityException(
					aClusterLevel
							+ " level cluster security has not been implemented for this function.");
		}
		SortedMap clusterIdentifierMap =
				clusterPermissionMap.subMap(
						new ClusterIdentifier(aClusterLevel,
								LOW_VALUE),
						new ClusterIdentifier(aClusterLevel,
								HIGH_VALUE));

		// The array is sized from the subMap and filled in ascending key order.
		ClusterPermission[] clusterPermissionArray = new ClusterPermission[clusterIdentifierMap
				.size()];
		char accsTypCde;

		Set clusterIdentifierSet = clusterIdentifierMap.keySet();
		Iterator iteratorSet = clusterIdentifierSet.iterator();

		while (iteratorSet.hasNext())
		{
			ClusterIdentifier nextKey =
					(ClusterIdentifier) iteratorSet.next();

			accsTypCde =
					((Character) clusterPermissionMap.get(nextKey))
							.charValue();
			clusterPermissionArray[i++] = new ClusterPermission(nextKey,
					accsTypCde);
		}
		return (clusterPermissionArray);
	}

	ClusterPermission getClusterPermission(
			ClusterIdentifier aClusterIdentifier)
			throws MelvivexSecurityException
	{
		char accsTypCde;

		// Outside DPT the query matches on cluster name and level. The first row's code is used,
		// and no row means no access.
		if (!aClusterIdentifier.getClusterLevel().equals("DPT"))
		{
			try
			{
				Class.forName(dbDriver);
				connection = DriverManager.getConnection(dbUrl, dbUser,
						dbPassword);
				String sql = "SELECT DISTINCT";
				sql = sql + " tclsusr.ACCS_TYP_CDE";
				sql = sql + " FROM TCLSUSR tclsusr";
				sql = sql + ", TITMCLT titmclt";
				sql = sql + " WHERE tclsusr.USER_ID = '" + quoteLiteral(userId) + "'";
				sql = sql + " AND tclsusr.CLUSTR_ID = titmclt.OWNER_ID";
				sql = sql
						+ " AND SYSDATE BETWEEN titmclt.EFF_BEG_TMST AND NVL(titmclt.EFF_END_TMST, SYSDATE+1)";
				sql = sql + " AND titmclt.ITEM_CLUSTR_NAME = '";
				sql = sql + quoteLiteral(aClusterIdentifier.getClusterLevelKey())
						+ "'";
				// Clusters of other levels may share the name. A row without a level is ITM, as
				// in loadClusterPermissions.
				sql = sql + " AND NVL(TRIM(titmclt.HIER_CDE), 'ITM') = ?";

				PreparedStatement statement = connection.prepareStatement(sql);
				// The level is bound as a parameter, while the cluster name is embedded as a
				// quoted literal.
				statement.setString(1, aClusterIdentifier.getClusterLevel());
				ResultSet resultSet = statement.executeQuery();
				if (resultSet.next())
				{
					accsTypCde = resultSet.getString(
							"ACCS_TYP_CDE").charAt(0);
				}
				else
				{
					// A blank code becomes NO_ACCESS in PermissionState.
					accsTypCde = ' ';
				}
				connection.close();
			}
			catch (Exception e)
			{
				throw new MelvivexSecurityException(e);
			}
			finally
			{
				closeQuietly(connection);
			}
		}
		else
		{
			try
			{
				// The name must match exactly, because map keys are trimmed names. A missing key
				// makes get return null, and unboxing that null throws the NullPointerException
				// caught below.
				accsTypCde =
						((Character) clusterPermissionMap
								.get(aClusterIdentifier)).charValue();
			}
			catch (NullPointerException e)
			{
				accsTypCde = ' ';
			}
		}
		return (new ClusterPermission(aClusterIdentifier, accsTypCde));
	}

}
