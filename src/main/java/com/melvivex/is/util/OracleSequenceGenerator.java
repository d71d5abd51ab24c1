package com.melvivex.is.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Retrieves a sequence that was created in an Oracle
 * database.
 *
 */
public class OracleSequenceGenerator implements SequenceGenerator {

		/**
		 * The <CODE>DUAL</CODE> table is a single row table that
		 * is accessible to all users that allows us to temporarily 
		 * "join" the sequence to.
		 * 
		 */
		private static final String TABLE = "DUAL";
		/**
		 * Appended unquoted into the SQL as the qualifier of the pseudocolumn, e.g. "ORDER_SEQ"
		 * gives "SELECT ORDER_SEQ.NEXTVAL FROM DUAL".
		 */
		private String sequenceColumnName;
		private Connection connection;

		/**
		 * Builds an OracleSequenceGenerator and populates it with the values 
		 * provided.
		 * 
		 * @param sequenceColumnName The name of the sequence that should be populated.
			* @param connection the open database connection to be used for the requests.
			*/
		public OracleSequenceGenerator(
			String sequenceColumnName,
			Connection connection) {
			super();
			if (Strings.isBlankOrNull(sequenceColumnName)) {
				throw new IllegalArgumentException("Sequence column name is required.");
			}
			if (connection == null) {
				throw new IllegalArgumentException("Open database connection is required.");
			}
			this.sequenceColumnName = sequenceColumnName;
			this.connection = connection;
		}
		/**
		 * Retrieves the current value of the specified sequence.  
		 *
		 * @return The current value of the sequence.
		 * @throws SequenceGenerationException
		 */
		public long getCurrentSequence() throws SequenceGenerationException {
			// In Oracle, CURRVAL is defined only after NEXTVAL has been read in the same session.
			// Before that the query fails and surfaces here as a SequenceGenerationException.
			return getSequence("CURRVAL");
		}
		/**
		 * Retrieves the next value of the specified sequence.  
		 *
		 * @return The next value from the sequence.
		 * @throws SequenceGenerationException
		 */
		public long getNextSequence() throws SequenceGenerationException {
			return getSequence("NEXTVAL");
		}

		private long getSequence(String valueString) throws SequenceGenerationException {
			PreparedStatement stmt = null;
			ResultSet rs = null;
			long result = 0;
			// Create the value string 
			// The string is printed as follows:
			// "SELECT sequenceName.VALUESTRING FROM TABLE"
			StringBuffer sql = new StringBuffer(100);
			sql.append("SELECT ");
			sql.append(getSequenceColumnName());
			sql.append(".");
			sql.append(valueString);
			sql.append(" FROM ");
			sql.append(TABLE);
			try {
				// The connection is owned by the caller and is never closed here. Only the
				// statement and result set are released.
				if (getConnection().isClosed()) {
					throw new SequenceGenerationException(
						"An open database connection is required");
				}
				stmt = getConnection().prepareStatement(sql.toString());
				rs = stmt.executeQuery();
				if (rs.next()) {
					// Reads the only column by position: the label a database gives the
					// pseudocolumn need not be CURRVAL or NEXTVAL.
					result = rs.getLong(1);
				} else {
					// DUAL holds a single row, so an empty result is treated as a failure rather
					// than returning 0.
					throw new SequenceGenerationException(
						"Unable to retrieve sequence value " 
						+ valueString + " in "
						+ getClass().getName());
				}
				return result;
			} catch (SQLException e) {
				throw new SequenceGenerationException(e);
			} finally {
				// Close failures are ignored so that they cannot replace the returned value or the
				// exception already in flight. The result set is closed before its statement.
				try {
					if (rs != null) {
						rs.close();
					}
				} catch (SQLException sqle) {
				}
				try {
					if (stmt != null) {
						stmt.close();
					}
				} catch (SQLException sqle) {
				}
			}
		}

		/** Returns the name of the sequence that we will be generating.
		 * 
		 * @return The name of the sequence that we will be generating.
		 */
		public String getSequenceColumnName() {
			return sequenceColumnName;
		}

		/** Returns the open database connection used by this sequence generator.
		 * @return the open database connection used by this sequence generator.
		 */
		public Connection getConnection() {
			return connection;
		}

}
