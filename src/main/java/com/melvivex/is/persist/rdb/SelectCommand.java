package com.melvivex.is.persist.rdb;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An SQLCommand for return of multiple values from
 * a database query.
 */
public class SelectCommand extends SQLCommand {

   /**
    * Creates a new SelectCommand object.
    */
   public SelectCommand() {
      super();
   }

   /**
    * Sets the Criteria representing restrictions placed on the results of
    * this command.
    * @param constraints The Criteria to set.
    */
   public void setConstraints(SQLCriteria constraints) {
      // Add the tables referred to by these constraints to this SELECT's list of tables
      super.setConstraints(constraints);
      // A null argument clears the WHERE clause but keeps tables and the distinct flag added by
      // earlier constraints.
      if (constraints != null) {
         // Add the tables to the query
         for (Iterator i = constraints.getTables(); i.hasNext(); ) {
            addTable((DBTable) i.next());
         }
         // Make sure the distinct flag is inherited from the argument SQLCriteria
         distinct |= constraints.isDistinct();
      }
   }

   /**
    * Adds the Column to the list of columns returned.
    * @param aColumn Column to add to list.
    */
   public void addColumn(Column aColumn) {
      // Overrides only to make the inherited protected method public.
      super.addColumn(aColumn);
   }

   /**
    * Adds the Columns passed in to the list of columns returned.
    * <p>Does nothing if no columns are passed in.</p>
    * @param aColumns The array of Column objects to be added to the list.
    */
   public void addColumns(Column[] aColumns) {
      super.addColumns(aColumns);
   }

   /**
    * Returns a ResultSet object representing the operation requested.
    * <p>No result set type, concurrency or holdability
    * is specified for the resulting PreparedStatement</p>
    * @see com.melvivex.is.persist.RetrievingTranslator
    * @see com.melvivex.is.persist.RetrievingTranslator#getRetrieveCommand
    * @return ResultSet, The ResultSet may not be null, since an exception occurs instead of
    * returning a null value on errors. The ResultSet object should be closed when the
    * calling class is done with the object.
    * @param connection The non-null Connection object to execute this command with.
    * @throws SQLException Thrown for database errors that occur while trying to fetch the
    * ResultSet for this command.
    */
   public ResultSet execute(Connection connection)
         throws SQLException {
      // A missing or closed connection raises IllegalArgumentException, not SQLException.
      if (connection == null || connection.isClosed()) {
         throw new IllegalArgumentException (
               "A non-null open connection is required.");
      }
      PreparedStatement preparedStatement = null;
      // The statement closes itself once the returned ResultSet is closed.
      preparedStatement = getPreparedStatement(connection);
      return executeQuery(preparedStatement);
   }

   /**
    * Returns a ResultSet object representing the operation requested.  The ResultSet
    * has the cursor control and concurrency as specified in the params.
    * @see com.melvivex.is.persist.RetrievingTranslator
    * @see com.melvivex.is.persist.RetrievingTranslator#getRetrieveCommand
    * @return ResultSet, The ResultSet may not be null, since an exception occurs instead of
    * returning a null value on errors. The ResultSet object should be closed when the
    * calling class is done with the object.
    * @param connection The non-null Connection object to execute this command with.
    * @param resultSetType Type of ResultSet object to make from this PreparedStatement.
    * Note that the PreparedStatement may not actually return the ResultSet type requested.
    * Call getType() on the ResultSet to ensure that you receive the correct
    * type of cursor.  See java.sql.ResultSet for valid values.
    * @param resultSetConcurrency Concurrency level to be used for ResultSet.
    * Note that the PreparedStatement may not actually return the ResultSet
    * concurrency requested.  Call getConcurrency() on the ResultSet
    * to ensure that you received the correct concurrency.  See
    * java.sql.ResultSet for valid values.
    * @throws SQLException Thrown for database errors that occur while trying to fetch the
    * ResultSet for this command.
    */
   public ResultSet execute(Connection connection, int resultSetType, int resultSetConcurrency)
         throws SQLException {
      if (connection == null || connection.isClosed()) {
         throw new IllegalArgumentException (
               "A non-null open connection is required.");
      }
      PreparedStatement preparedStatement = null;
      preparedStatement = getPreparedStatement(connection, resultSetType, resultSetConcurrency);
      return executeQuery(preparedStatement);
   }

   /**
    * Runs the query so that the statement closes itself once the returned ResultSet is closed,
    * or at once when the query fails.
    */
   private static ResultSet executeQuery(PreparedStatement preparedStatement) throws SQLException {
      try {
         ResultSet resultSet = preparedStatement.executeQuery();
         preparedStatement.closeOnCompletion();
         return resultSet;
      } catch (SQLException e) {
         preparedStatement.close();
         throw e;
      }
   }

