package com.melvivex.is.persist.rdb;

import com.melvivex.is.persist.Criteria;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A specialization of Criteria which allows for database specific manipulation.
 * <p>This SQL implementation maintains a list of DBTables, prepared statement
 * values and a String constraint.</p>
 * The static methods are used to join two or more SQLCriterias.
 */
public class SQLCriteria extends Criteria {

   /**
    * The SQL wildcard character.
    */
   public static final String SEARCH_WILD_CHAR = "%";

   /**
    * Constructs a SQLCriteria with the constraint specified.
    * @param aConstraints A String that represents the Criteria used for this
    * object.
    */
   public SQLCriteria(String aConstraints) {
      super(aConstraints);
   }

   /**
    * Adds the specified DBTable to the SQL query as a part of the FROM clause.
    * @param aTable The DBTable to add to the list.
    */
   public void addTable(DBTable aTable) {
      tables.add(aTable);
   }

   /**
    * Returns List representing the values in the prepared statement.
    * @return List of values to be set in the prepared statement.
    */
   public List getPrepStmtValues() {
      // Returns the live list. not and join append to it directly, so changes made through it
      // affect this criteria.
      return prepStmtValues;
   }

   /**
    * Sets the value of the List that represents values to be set in the
    * prepared statement.
    */
   public void setPrepStmtValues(List prepStmtValues) {
      // The list must not be null, since addStmtValue, not and join all add to it.
      this.prepStmtValues = prepStmtValues;
   }

   /**
    * Adds the object to the List of values to be used in the prepared
    * statement.
    * @param aStmtValue A non-null Object to validate and add.
    * @throws IllegalArgumentException Thrown if the argument is null or
    * is not a valid type for a prepared statement.
    */
   public void addStmtValue (Object aStmtValue) {
      if (!isValidStmtValue (aStmtValue)) {
         throw new IllegalArgumentException ("Argument to addStmtValue is invalid.");
      }
      prepStmtValues.add (aStmtValue);
   }


