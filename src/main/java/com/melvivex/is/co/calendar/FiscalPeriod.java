package com.melvivex.is.co.calendar;

import java.text.DecimalFormat;

/**
 * The constructor does not range-check the period; only add() brings its result back into 1 to 12.
 */
public class FiscalPeriod {
	
	private DecimalFormat df2 = new DecimalFormat("00");
	private DecimalFormat df4 = new DecimalFormat("0000");

	int m_fiscalYearNbr; //CCYY
	int m_fiscalPeriodNbr;
	
	public FiscalPeriod(int aYear, int aPeriod) {

		setFiscalYear(aYear);
				
		setFiscalPeriod(aPeriod);
	}
	
	/**
	 * @param fiscalYear The fiscalYear to set. A two-digit year, as the JMS and JNI backends
	 * give it, is widened like FiscalWeek's, e.g. 99 becomes 1999 and 5 becomes 2005.
	 */
	private void setFiscalYear(int fiscalYear) {
		m_fiscalYearNbr = new FiscalWeek(fiscalYear, 1).getFiscalYear();
	}

	/**
	 * @return Returns the fiscalYear.
	 */
	public int getFiscalYear() {
		return m_fiscalYearNbr;
	}
	
	/**
	 * @param fiscalPeriod The fiscalPeriod to set.
	 */
	private void setFiscalPeriod(int fiscalPeriod) {
		m_fiscalPeriodNbr = fiscalPeriod;
	}

	/**
	 * @return Returns the fiscalPeriod.
	 */
	public int getFiscalPeriod() {
		return m_fiscalPeriodNbr;
	}
	
	/**
	 * Moves by a signed number of periods, rolling the year every 12. This changes this object in
	 * place.
	 */
	public void add(int aPeriods) {
		
		// Shifted to a zero-based period so that division by 12 gives the year carry.
		int temp = m_fiscalPeriodNbr + aPeriods - 1;
		
		// Example: year 2004, period 11, add(3) gives temp 13, period 2 and year 2005.
		m_fiscalPeriodNbr = temp - temp/12 * 12 + 1;
		m_fiscalYearNbr += temp/12;
		
		// Java division truncates toward zero, so a negative temp leaves a period below 1.
		// Example: period 2, add(-3) gives temp -2 and period -1, corrected to period 11 of the
		// prior year.
		if (m_fiscalPeriodNbr < 1) {
			
			m_fiscalPeriodNbr += 12;
			m_fiscalYearNbr--;
		}
	}
	
	/**
	 * Four-digit year then two-digit period, e.g. 2005 period 2 gives "200502".
	 */
	public String toString() {
		
		return df4.format(m_fiscalYearNbr)+df2.format(m_fiscalPeriodNbr);
	}
	
	public boolean equals(Object object) {
		
		boolean areEqual = false;
		
		if (object instanceof FiscalPeriod) {
			
			areEqual = ((FiscalPeriod)object).getFiscalYear() == this.getFiscalYear()
				&& ((FiscalPeriod)object).getFiscalPeriod() == this.getFiscalPeriod();
		}
		
		return areEqual;
	}
	
	/**
	 * For periods 1 to 12 this equals the digits of toString(), so equal periods hash alike.
	 */
	public int hashCode() {
		
		return m_fiscalPeriodNbr+m_fiscalYearNbr*100;
	}
	
}