   /**
    * Returns the SQL string derived from the various field values of this
    * SelectCommand.
    * @return String representing the SQL select statement equivalent to this object.
    */
   public String toString() {
      StringBuffer sql = new StringBuffer(2000);
      // Every clause fragment starts with a space, so the pieces join without extra separators.
      sql.append(" SELECT ");
      // True if set directly or inherited from any constraints passed to setConstraints.
      if (isDistinct()) {
         sql.append ("DISTINCT ");
      }
      sql.append(getRetrieveColsString()) ;
      sql.append(getTablesString());
      sql.append(getConstraintsString());
      // GROUP BY must precede ORDER BY in SQL
      sql.append(getGroupByString());
      sql.append(getOrderByString());
      return sql.toString();
   }

   /**
    * Returns the Columns to retrieve from this objects list of
    * columns that it will use in toString().
    * @return String representing the SQL string of columns to retrieve.
    */
   private String getRetrieveColsString() {
      StringBuffer result = new StringBuffer(300);
      Iterator cols = getColumns();
      while (cols.hasNext()) {
         if (result.length() > 0) {
            result.append(", ");
         }
         Column col = (Column) cols.next();
         result.append(col.toString());
      }
      return result.toString();
   }

   /**
    * Returns the FROM clause for this command's list of tables.
    * @return String representing the SQL string of tables for
    * the SELECT string.
    */
   private String getTablesString() {
      StringBuffer result = new StringBuffer(300);
      Iterator tables = getTables();
      while (tables.hasNext()) {
         if (result.length() > 0) {
            result.append(", ") ;
         } else {
            // With no tables, no FROM clause is written.
            result.append(" FROM ");
         }
         DBTable table = (DBTable) tables.next();
         result.append (table.getName());
      }
      return result.toString();
   }

   /**
    * Returns a SQL WHERE clause based on the constraints.
    * @return String representing the SQL expression for the
    * WHERE clause that fetches just the rows needed for this command.
    */
   private String getConstraintsString() {
      StringBuffer result = new StringBuffer(1000);
      if (getConstraints() != null) {
         result.append(" WHERE ");
         // The criteria text is inserted verbatim. Its values are bound later through
         // placeholders, not embedded here.
         result.append(getConstraints().getCriteriaAsString());
      }
      return result.toString() ;
   }

   /**
    * Returns a SQL ORDER BY clause.
    * @return String representing the SQL expression for the
    * ORDER BY clause that orders the rows returned for this command
    */
   private String getOrderByString() {
      StringBuffer result = new StringBuffer(100);
      int orderByColumnsSize = orderByColumns.size();
      for (int i = 0; i < orderByColumnsSize; i++) {
         // The ORDER BY keyword is written only before the first parameter, so an empty list adds
         // nothing.
         if (i == 0) {
            result.append(" ORDER BY ");
         } else {
            result.append(", ");
         }
         OrderByParameter param = (OrderByParameter) orderByColumns.get(i);
         result.append(param.toString());
      }
      return result.toString() ;
   }
   /**
    * Returns a SQL GROUP BY clause.
    * @return String representing the SQL expression for the
    * GROUP BY clause that groups the rows returned for this command
    */
   private String getGroupByString() {
      StringBuffer result = new StringBuffer (100);
      int groupByColumnsSize = groupByColumns.size();
      for (int i = 0; i < groupByColumnsSize; i++) {
         // The GROUP BY keyword is written only before the first column, so an empty list adds
         // nothing.
         if (i == 0) {
            result.append (" GROUP BY ");
         } else {
            result.append (", ");
         }
         Column param = (Column) groupByColumns.get (i);
         result.append (param.toString());
      }
      return result.toString() ;
   }

   /**
    * Indicates which column the database will be grouped by
    * @param aColumn Column to group by
    */
   public void addGroupByColumn (Column aColumn) {
      groupByColumns.add (aColumn);
   }

   /**
    * Indicates which column the database will be ordered on.
    * @param aParam OrderByParameter to order by
    */
   public void addOrderByParam (OrderByParameter aParam) {
      orderByColumns.add (aParam);
   }

   /**
    * Return whether or not we are doing a select distinct.
    * @return the distinct flag.
    */
   public boolean isDistinct() {
      return distinct;
   }
   /**
    * Set the distinct flag to the given value.
    * @param distinct boolean set to true for 'Select distinct...'
    */
   public void setDistinct(boolean distinct) {
      // Can clear a flag that setConstraints had set. The flag is not re-derived from the
      // constraints afterwards.
      this.distinct = distinct;
   }

   /**
    * The List of Column objects to group by
    */
   private List groupByColumns = new ArrayList();

   /**
    * The List of OrderByParameter objects to add to the command
    */
   private List orderByColumns = new ArrayList();

   /**
    * A flag to indicate if we are doing a select distinct such that
    * only unique records will be returned.
    */
   private boolean distinct;
}
