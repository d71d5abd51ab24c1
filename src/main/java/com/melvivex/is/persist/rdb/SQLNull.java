package com.melvivex.is.persist.rdb;

import java.io.Serializable;

/**
 * This class should be used to indicate when a null value is used in the SQL
 * statement that does not have a column or is passed as the parameter to a
 * PreparedStatement.
 */
public class SQLNull implements Serializable {

   /**
    * Constructs a Persistence null with a particular type.
    * @param columnType The column data type, a value in java.sql.Types.
    * @throws IllegalArgumentException Thrown if an invalid columnType is
    * set.
    */
   public SQLNull(int columnType) {
      // Only the java.sql.Types constants listed in isValid are accepted. Any other int throws
      // IllegalArgumentException, so every instance holds a recognized type.
      if ( isValid (columnType)) {
         this.columnType = columnType;
      } else {
         throw new IllegalArgumentException (
               "Column type must be a value in java.sql.Types."
         );
      }
   }

   /**
    * Returns the column data type, a value in java.sql.Types.
    * @return The data type of the column this Persistence null represents.
    */
   public int getColumnType() {
      // Passed to PreparedStatement.setNull when this object is bound as a parameter.
      return columnType;
   }

   /**
    * Verifies the columnType.
    * @return Boolean True if it is valid, otherwise false.
    * @param columnType The column type.
    */
   private boolean isValid (int columnType) {
      // java.sql.Types.java based validity check
      if ( columnType == java.sql.Types.ARRAY ) {
         // An explicit allow-list of java.sql.Types constants. A type not named here is rejected
         // even if it is a Types constant.
         return true;
      }
      if ( columnType == java.sql.Types.BIGINT ) {
         return true;
      }
      if ( columnType == java.sql.Types.BINARY ) {
         return true;
      }
      if ( columnType == java.sql.Types.BIT ) {
         return true;
      }
      if ( columnType == java.sql.Types.BLOB ) {
         return true;
      }
      if ( columnType == java.sql.Types.CHAR ) {
         return true;
      }
      if ( columnType == java.sql.Types.CLOB ) {
         return true;
      }
      if ( columnType == java.sql.Types.DATE ) {
         return true;
      }
      if ( columnType == java.sql.Types.DECIMAL ) {
         return true;
      }
      if ( columnType == java.sql.Types.DISTINCT ) {
         return true;
      }
      if ( columnType == java.sql.Types.DOUBLE ) {
         return true;
      }
      if ( columnType == java.sql.Types.FLOAT ) {
         return true;
      }
      if ( columnType == java.sql.Types.INTEGER ) {
         return true;
      }
      if ( columnType == java.sql.Types.JAVA_OBJECT ) {
         return true;
      }
      if ( columnType == java.sql.Types.LONGVARBINARY ) {
         return true;
      }
      if ( columnType == java.sql.Types.LONGVARCHAR ) {
         return true;
      }
      if ( columnType == java.sql.Types.NULL ) {
         return true;
      }
      if ( columnType == java.sql.Types.NUMERIC ) {
         return true;
      }
      if ( columnType == java.sql.Types.OTHER ) {
         return true;
      }
      if ( columnType == java.sql.Types.REAL ) {
         return true;
      }
      if ( columnType == java.sql.Types.REF ) {
         return true;
      }
      if ( columnType == java.sql.Types.SMALLINT ) {
         return true;
      }
      if ( columnType == java.sql.Types.STRUCT ) {
         return true;
      }
      if ( columnType == java.sql.Types.TIME ) {
         return true;
      }
      if ( columnType == java.sql.Types.TIMESTAMP ) {
         return true;
      }
      if ( columnType == java.sql.Types.TINYINT ) {
         return true;
      }
      if ( columnType == java.sql.Types.VARBINARY ) {
         return true;
      }
      if ( columnType == java.sql.Types.VARCHAR ) {
         return true;
      }
      return false;
   }

   /**
    * The data type of this column.
    */
   private int columnType;

}
