/*
 * Reads every function access code for one user once, during construction, into a TreeMap keyed by
 * FunctionIdentifier. Group listings and single lookups are then answered from that map without
 * further database calls. The statement field must be created before loadFunctionPermissions runs,
 * because that method executes its query on it.
 */
package com.melvivex.is.security;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

class FunctionSecurityFacade
{
	private String				userId;
	private Connection			connection;
	private Statement			statement;
	private TreeMap				functionPermissionMap;

	private static final char	HIGH_VALUE_CHAR	= 255;
	private static final char	LOW_VALUE_CHAR	= 0;
	private static final String	HIGH_VALUE		= new Character(HIGH_VALUE_CHAR)
														.toString();
	private static final String	LOW_VALUE		= new Character(LOW_VALUE_CHAR)
														.toString();

	FunctionSecurityFacade(String userId, String dbDriver, String dbUrl,
			String dbUser, String dbPassword)
			throws MelvivexSecurityException
	{
		// This local variable, not the field of the same name, holds the connection, so the
		// finally block can close it.
		Connection connection = null;
		try
		{
			this.userId = userId;
			Class.forName(dbDriver);
			connection =
					DriverManager.getConnection(dbUrl, dbUser,
							dbPassword);
			statement = connection.createStatement();

			loadFunctionPermissions();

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
			// Closing again after a normal close is a no-op; other close errors are ignored here.
			ClusterSecurityFacade.closeQuietly(connection);
		}
	}

	private void loadFunctionPermissions()
			throws MelvivexSecurityException
	{
		this.functionPermissionMap = new TreeMap(new FunctionIdentifier());

		String sql = "SELECT FUNCGP_ID";
		sql = sql + ", FUNC_ID";
		sql = sql + ", ACCS_TYP_CDE";
		sql = sql + " FROM TFNCUSR";
		// Single quotes are doubled so the user id cannot end the SQL string literal.
		sql = sql + " WHERE USER_ID = '"
				+ String.valueOf(userId).replace("'", "''") + "'";
		ResultSet rset;
		try
		{
			rset = statement.executeQuery(sql);
			while (rset.next())
			{
				// Group and ID are trimmed, and FunctionIdentifier also upper-cases the group. A
				// repeated group and ID pair overwrites the earlier code.
				String funcgpId = rset.getString("FUNCGP_ID").trim();
				String funcId = rset.getString("FUNC_ID").trim();
				char accsTypCde = (rset.getString("ACCS_TYP_CDE")
						.charAt(0));
				functionPermissionMap.put(new FunctionIdentifier(
						funcgpId, funcId), new Character(accsTypCde));
			}
		}
		catch (Exception e)
		{
			throw new MelvivexSecurityException(e);
		}
	}

	FunctionPermission[] getFunctionPermissionsByFunctionGroup(
			String aFunctionGroup)
	{
		int i = 0;
		aFunctionGroup = aFunctionGroup.trim();
		SortedMap functionMap =
				functionPermissionMap.subMap(new FunctionIdentifier(
						aFunctionGroup, LOW_VALUE),
						new FunctionIdentifier(aFunctionGroup,
								HIGH_VALUE));

		FunctionPermission[] functionPermissionArray =
				new FunctionPermission[functionMap.size()];
		char accsTypCde;

		Set functionNameSet = functionMap.keySet();
		Iterator iteratorSet = functionNameSet.iterator();

		while (iteratorSet.hasNext())
		{
			FunctionIdentifier nextKey =
					(FunctionIdentifier) iteratorSet.next();
			accsTypCde =
					((Character) functionPermissionMap.get(nextKey))
							.charValue();
			functionPermissionArray[i++] = new FunctionPermission(
					nextKey, accsTypCde);
		}
		return (functionPermissionArray);
	}

	PermissionState getFunctionPermissionState(
			FunctionIdentifier aFunctionIdentifier)
	{
		char accsTypCde;
		try
		{
			// The group is normalized by the identifier's constructor, but the ID must match
			// exactly. A missing key yields null, and unboxing it throws the NullPointerException
			// caught below, which becomes no access.
			accsTypCde =
					((Character) this.functionPermissionMap
							.get(aFunctionIdentifier)).charValue();
		}
		catch (NullPointerException e)
		{
			accsTypCde = ' ';
		}
		return (new FunctionPermission(aFunctionIdentifier, accsTypCde));
	}

}
