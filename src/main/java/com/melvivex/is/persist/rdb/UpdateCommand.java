/*
 * Builds a parameterized SQL UPDATE for one table and runs it through the inherited executeUpdate.
 * Columns and their values are added in step, so the Nth column name and the Nth value in the
 * prepared-statement list belong to the Nth "?" placeholder. toString renders "UPDATE <table> SET
 * a=?, b=? WHERE <criteria>", leaving out SET or WHERE when there are no columns or no
 * constraints.
 */
package com.melvivex.is.persist.rdb;

import com.melvivex.is.persist.MelvivexPersistenceException;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UpdateCommand extends SQLCommand
{
  /**
   * One value per "?" placeholder, kept in the same order as the columns.
   */
  private List   prepStmtValues = new ArrayList(20);

  public UpdateCommand()
  {
  }

  /**
   * A null table, column array or value list is skipped and the defaults stay. Constraints are
   * always set, and null constraints mean no WHERE clause is rendered.
   */
  public UpdateCommand(DBTable table, Column[] cols, List prepStmtValues,
                       SQLCriteria constraints)
  {
    if (null != table)
    {
      addTable(table);
    }
    if (null != cols)
    {
      addColumns(cols);
    }
    if (null != prepStmtValues)
    {
      setPrepStmtValues(prepStmtValues);
    }
    setConstraints(constraints);
  }

  public String toString()
  {
    StringBuffer temp = new StringBuffer(1000);

    temp.append("UPDATE ");
    // Get the first and only table from the iterator;
    Iterator i = getTables();
    if (i.hasNext())
    {
      DBTable table = (DBTable) i.next();
      temp.append(table.getName());
    }
    // Example: table T, columns A and B, null constraints give "UPDATE T SET A=?, B=?".
    temp.append(getUpdateColsString());
    temp.append(getConstraintsString());

    return (temp.toString());
  }

  /**
   * The column and its value are appended together, which keeps the column list and the value list
   * aligned by position.
   */
  public void addColumnValuePair(ColumnValuePair columnValuePair)
  {
    addColumn(columnValuePair.getColumn());
    getPrepStmtValues().add(columnValuePair.getValue());
  }

  /**
   * Convenience method for adding multiple column-value pairs to the update
   * command.
   *
   * @param aColumnValuePairArray
   */
  public void addColumnValuePairs(ColumnValuePair[] aColumnValuePairArray)
  {
    for (int i = 0; i < aColumnValuePairArray.length; i++)
    {
      addColumnValuePair(aColumnValuePairArray[i]);
    }
  }

  /**
   *  Adds the table specified if no table is set yet; a different second
   *  table is rejected.
   */
  public void addTable(DBTable table)
  {
    if (getTables().hasNext())
    {
      // Adding a table equal to the one already held is silently ignored, so the command never
      // holds two tables.
      if (!getTables().next().equals(table))
      {
        throw new IllegalStateException(
            "Cannot add more than one table to an update command.");
      }
    }
    else
    {
      super.addTable(table);
    }
  }

  public int execute(Connection conn) throws MelvivexPersistenceException
  {
    return executeUpdate(conn);
  }

  public void setPrepStmtValues(List prepStmtValues)
  {
    // The caller's list object itself is stored, so later addColumnValuePair calls append to that
    // same list.
    this.prepStmtValues = prepStmtValues;
  }

  protected List getPrepStmtValues()
  {
    return prepStmtValues;
  }

  private String getUpdateColsString()
  {
    StringBuffer temp = new StringBuffer(500);

    Iterator iterator = getColumns();
    while (iterator.hasNext())
    {
      // An empty buffer marks the first column, which is preceded by " SET " instead of a comma.
      if (temp.length() == 0)
      {
        temp.append(" SET ");
      }
      else
      {
        temp.append(", ");
      }
      Column col = (Column) iterator.next();
      temp.append(col.getColumnName());
      temp.append("=?");
    }

    return (temp.toString());

  }

  private String getConstraintsString()
  {
    StringBuffer temp = new StringBuffer(300);

    // With null constraints the result is empty, and the UPDATE then applies to every row of the
    // table.
    if (getConstraints() != null)
    {
      temp.append(" WHERE ");
      temp.append(getConstraints().getCriteriaAsString());
    }

    return (temp.toString());

  }
}
