package com.melvivex.is.persist.rdb;

import com.melvivex.is.persist.MelvivexPersistenceException;
import com.melvivex.is.persist.PersistenceCommand;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * An abstraction of the concept of an SQL statement.
 * <p>This implementation has fields for table, columns, and constraints.
 * That is, all SQL statements provide or receive data from the columns
 * specified.</p>
 */
public abstract class SQLCommand implements PersistenceCommand {

   /**
    * A constant string that represents a placeholder in prepared statements.
    */
   public static final String PLACE_HOLDER = "?";

   /**
    * Returns a PreparedStatement that represents this PersistenceCommand.
    * @return A PreparedStatement representing this command.
    * @param aConnection The Connection used to create the new PreparedStatement.
    * @throws SQLException Thrown for database errors that occur during the process.
    */
   public PreparedStatement getPreparedStatement(Connection aConnection)
         throws SQLException {
      if (aConnection == null) {
         throw new SQLException(
               "Connection may not be null in getPreparedStatement.");
      }
      // The SQL text comes from the subclass's toString.
      String sql = toString();
      PreparedStatement stmt = aConnection.prepareStatement(sql);
      // Placeholders are bound in a fixed order: values from getPrepStmtValues first, then the
      // constraint values. So non-criteria placeholders must appear before the WHERE clause in the
      // SQL text.
      try {
         setPrepStmtVars(stmt);
      } catch (SQLException aSQLException) {
         try {
            stmt.close();
         } catch (SQLException closeException) {
            // ignored; the binding failure is the one reported
         }
         throw aSQLException;
      }
      return stmt;
   }

   /**
    * Returns a PreparedStatement that represents this PersistenceCommand.  Enables
    * a PreparedStatement to be returned that has the specified cursor type and concurrency level.
    * @return A PreparedStatement representing this command.
    * @param aConnection The Connection used to create the new PreparedStatement.
    * @param resultSetType Type of ResultSet object to make from this PreparedStatement.  See
    * java.sql.ResultSet for valid values.
    * @param resultSetConcurrency Concurrency level to be used for ResultSet.  See
    * java.sql.ResultSet for valid values.
    * @throws SQLException Thrown for database errors that occur during the process.
    */
   public PreparedStatement getPreparedStatement(Connection aConnection, int resultSetType, int resultSetConcurrency)
         throws SQLException {
      if (aConnection == null) {
         throw new SQLException(
               "Connection may not be null in getPreparedStatement.");
      }
      String sql = toString();
      PreparedStatement stmt = aConnection.prepareStatement(sql, resultSetType, resultSetConcurrency);
      setPrepStmtVars(stmt);
      return stmt;
   }
   /**
    * Given a non-null PreparedStatement, sets the values that need to be passed in to the
    * prepared statement.
    * @param stmt PreparedStatement being worked on.
    * @throws SQLException Thrown for database errors that occur during the process.
    */
   private void setPrepStmtVars(PreparedStatement stmt)
         throws SQLException {
      List stmtValues = new ArrayList();
      List nonCriteriaValues = getPrepStmtValues();
      if (nonCriteriaValues!=null) {
         stmtValues.addAll(nonCriteriaValues);
      }
      // Constraints with a null value list contribute no values.
      if (constraints!=null && constraints.getPrepStmtValues() != null) {
         stmtValues.addAll(constraints.getPrepStmtValues());
      }
      int stmtValuesListSize = stmtValues.size();
      // JDBC parameter indexes are 1-based, hence i + 1.
      for (int i = 0;i < stmtValuesListSize;i++) {
         Object value = stmtValues.get(i);
         // A Java null is rejected. An SQL NULL must be passed as an SQLNull carrying its
         // java.sql.Types code.
         if (value == null) {
            throw new SQLException(
                  "Invalid value to set on prepared statement.");
         } else if (value instanceof SQLNull) {
            stmt.setNull(i + 1, ((SQLNull) value).getColumnType());
         } else if (value instanceof Long) {
            stmt.setLong(i + 1, ((Long) value).longValue());
         } else if (value instanceof Integer) {
            stmt.setInt(i + 1, ((Integer) value).intValue());
         } else if (value instanceof Double) {
            stmt.setDouble(i + 1, ((Double) value).doubleValue());
         } else if (value instanceof Float) {
            stmt.setFloat(i + 1, ((Float) value).floatValue());
         } else if (value instanceof java.util.Calendar) {
            // convert to sql date, when assigning date without a timestamp
            java.sql.Date date = com.melvivex.is.util.Dates.calendarToSqlDate(
                  (Calendar) value);
            stmt.setDate(i + 1, date);
         } else if (value instanceof java.sql.Timestamp) {
            stmt.setTimestamp(i + 1, (java.sql.Timestamp) value);
         } else if (value instanceof java.sql.Date) {
            stmt.setDate(i + 1, (java.sql.Date) value);
         } else if (value instanceof String) {
            stmt.setString(i + 1, (String) value);
         } else if (value instanceof Boolean) {
            // Any Boolean other than TRUE is bound as false.
            stmt.setBoolean(i + 1, ((Boolean) value).equals(Boolean.TRUE));
         } else if (value instanceof Short) {
            stmt.setShort(i + 1, ((Short) value).shortValue());
         } else {
            throw new SQLException("Class " + value.getClass().getName() +
                  " is unsupported as a prepared statement value.");
         }
      }
   }

