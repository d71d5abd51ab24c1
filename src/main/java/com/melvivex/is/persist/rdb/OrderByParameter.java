package com.melvivex.is.persist.rdb;

import java.io.Serializable;

/**
 * Used to construct an ORDER BY clause.
 *
 */
public class OrderByParameter implements Serializable {

	/* Stores the column to be sorted. */
	private Column column;
	/* Stores the direction of the sort. */
	private String sortDirection;

	/** Constant representing the ascending sort direction. */
	public static final String ASCENDING = "ASC";
	/** Constant representing the descending sort direction. 
	 */
	public static final String DESCENDING = "DESC";


	/**
	 * Used to construct an ORDER BY clause.
	 * @param aColumn The column to sort on.
	 * @param aDirection The sort order(ASC or DESC).
	 */
	public OrderByParameter(Column aColumn, String aDirection) {
		// Column must be non-null with a non-blank string form, because toString writes it into
		// the clause verbatim.
		if (aColumn == null || aColumn.toString().trim().equals(""))
			throw new IllegalArgumentException("A non-blank column name " + "is required.");
		// Any non-blank direction is accepted, not only ASCENDING or DESCENDING, and it is stored
		// untrimmed.
		if (aDirection == null || aDirection.trim().equals(""))
			throw new IllegalArgumentException("A non-blank column name " + "is required.");
		column = aColumn;
		sortDirection = aDirection;
	}

	/**
	 * For internal use only.
	 */
	protected OrderByParameter() {}


	/**
	 * Returns the partial ORDER BY clause.
	 */
	public String toString() {

		StringBuffer temp = new StringBuffer();
		// A column whose string form is NAME with direction DESC yields "NAME DESC".
		temp.append(column.toString()).append(" ");
		temp.append(sortDirection);
		return (temp.toString());
	}
}
