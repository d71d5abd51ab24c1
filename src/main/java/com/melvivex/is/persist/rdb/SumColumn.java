package com.melvivex.is.persist.rdb;

/**
 * A Column that renders as SUM(table.column), typically selected together with getGroupByColumns.
 */
public class SumColumn extends Column {

   /**
    * Assignment constructor for the Sum column.
    * @param columnName The name of the column that is being summed.
    * @param tableName The name of the table.
    */
   public SumColumn(String columnName, String tableName) {
      super(columnName, tableName);
   }

   /**
    * First, sees if the object passed in is equal to this by checking the types.  If it not a Sum Column then
    * the object must be different.
    * If it is a SUM Column, it checks its toString().equals against the string of the object passed in.
    * @return True if the two objects are equal and are SUM Columns.  If they are not then false is returned.
    * @param aSumColumn The Sum object to compare to this.
    */
   public boolean equals(Object aSumColumn) {
      boolean result = false;
      // Equality goes by rendered text, so a SumColumn never equals a plain Column on the same
      // table and column.
      if (aSumColumn != null && (aSumColumn instanceof SumColumn)) {
         result = (this.toString().equals(aSumColumn.toString()));
      }
      return result;
   }

   /**
    * Wraps the table.column in SUM( and a closing parenthesis,
    * i.e. SUM(AAA.BBB) when summing BBB in table AAA.
    * @return String representing the select portion of an SQL command.
    */
   public String toString() {
      return ("SUM("+super.toString()+")");
   }
}
