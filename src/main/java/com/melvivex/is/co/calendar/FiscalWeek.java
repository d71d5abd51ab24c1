package com.melvivex.is.co.calendar;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * A fiscal year and week. As with FiscalPeriod, the constructor does not range-check the week;
 * the calendar models move weeks by their own calendar's 52- or 53-week years.
 */
public class FiscalWeek implements Serializable {

	int m_fiscalYearNbr; //CCYY
	int m_fiscalWeekNbr;
	
	public FiscalWeek(int aYear, int aWeek) {
		setFiscalYear(aYear);
		setFiscalWeek(aWeek);
	}
	
	private void setFiscalYear(int aYear) {
		m_fiscalYearNbr = fullYear(aYear);
	}

	/**
	 * Same widening as the old tree's FiscalWeek, e.g. 99 becomes 1999 and 5 becomes 2005.
	 * FiscalPeriod widens its years with it too.
	 */
	static int fullYear(int aYear) {
		if (aYear > 99)
			return aYear;
		else if (aYear > 80)
			return aYear + 1900;
		else
			return aYear + 2000;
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
	 * Builds a year-then-week key, e.g. year 2003, week 52 gives "200352".
	 */
	public String toString() {
		return df4.format(m_fiscalYearNbr)+df2.format(m_fiscalWeekNbr);
	}
	
	private static DecimalFormat df2 = new DecimalFormat("00");
	private static DecimalFormat df4 = new DecimalFormat("0000");
}
