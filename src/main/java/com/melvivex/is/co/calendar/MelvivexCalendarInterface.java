/*
 * Declares the calendar contract: date stepping in calendar days and business days, fiscal week
 * and period stepping, month and weekday names, holiday tests, and fiscal year, quarter, period
 * and season positions and boundaries. It also covers differences between two dates and a close
 * call. Dates travel as GregorianCalendar objects, and fiscal positions as FiscalWeek and
 * FiscalPeriod.
 */
package com.melvivex.is.co.calendar;

import java.rmi.RemoteException;
import java.util.GregorianCalendar;

/**
 * Calendar operations shared by MelvivexCalendarImplementation and the delegate it forwards to. A new
 * method here must be added to both. Every method declares RemoteException, so callers must handle
 * it even when no remote call takes place.
 */
public interface MelvivexCalendarInterface {
	
	/**
	 * Day steps take a date and a count and return a GregorianCalendar. The interface leaves open
	 * whether the argument is changed or a new object is returned, so callers that reuse the input
	 * can pass a clone.
	 */
	GregorianCalendar getIncrementedByDays(GregorianCalendar aCalendar, int aDays)
		throws RemoteException, MelvivexCalendarException;
	
	GregorianCalendar getDecrementedByDays(GregorianCalendar aCalendar, int aDays)
		throws RemoteException, MelvivexCalendarException;
	
	/**
	 * Business-day steps share the signature of the plain day steps; which dates count as business
	 * days is left to the implementation.
	 */
	GregorianCalendar getIncrementedByBusinessDays(GregorianCalendar aCalendar, int aDays)
		throws RemoteException, MelvivexCalendarException;
	
	GregorianCalendar getDecrementedByBusinessDays(GregorianCalendar aCalendar, int aDays)
		throws RemoteException, MelvivexCalendarException;
	
	FiscalWeek getIncrementedByWeeks(FiscalWeek aFiscalWeek, int aWeeks)
		throws RemoteException, MelvivexCalendarException;
	
	FiscalWeek getDecrementedByWeeks(FiscalWeek aFiscalWeek, int aWeeks)
		throws RemoteException, MelvivexCalendarException;
	
	/**
	 * Period steps work on FiscalPeriod, whose equals compares year and period and whose hashCode
	 * is period plus year times 100. So year 2005, period 3 hashes to 200503 and prints as
	 * "200503".
	 */
	FiscalPeriod getIncrementedByPeriods(FiscalPeriod aFiscalPeriod, int aPeriods)
		throws RemoteException, MelvivexCalendarException;
	
	FiscalPeriod getDecrementedByPeriods(FiscalPeriod aFiscalPeriod, int aPeriods)
	throws RemoteException, MelvivexCalendarException;
	
	
	/**
	 * Name lookups return text for the given date. There is no locale parameter, so any choice of
	 * language sits inside the implementation.
	 */
	String getNameOfMonth(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	String getNameOfMonthAbbr(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	int getDaysInMonth(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	String getDayOfWeekName(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	String getDayOfWeekNameAbbr3(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	String getDayOfWeekNameAbbr2(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	int getDayOfWeek(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	GregorianCalendar getFirstDayOfWeek(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	GregorianCalendar getLastDayOfWeek(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	/**
	 * Four yes-or-no tests on a single date. getHolidayName below takes the same date, so a caller
	 * can test first and then fetch the name.
	 */
	boolean isCorporateBusinessDay(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	boolean isCorporateHoliday(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	boolean isStoreHoliday(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	boolean isActualHoliday(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	String getHolidayName(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	/**
	 * Two-date differences receive aCalendar before bCalendar, and that order matters to any
	 * implementation that returns a signed count.
	 */
	int getDaysDifference(GregorianCalendar aCalendar, GregorianCalendar bCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	int getBusinessDaysDifference(GregorianCalendar aCalendar, GregorianCalendar bCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	/**
	 * Fiscal year queries come in two forms, getFiscalYearNbr here and getFiscalYearCCYY further
	 * down, and both return an int from a date.
	 */
	int getFiscalYearNbr(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	GregorianCalendar getFirstDayOfFiscalYear(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;

	GregorianCalendar getLastDayOfFiscalYear(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	int getNbrOfWeeksInFiscalYear(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	int getWeekOfFiscalYear(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	int getNbrOfDaysInFiscalYear(GregorianCalendar aCalendar)
	    throws RemoteException, MelvivexCalendarException;
	
	/**
	 * The current season comes back as a String, while the season boundaries below return dates
	 * for the same kind of input.
	 */
	String getCurrentFiscalSeason(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	int getFiscalQuarterNbr(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	GregorianCalendar getFirstDayInFiscalQuarter(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	GregorianCalendar getLastDayInFiscalQuarter(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	int getNbrOfWeeksInFiscalQuarter(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	int getWeekOfFiscalQuarter(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;

	int getPeriodInFiscalYear(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	GregorianCalendar getFirstDayInFiscalPeriod(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	GregorianCalendar getLastDayInFiscalPeriod(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	int getNbrOfWeeksInFiscalPeriod(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;	
	
	int getWeekOfFiscalPeriod(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	int getFiscalYearCCYY(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	GregorianCalendar getFirstDayInFiscalSeason(GregorianCalendar aCalendar)
	    throws RemoteException, MelvivexCalendarException;
    
	GregorianCalendar getLastDayInFiscalSeason(GregorianCalendar aCalendar)
	    throws RemoteException, MelvivexCalendarException;
    
	/**
	 * Week and period differences mirror the day differences, taking two dates rather than
	 * FiscalWeek or FiscalPeriod values.
	 */
	int getWeeksDifference(GregorianCalendar aCalendar, GregorianCalendar bCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	int getPeriodsDifference(GregorianCalendar aCalendar, GregorianCalendar bCalendar)
		throws RemoteException, MelvivexCalendarException;
	
	String getFiscalPeriodName(GregorianCalendar aCalendar)
	    throws RemoteException, MelvivexCalendarException;
    
	String getFiscalPeriodNameAbbr(GregorianCalendar aCalendar)
	    throws RemoteException, MelvivexCalendarException;
    
	/**
	 * Declared with the same two checked exceptions as every query, so a finally block that calls
	 * it needs the same handling.
	 */
	void close()
		throws RemoteException, MelvivexCalendarException;
}
