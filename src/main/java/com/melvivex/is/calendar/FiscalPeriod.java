/*
 * Holds a fiscal year and period number, widening two-digit years on construction.
 */
package com.melvivex.is.calendar;

import java.text.DecimalFormat;

public class FiscalPeriod {
	int m_fiscalYearNbr;
	int m_fiscalPeriodNbr;
	
	public FiscalPeriod(int aYear, int aPeriod) {
		setFiscalYear(aYear);
		setFiscalPeriod(aPeriod);
	}
	
	/**
	 * Values above 99 are kept; 81–99 get 1900 added and anything lower gets 2000, e.g. 85 → 1985,
	 * 3 → 2003.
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
	
	private void setFiscalPeriod(int aPeriod) {
		m_fiscalPeriodNbr = aPeriod;
	}
	
	public int getFiscalPeriod() {
		return m_fiscalPeriodNbr;
	}

	/**
	 * Year 2003, period 5 gives "200305"; the period is not range-checked.
	 */
	public String toString() {
		return df4.format(m_fiscalYearNbr)+df2.format(m_fiscalPeriodNbr);
	}
	
	private static DecimalFormat df2 = new DecimalFormat("00");
	private static DecimalFormat df4 = new DecimalFormat("0000");
}
