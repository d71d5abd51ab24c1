/*
 * Holds a fiscal year and week number, widening two-digit years on construction.
 */
package com.melvivex.is.calendar;

import java.text.DecimalFormat;

public class FiscalWeek {
	int m_fiscalYearNbr;
	int m_fiscalWeekNbr;
	
	public FiscalWeek(int aYear, int aWeek) {
		setFiscalYear(aYear);
		setFiscalWeek(aWeek);
	}
	
	/**
	 * Same pivot as FiscalPeriod: above 99 is kept, 81–99 get 1900 added, lower values 2000, e.g.
	 * 99 → 1999, 0 → 2000.
	 */
	private void setFiscalYear(int aYear) {
		if (aYear > 99)
			m_fiscalYearNbr = aYear;
		else if (aYear > 80)
			m_fiscalYearNbr = aYear + 1900;
		else
			m_fiscalYearNbr = aYear + 2000;
	}
	
	public int getFiscalYear() {
		return m_fiscalYearNbr;
	}
	
	private void setFiscalWeek(int aWeek) {
		m_fiscalWeekNbr = aWeek;
	}
	
	public int getFiscalWeek() {
		return m_fiscalWeekNbr;
	}

	/**
	 * Year 2003, week 7 gives "200307"; a week above 99 prints as more than two digits.
	 */
	public String toString() {
		return df4.format(m_fiscalYearNbr)+df2.format(m_fiscalWeekNbr);
	}
	
	private static DecimalFormat df2 = new DecimalFormat("00");
	private static DecimalFormat df4 = new DecimalFormat("0000");
}
