package com.melvivex.is.persist.rdb;

import com.melvivex.is.persist.MelvivexPersistenceException;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Encapsulates the sql string and parameters, and provides mechanisms for adding
 * tables and return columns.
 */
public class InsertCommand extends com.melvivex.is.persist.rdb.SQLCommand {
  
  
  /**
   * Returns the complete insert SQL string formatted as the following format:
   * Example:
   * <blockquote><pre>
   * INSERT INTO PERSISABLE_OBJECT_TABLE ( COL1, COL2, COLN ) VALUES(?,?,?)
   * </pre></blockquote>
   * NOTE:  The "?" are for the prepared statement. The values for them are held in
   * {@link #getPrepStmtValues()}.
   * 
   * @return String
   */
  public String toString() {
    
    StringBuffer cmd = new StringBuffer(1000);
    cmd.append("INSERT INTO ");
    
    Iterator it = getTables();
    if(it.hasNext()) {
      DBTable table = (DBTable)it.next();
      cmd.append(table.getName());
    }
        
    cmd.append(getInsertColsString());
        
    return cmd.toString();
  }
  
    
  /**
   * Adds the passed in pair keys and values to the list.
   */
  public void addColumnValuePair(ColumnValuePair aPair) {
    
    addColumn(aPair.getColumn());
    // The column and its value are appended in step, so the n-th ? binds the n-th value.
    getPrepStmtValues().add(aPair.getValue());
  }
  
  /**
   * Adds an array of ColumnValuePairs with a loop over each element, calling {@link #addColumnValuePair(ColumnValuePair)}
   * @param aPairs
   */
  public void addColumnValuePairs(ColumnValuePair[] aPairs) {
    
    // A null array throws NullPointerException.
    for (int i = 0; i < aPairs.length; i++) {
      addColumnValuePair(aPairs[i]);
    }
  }
  
  /**
   * Overriden to throw IllegalStateException if this InsertCommand already has a table.
   * @see com.melvivex.is.persist.rdb.SQLCommand#addTable(com.melvivex.is.persist.rdb.DBTable)
   */
  public void addTable(DBTable aTable) {
    
    // Adding the same table again does nothing. Unlike DeleteCommand, a null table is not filtered
    // out here.
    if (getTables().hasNext()) {
      if (!((DBTable)getTables().next()).equals(aTable)) {
        throw new IllegalStateException("Cannot add more than one table to an insert command.");       
      }
    }
    else {
      super.addTable(aTable);
    }
  }
  
  /**
   * Calls PreparedStatement.executeUpdate and returns the result
   * @see com.melvivex.is.persist.PersistenceCommand#execute(java.sql.Connection)
   */
  public int execute(Connection aConn) throws MelvivexPersistenceException {
    
    return executeUpdate(aConn);    
  }
  
  
  /**
   * Can set the values being passed to the insert statement. The passed in
   * list replaces any values added with {@link #addColumnValuePair(ColumnValuePair)}
   * or {@link #addColumnValuePairs(ColumnValuePair[])}.
   */
  public void setPrepStmtValues(List aValues) {
    
    // Values are bound by position, so the new list needs one value per column in column order. No
    // count check is made here.
    prepStmtValues = aValues;
  }
  
  /**
   * Returns the values for this insert statement. These are used for a prepared statement
   * where we place a "?" in the columns.
   *
   */
  protected List getPrepStmtValues() { 
    
    return prepStmtValues;
  }
  
  
  /**
   * Generates this:
   *     ( COL1, COL2, COLN ) VALUES(?,?,?)
   * or an empty string if there are no columns.
   */
  private String getInsertColsString(){
    
    StringBuffer cmd = new StringBuffer(900); 
    
    int cnt = 0;
    
    //get the columns out
    Iterator eCol = getColumns();
    
    while (eCol.hasNext()) {
      
      // An empty buffer marks the first column, which opens the parenthesis instead of adding a
      // comma.
      if (cmd.length() == 0) {
        cmd.append(" (");
      } 
      else {
        cmd.append(", ");
      }
      Column col = (Column) eCol.next();
      cmd.append(col.getColumnName());
      cnt++;
    }
    
    // Example: columns A, B, C give " (A, B, C) VALUES(?,?,?)". With no columns nothing is
    // appended, leaving only INSERT INTO and the table name.
    if(cnt > 0){
      
      cmd.append(") VALUES(");
      
      for (int i = 0; i < cnt; i++) {
        
        cmd.append("?");
        if(i<cnt-1){
          cmd.append(",");	
        }
      }
      cmd.append(")");
    }
    return cmd.toString();
  }
  
  /**
   * 20 is only the initial capacity; the list grows as more values are added.
   */
  private List prepStmtValues = new ArrayList(20);
  
}
