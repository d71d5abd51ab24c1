package com.melvivex.is.co.security;

import com.melvivex.is.co.util.Logging;
import com.melvivex.is.persist.MelvivexPersistenceException;
import com.melvivex.is.persist.rdb.DBConnectionFactory;
import com.melvivex.is.persist.rdb.DBIdentifier;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Represents information about an individual user
 * of the company's data systems.
 *
 * This class inserts information about the specified
 * user into a new instance of this class.  Any changes
 * to the user's information will not be represented by
 * the current instance.
 *
 * @table TUSERID
 */
class UserInformation implements Serializable {

	private static final String DB2_MSG = "Unable to communicate with Oracle Database.";
	/**
	 * Line separator followed by eight spaces, so a driver message logged after it starts on its
	 * own indented line.
	 */
	private static final String LINE_BREAK = new StringBuffer(System.getProperty("line.separator")).append("        ").toString();

	private String userTK;
	private String firstName;
	private char   middleInitial;
	private String lastName;

	/**
	 * Legal constructor.
	 *
	 * @param userID Internal user identifier.
	 * @exception MelvivexSecurityException
	 */
	public UserInformation(String userID) throws MelvivexSecurityException{

		Connection connection = null;
		ResultSet rs = null;
		PreparedStatement statement = null;

		// The key is kept in upper case, and getUserId returns this form rather than the caller's.
		userTK = userID.toUpperCase();
		
		try {
			new DBConnectionFactory();
			DBIdentifier dbi = new DBIdentifier("IS_DBI1");
			connection = DBConnectionFactory.getConnection( dbi );

			String sql = "SELECT USER_FIRST_NM";
			sql += ", USER_MID_INIT";
			sql += ", USER_LAST_NM";
			sql += " FROM TUSERID";
			sql += " WHERE USER_USERGP_ID = ?";

			statement = connection.prepareStatement( sql );
			statement.setString( 1, userTK.toUpperCase() );

			rs = statement.executeQuery();

			// Only the first matching row is read; any further rows for the same id are ignored.
			if ( rs.next() ) {
				setFirstName( rs.getString( "USER_FIRST_NM" ) );
				String temp = rs.getString( "USER_MID_INIT" );
				// A null middle initial becomes a space because the field is a primitive char. A
				// non-null value keeps only its first character.
				if ( temp == null ) {
					setMiddleInitial( ' ' );
				} else {
					setMiddleInitial( temp.charAt( 0 ) );
				}
				setLastName( rs.getString( "USER_LAST_NM" ) );
			} else {
				Logging.put("User " + userTK + " not found on TUSERID table", 3, this.getClass().getName());
				// This is thrown inside the try but is not caught by the SQLException handler, so
				// it reaches the caller after the finally block has closed the resources.
				throw new MelvivexSecurityException("User " + userTK + " not found on TUSERID table");
			}

			Logging.put(userTK + " is " + getFirstName() + " " + getLastName(), 1, this.getClass().getName());

		} catch (SQLException sqle) {
			Logging.put( userTK + "-" + DB2_MSG + LINE_BREAK + sqle.getMessage(), 4, this.getClass().getName() + " (Constructor)" );
			throw new MelvivexSecurityException(sqle, DB2_MSG);
		} 
		catch (MelvivexPersistenceException kpe) {
			throw new MelvivexSecurityException(kpe);
		}
		
		finally {
			// Closes the result set before the connection. A failure while closing is also
			// reported as MelvivexSecurityException.
			try {
				if ( rs != null ) { rs.close(); }
				if ( statement != null ) { statement.close(); }
				if ( connection != null ) { connection.close(); }
			} catch (SQLException sqle) {
				Logging.put( userTK + "-" + DB2_MSG + LINE_BREAK + sqle.getMessage(), 3, this.getClass().getName() + " (Constructor)" );
				throw new MelvivexSecurityException(sqle, DB2_MSG);
			}
		}
	}

	/**
	 * Internal application user identifier.
	 **/
	private void setUserId(String userID) { userTK = userID; }
	private void setFirstName(String firstName) { this.firstName = firstName; }
	private void setMiddleInitial(char middleInitial) { this.middleInitial = middleInitial; }
	private void setLastName(String lastName) { this.lastName = lastName; }
	public String getUserId() { return userTK; }
	public String getFirstName() { return firstName; }
	public char getMiddleInitial() { return middleInitial; }
	public String getLastName() { return lastName; }
}
