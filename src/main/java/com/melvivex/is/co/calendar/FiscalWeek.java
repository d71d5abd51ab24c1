package com.melvivex.is.co.calendar;

/**
 * A fiscal year and week of the co calendar: the old tree's FiscalWeek, with its year widening,
 * e.g. 99 becomes 1999 and 5 becomes 2005. As with FiscalPeriod, the constructor does not
 * range-check the week; the calendar models move weeks by their own calendar's 52- or 53-week
 * years.
 */
public class FiscalWeek extends com.melvivex.is.calendar.FiscalWeek {

	public FiscalWeek(int aYear, int aWeek) {
		super(aYear, aWeek);
	}
}
