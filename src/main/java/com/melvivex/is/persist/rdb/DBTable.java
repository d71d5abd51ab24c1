package com.melvivex.is.persist.rdb;

import java.io.Serializable;

/**
 * A DBTable represents a database table by its name.
 */

public class DBTable implements Serializable
{

	/**
	 * Stores the name for the DBTable represented to
	 * the DBConnectionFactory. */
	private String name;

	/**
	 * Stores the hash code for the name of this object. */
	private int hashCodeValue;


	/**
	 * Constructor to use in order to set up the data table.
	 * @param aName a non-null non-blank String used to initialize a data table name
	 */

	public DBTable(String aName)
	{
		// Blank means empty after trimming. The name is stored untrimmed, so " T" and "T" are
		// different tables.
		if (aName == null || aName.trim().equals(""))
		{
			throw new IllegalArgumentException(
				"A non-blank name is required to construct a DBTable object.");
		}

		name = aName;

		// The hash is computed here from the name, and again whenever the name is set.
		hashCodeValue = name.hashCode();
	}

	/**
	 * Get the name of the table.
	 * @return String name of the table
	 */

	public String getName()
	{
		return name;
	}

	/**
	 * Set the name of the table.
	 * @param name name of the table
	 */

	public void setName(String name)
	{
		this.name = name;
		hashCodeValue = (name == null) ? 0 : name.hashCode();
	}

	/**
	 * Determines if two DBTable objects represent the same DB table.
	 * @param aTable the DBTable to use in comparison
	 * @return boolean flag signaling if the names match correctly.  If
	 * aTable is null, this method returns false.
	 */

	 public boolean equals(Object aTable)
	 {
		boolean result = false;

		if (aTable != null && aTable instanceof DBTable)
		{
			DBTable compareTable = (DBTable)aTable;

			// The comparison is exact and case-sensitive on the name.
			result = getName().equals(compareTable.getName());
		}

		return result;
	 }

	/**
	 * Returns a hash code representing all of the objects components.
	 * @return int the hash code for this object.
	 */

	 public int hashCode()
	 {
	 	return hashCodeValue;
	 }
}