   /**
    * Returns a boolean indicating if the object passed in can be set on
    * a prepared statement.
    * @param aStmtValue Object to be checked to see if it can be set on the
    * prepared statement.
    */
   private boolean isValidStmtValue (Object aStmtValue) {
      if (aStmtValue==null) {
         return false;
      }
      // The accepted types are those bound by SQLCommand's setPrepStmtVars, apart from SQLNull.
      return (aStmtValue instanceof Long ||
            aStmtValue instanceof Integer ||
            aStmtValue instanceof Double ||
            aStmtValue instanceof Float ||
            aStmtValue instanceof java.util.Calendar ||
            aStmtValue instanceof java.sql.Date ||
            aStmtValue instanceof String ||
            aStmtValue instanceof Boolean ||
            aStmtValue instanceof java.sql.Timestamp ||
            aStmtValue instanceof Short);
   }
   /**
    * Returns an Iterator for the list of DBTable objects for this SQL command.
    * @return Iterator of DBTable objects.
    */
   public Iterator getTables() {
      return tables.iterator();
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
    * @param distinct Set to true for 'Select distinct...'
    */
   public void setDistinct(boolean distinct) {
      this.distinct = distinct;
   }

   /**
    * Return a new SQLCriteria that is the negation of the passed in SQL.
    * If no valid criteria passed in, null is returned.
    * @return A newly instantiated SQLCriteria object that is the negation of
    * the one passed in.
    * @param sqlCriteria The SQLCriteria to negate.
    */
   public static SQLCriteria not (SQLCriteria sqlCriteria) {
      if (sqlCriteria == null) {
         return null;
      }
      // Wrapping in NOT(...) keeps the whole expression negated regardless of its operators.
      // Values, tables and distinct are carried over unchanged.
      SQLCriteria negatedSqlCriteria = new SQLCriteria ("NOT(" + sqlCriteria.getCriteriaAsString() + ")");
      negatedSqlCriteria.getPrepStmtValues().addAll (sqlCriteria.getPrepStmtValues());
      negatedSqlCriteria.setDistinct (sqlCriteria.isDistinct());
      negatedSqlCriteria.tables.addAll (sqlCriteria.tables);
      return negatedSqlCriteria;
   }
   /**
    * Return a SQLCriteria that is the ANDing of the
    * SQLCriteria objects passed in.
    * <p> Objects that are null are ignored.</p>
    * @param aCriteria An array of SQLCriteria objects.
    */
   public static SQLCriteria and (SQLCriteria[] aCriteria) {
      return join (aCriteria, "AND");
   }

   /**
    * Returns a SQLCriteria that is the ORing of the
    * SQLCriteria objects passed in.
    * <p> Objects that are null are ignored.</p>
    * @param aCriteria An array of SQLCriteria objects.
    */
   public static SQLCriteria or (SQLCriteria[] aCriteria) {
      return join (aCriteria, "OR");
   }

   /**
    * Returns a SQLCriteria that is the conjunction of the
    * SQLCriteria objects passed in, combined with the join operator (such as
    * 'OR' or 'AND').
    * <p>An empty array yields null; a single-element array yields that element.</p>
    */
   private static SQLCriteria join (SQLCriteria[] aCriteria, String aJoinOperator) {
      // Bail out early if the array is empty
      if (aCriteria.length == 0) {
         // An empty array yields null. A null array is not accepted.
         return null;
      }
      // Optimize a list of length one
      if (aCriteria.length == 1) {
         // A single element is returned as is, not copied, even if it is null or has a blank
         // string.
         return aCriteria[0];
      }
      String conjunction = buildConjunctionString (aCriteria, aJoinOperator);
      // Every element was null or blank, so there is nothing to join.
      if (conjunction.length() == 0) {
         return null;
      }
      SQLCriteria result = new SQLCriteria (conjunction);
      // Values are appended in array order, matching the order of the parts in the joined string.
      // Elements left out of the string for being blank still add their tables and values here.
      for (int i = 0; i < aCriteria.length; i++) {
         if (aCriteria[i] == null) {
            continue;
         }
         Iterator it = aCriteria[i].getTables();
         while (it.hasNext()) {
            result.addTable ((DBTable) it.next());
         }
         result.getPrepStmtValues().addAll (aCriteria[i].getPrepStmtValues());
         // The result is distinct if any part is.
         result.distinct |= aCriteria[i].isDistinct();
      }
      return result;
   }

   /**
    * builds joint string based on join operator (basically merging all of the string equivalents of criteria objects together.)
    * the conjunction is built like: "(" + QueryObjectToString + ")" [ + " " + joinOperator + " (" + QueryObjectToString +")"
    * @param sqlCriteriaArray Array of SQLCriteria that will be joined together
    * @param joinOperator String joinOp which will be "OR" or "AND" depending on the criteria join that is needed.
    */
   private static String buildConjunctionString (SQLCriteria[] sqlCriteriaArray, String joinOperator) {
      // Initial capacity of 1000 characters per element. It is only a sizing hint.
      StringBuffer conjunction = new StringBuffer (sqlCriteriaArray.length * 1000);
      for (int i = 0; i < sqlCriteriaArray.length; i++) {
         if (sqlCriteriaArray[i] == null) {
            continue;
         }
         String condition = sqlCriteriaArray[i].getCriteriaAsString();
         // Avoid a syntax error by omitting this criteria if it is an empty string
         if (condition == null || condition.trim().equals ("")) {
            continue;
         }
         // Example: ["a=?", null, "b=?"] with AND gives "(a=?) AND (b=?)".
         if (conjunction.length() > 0) {
            conjunction.append (" " + joinOperator + " ");
         }
         // Parentheses keep each part's own precedence, such as an OR inside an AND.
         conjunction.append ("(");
         conjunction.append (condition);
         conjunction.append (")");
      }
      return conjunction.toString();
   }

   /**
    * A set of database tables referenced by this Criteria
    */
   private Set tables = new HashSet();

   /**
    * The prepared statement values for this Criteria.
    */
   private List prepStmtValues = new ArrayList();

   /**
    * A flag to indicate if this SQL Criteria represents a select distinct.
    */
   private boolean distinct;

}
