package com.melvivex.is.persist.rdb;

import java.io.Serializable;

/**
 * Represents common SQL operators on columns (the right side of the operator
 * is used to compare data to the column of the database.)
 */
public class SQLOperator implements Serializable {

   /**
    * Constructs an SQLOperator for the string in aOperator.
    * @param aOperator A non-null String that represents the SQLOperator to be
    * created.
    */
   private SQLOperator(String aOperator) {
      // Private, so outside this class instances exist only as the constants below or as
      // subclasses built with the no-arg constructor.
      m_value = aOperator;
   }

   /**
    * No-args constructor for subclasses.
    */
   protected SQLOperator() {
      // No-op.
   }

   /**
    * Returns the value of the SQLOperator.
    * @return The SQLOperator for the column.
    */
   public String getValue() {
      // LIKE and IN carry surrounding spaces so they can be placed between a column and a value
      // directly. The symbolic operators do not. This returns null for subclasses built with the
      // no-arg constructor unless they override it.
      return m_value;
   }

   /**
    * SQL '='.
    */
   public static final SQLOperator EQUALS = new SQLOperator("=");

   /**
    * SQL '<'.
    */
   public static final SQLOperator LESS_THAN = new SQLOperator("<");

   /**
    * SQL '<='.
    */
   public static final SQLOperator LESS_OR_EQUAL = new SQLOperator("<=");

   /**
    * SQL '>'.
    */
   public static final SQLOperator GREATER_THAN = new SQLOperator(">");

   /**
    * SQL '>='.
    */
   public static final SQLOperator GREATER_OR_EQUAL = new SQLOperator(">=");

   /**
    * SQL 'like'.
    */
   public static final SQLOperator LIKE = new SQLOperator (" LIKE ");

   /**
    * SQL '<>' (Not Equal)
    */
   public static final SQLOperator NOT_EQUAL = new SQLOperator("<>");

   /**
    * SQL 'in'
    */
   public static final SQLOperator IN = new SQLOperator(" IN ");

   /**
    * SQL '(+)' (Outer Join)
    */
   public static final SQLOperator OUTER = new SQLOperator("(+)");

   /**
    * The value of the SQLOperator which is specified when the object is created.
    */
   private String m_value;
}