   /**
    * Adds the specified DBTable to the SQL query as a part of the FROM clause.
    * <p>A similar method exists for adding Columns</p>
    * @param aTable The DBTable to add to the list.
    */
   public void addTable(DBTable aTable) {
      // Tables are held in a set, so a table equal to one already added is ignored. FROM order
      // follows set iteration, not insertion order.
      tables.add(aTable);
   }

   /**
    * Adds the Column to the list of columns returned.
    * @param aColumn Column to add to list.
    */
   protected void addColumn(Column aColumn) {
      // Columns are kept in insertion order, duplicates included. This order defines result set
      // positions.
      columns.add(aColumn);
   }

   /**
    * Adds the Columns passed in to the list of columns returned.
    * <p>Does nothing if no columns are passed in.</p>
    * @param aColumns The array of Column objects to be added to the list.
    */
   protected void addColumns(Column[] aColumns) {
      if (aColumns==null) return;
      for (int i=0;i<aColumns.length;i++) {
         addColumn(aColumns[i]);
      }
   }

   /**
    * Returns the Criteria representing restrictions placed on the table data
    * represented.
    * @return Criteria representing restrictions placed on the results of this
    * command.
    */
   public SQLCriteria getConstraints() {
      return constraints;
   }

   /**
    * Sets the Criteria representing restrictions placed on the results of
    * this command.
    * @param constraints The Criteria to set.
    */
   public void setConstraints(SQLCriteria constraints) {
      // Only stores the value here. SelectCommand's override also pulls in the criteria's tables
      // and distinct flag.
      this.constraints = constraints;
   }

   /**
    * Returns the 1 based column index of the Column passed in. If the Column
    * cannot be found, -1 is returned.
    * @return The 1 based index of the column found. If the column object cannot
    * be found, -1 is returned.
    * @see Column#equals
    */
   public int getColumnIndex(Column column) {
      // The returned position is 1-based, like ResultSet column indexes, so it can be passed
      // straight to a getter on the result.
      if (column == null) {
         return -1;
      }
      int position = 1;
      Iterator it = getColumns();
      while (it.hasNext()) {
         // Matching uses Column.equals, so a SumColumn matches only another SumColumn with the
         // same text.
         if (column.equals(it.next())) {
            return position;
         }
         position++;
      }
      return -1;
   }
   /**
    * Returns an Iterator for the list of Column objects which this SQL command
    * represents.
    * @return Iterator of Column objects.
    */
   protected Iterator getColumns() {
      return columns.iterator();
   }

   /**
    * Returns an Iterator for the list of DBTable objects for this SQL command.
    * @return Iterator of DBTable objects.
    */
   protected Iterator getTables() {
      return tables.iterator();
   }

   /**
    * Returns List representing the values in the prepared statement.
    * @return List of values to be set in the prepared statement.
    */
   protected List getPrepStmtValues() {
      // The default of null means no values precede the constraint values.
      return null;
   }

   /**
    * Executes this statement and returns the update count per the definition of JDBC.
    * @return The row count or 0 per the definition of the JDBC executeUpdate.
    * @param c A non-null Connection object.
    * @throws MelvivexPersistenceException Thrown for errors related to database access.
    */
   protected int executeUpdate(Connection c)
         throws MelvivexPersistenceException {
      PreparedStatement ps = null;
      try {
         // isClosed can itself throw SQLException, which is wrapped below like any other database
         // error.
         if (c == null || c.isClosed()) {
            throw new MelvivexPersistenceException(
                  "Open connection object required.");
         }
         ps = getPreparedStatement(c);
         return ps.executeUpdate();
      } catch (SQLException aSQLException) {
         throw new MelvivexPersistenceException(aSQLException);
      } finally {
         try {
            if (ps != null) {
               // The statement is always closed here, because only the update count is returned. A
               // close failure is swallowed so it cannot replace the result or the original
               // exception.
               ps.close();
            }
         } catch (SQLException aSQLException) {
            // ignored; closing failures do not affect the result
         }
      }

   }

   /**
    * The set of DBTables used in the SQL statement.
    */
   private Set tables = new HashSet();

   /**
    * List of Column objects represented in the SQL statement.
    */
   private List columns = new ArrayList();

   /**
    * Restrictions on this SQL statement.
    */
   private SQLCriteria constraints;

}
