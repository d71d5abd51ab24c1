/*
 * Orders query results by the ODR_CALC_VAL alias from WorkRequestOrderByColumn, largest value
 * first.
 */
package com.melvivex.is.co.workqueue;

import com.melvivex.is.persist.rdb.OrderByParameter;

/**
 * The alias exists only when the query's select list includes WorkRequestOrderByColumn. Rows with
 * equal values come back in whatever order the database chooses.
 */
class WorkRequestOrderByParameter extends OrderByParameter {
// =========================================================================
// = Constructors
// =========================================================================
/**
	* <P>Defines the default constructor for the class.</P>
	*/
	public WorkRequestOrderByParameter() {
		super();
	}
	
	// =========================================================================
	// = Overridden methods
	// =========================================================================
	public String toString() {
		// -------------------------------------------------------------------------
		return "ODR_CALC_VAL DESC";
		
		// -------------------------------------------------------------------------
	}
}
