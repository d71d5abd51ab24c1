package com.melvivex.is.persist.rdb;

import java.io.Serializable;

/**
 * This class represents a single column in a relational database.
 */

public class Column implements Serializable
{
	private String columnName;
	private String tableName;
	private String fullName;
	private int hashCodeValue;

	/**
	 * Constructor to use in order to set up a column.
	 * @param aColName a name of the column (required non-null non-blank String)
	 * @param aTableName a non-null non-blank DBTable name to use.
	 */

	public Column(String aColName, String aTableName)
	{
		// Blank means empty after trimming. The stored names keep their original whitespace.
		if (aColName == null || aColName.trim().equals(""))
		{
			throw new IllegalArgumentException(
				"A non-blank column name is required.");
		}

		if (aTableName == null || aTableName.trim().equals(""))
		{
			throw new IllegalArgumentException(
				"A non-blank table name is required.");
		}

		columnName = aColName;
		tableName = aTableName;
		// The hash is fixed at construction from the full name; for example, Column("NAME",
		// "CUSTOMER") hashes "CUSTOMER.NAME". The protected constructor leaves it 0.
		hashCodeValue = toString().hashCode();
	}

	/**
	 * Default constructor, available to subclasses only.
	 */

	protected Column()
	{

	}

	/**
	 * Two columns are equal if their toString methods return the same
	 * value.
	 * @return boolean flag signaling if the attributes match.
	 * @param aColumn object to compare (a Column; not null)
	 */

	public boolean equals(Object aColumn)
	{
		boolean result = false;

		if (aColumn != null && aColumn instanceof Column)
		{
			// Equality uses the same "table.column" string as hashCode, which keeps the two
			// consistent.
			result = toString().equals(aColumn.toString());
		}

		return result;
	}

	/**
	 * Returns the hash code of the full column name, computed at construction.
	 * @return int hash code for the Column in question.
	 */

	public int hashCode()
	{
		return hashCodeValue;
	}

	/**
	 * Returns a toString representation of the Column, which prints out a full descriptor of the column.
	 */

	 public String toString()
	{
		// fullName is built lazily on first use and reused afterwards.
		if (fullName == null)
		{
			StringBuffer sb = new StringBuffer(40);
			sb.append(tableName);
			sb.append(".");
			sb.append(columnName);
			fullName = sb.toString();
		}
		return fullName;
	}

	/**
	 * Gets the column's name.
	 */

	public String getColumnName()
	{
		return columnName;
	}

}
