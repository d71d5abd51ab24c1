/*
 * Supplies a SQL select-list column that computes an ordering value for work requests. toString
 * gives the whole expression with its ODR_CALC_VAL alias, and getColumnName gives just the alias
 * for use elsewhere in the query.
 */
package com.melvivex.is.co.workqueue;

import com.melvivex.is.persist.rdb.Column;

class WorkRequestOrderByColumn extends Column {
// =========================================================================
// = Constructors
// =========================================================================
/**
	* <P>Default constructor.</P>
	*/
	public WorkRequestOrderByColumn() {
		super();
	}
	
	// =========================================================================
	// = Overridden methods
	// =========================================================================
	public String toString() {
		// -------------------------------------------------------------------------
		// ((TRUNC(SYSDATE) - TRUNC(CRE_TMST)) + 1) * PRCG_PRTY_CDE ODR_CALC_VAL
		// -------------------------------------------------------------------------
		return value;
		
		// -------------------------------------------------------------------------
	}
	
	public String getColumnName() {
		return column;
	}
	
	// =========================================================================
	// = Class Variables
	// =========================================================================
	private static final String column = "ODR_CALC_VAL";
	/**
	 * The day difference uses truncated dates. A row created earlier today with PRCG_PRTY_CDE 3
	 * scores 1 × 3 = 3, and one created two days ago with PRCG_PRTY_CDE 3 scores (2 + 1) × 3 = 9.
	 */
	private static final String value = "((TRUNC(SYSDATE) - TRUNC(CRE_TMST)) + 1) * PRCG_PRTY_CDE ODR_CALC_VAL";
}
