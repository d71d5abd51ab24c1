package com.melvivex.is.co.calendar;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * A fiscal year and week. As with FiscalPeriod, the constructor does not range-check the week;
 * only add() brings its result back into 1 to 52.
 */
public class FiscalWeek implements Serializable {

	private static final int WEEKS_IN_YEAR = 52;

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
	 * Moves by a signed number of weeks, rolling the year every 52. This changes this object in
	 * place, the way FiscalPeriod.add does.
	 */
	public void add(int aWeeks) {
		int temp = m_fiscalWeekNbr + aWeeks - 1;
		m_fiscalWeekNbr = temp - temp/WEEKS_IN_YEAR * WEEKS_IN_YEAR + 1;
		m_fiscalYearNbr += temp/WEEKS_IN_YEAR;
		if (m_fiscalWeekNbr < 1) {
			m_fiscalWeekNbr += WEEKS_IN_YEAR;
			m_fiscalYearNbr--;
		}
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
