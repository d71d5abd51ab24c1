/*
 * Declares the calendar operations as one contract: stepping by plain and business days, fiscal
 * week and period stepping, month and weekday names, holiday checks, day, business-day, week and
 * period differences, and fiscal year, quarter, season and period lookups. Dates travel as
 * GregorianCalendar, while week and period stepping use FiscalWeek and FiscalPeriod values.
 * MelvivexCalendarImplementation implements it and forwards each method to another implementer
 * chosen when it is built.
 */
package com.melvivex.is.calendar;

import java.rmi.RemoteException;
import java.util.GregorianCalendar;

/**
 * Contract shared by the facade and its backends. Every method declares RemoteException as well as
 * MelvivexCalendarException, so callers must handle both whichever backend is in use.
 */
public interface MelvivexCalendarInterface {

	/**
	 * Increment and decrement are separate methods that each take a count, so callers choose
	 * direction by the method they call; how a negative count behaves is left to each
	 * implementation.
	 */
	public GregorianCalendar getIncrementedByDays(GregorianCalendar aCalendar, int aDays)
		throws RemoteException, MelvivexCalendarException;
	
	public GregorianCalendar getDecrementedByDays(GregorianCalendar aCalendar, int aDays)
		throws RemoteException, MelvivexCalendarException;
	
	/**
	 * Business-day stepping has the same shape as the plain-day pair; which days count is defined
	 * by each implementation, not here.
	 */
	public GregorianCalendar getIncrementedByBusinessDays(GregorianCalendar aCalendar, int aDays)
		throws RemoteException, MelvivexCalendarException;
	
	public GregorianCalendar getDecrementedByBusinessDays(GregorianCalendar aCalendar, int aDays)
		throws RemoteException, MelvivexCalendarException;

	/**
	 * Week stepping works on a FiscalWeek, a year and week number, instead of a date, so rolling
	 * past the last week of a fiscal year is each implementation's job.
	 */
	public FiscalWeek getIncrementedByWeeks(FiscalWeek aFiscalWeek, int aWeeks)
		throws RemoteException, MelvivexCalendarException;
	
	public FiscalWeek getDecrementedByWeeks(FiscalWeek aFiscalWeek, int aWeeks)
		throws RemoteException, MelvivexCalendarException;

	/**
	 * Period stepping likewise takes and returns FiscalPeriod, e.g. an input built as new
	 * FiscalPeriod(3, 12) already carries year 2003 before any stepping.
	 */
	public FiscalPeriod getIncrementedByPeriods(FiscalPeriod aFiscalPeriod, int aPeriods)
		throws RemoteException, MelvivexCalendarException;
	
	public FiscalPeriod getDecrementedByPeriods(FiscalPeriod aFiscalPeriod, int aPeriods)
		throws RemoteException, MelvivexCalendarException;

	/**
	 * Month and weekday names come back as plain String values with no locale parameter, so their
	 * language and form are fixed by the implementation.
	 */
	public String getNameOfMonth(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;

	public String getNameOfMonthAbbr(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;

	public int getDaysInMonth(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;

	public String getDayOfWeekName(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;

	public String getDayOfWeekNameAbbr3(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;

	public String getDayOfWeekNameAbbr2(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;

	/**
	 * The weekday number is a bare int; the contract states neither its range nor its starting
	 * day.
	 */
	public int getDayOfWeek(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;

	public GregorianCalendar getFirstDayOfWeek(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;

	public GregorianCalendar getLastDayOfWeek(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;

	/**
	 * The four boolean day checks are declared independently; the contract requires no relation
	 * between them.
	 */
	public boolean isCorporateBusinessDay(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;

	public boolean isCorporateHoliday(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;

	public boolean isStoreHoliday(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;

	public boolean isActualHoliday(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;

	/**
	 * Returns the holiday name as a String; the result for a date with no holiday is not fixed by
	 * the contract.
	 */
	public String getHolidayName(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException;

	/**
	 * Difference methods take two dates in a fixed parameter order, but the contract does not
	 * state the sign of the result.
	 */
	public int getDaysDifference(
		GregorianCalendar aCalendar,
		GregorianCalendar bCalendar)
		throws RemoteException, MelvivexCalendarException;

	public int getBusinessDaysDifference(
		GregorianCalendar aCalendar,
		GregorianCalendar bCalendar)
		throws RemoteException, MelvivexCalendarException;

	/**
	 * Fiscal lookups from here on take one date each; getFiscalYearNbr and getFiscalYearCCYY both
	 * return int, and any difference between them is left to implementations.
	 */
	public int getFiscalYearNbr(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException;

	public GregorianCalendar getFirstDayOfFiscalYear(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException;

	public GregorianCalendar getLastDayOfFiscalYear(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException;

	public int getNbrOfWeeksInFiscalYear(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException;

	public int getWeekOfFiscalYear(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException;

	public int getNbrOfDaysInFiscalYear(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException;

	/**
	 * The season is a String, while quarter, week and period positions are int.
	 */
	public String getCurrentFiscalSeason(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException;

	public int getFiscalQuarterNbr(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException;

	public GregorianCalendar getFirstDayInFiscalQuarter(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException;

	public GregorianCalendar getLastDayInFiscalQuarter(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException;

	public int getNbrOfWeeksInFiscalQuarter(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException;

	public int getWeekOfFiscalQuarter(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException;

	public int getPeriodInFiscalYear(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException;

	public GregorianCalendar getFirstDayInFiscalPeriod(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException;

	public GregorianCalendar getLastDayInFiscalPeriod(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException;

	public int getNbrOfWeeksInFiscalPeriod(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException;

	public int getWeekOfFiscalPeriod(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException;

	public int getFiscalYearCCYY(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException;

	public GregorianCalendar getFirstDayInFiscalSeason(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException;

	public GregorianCalendar getLastDayInFiscalSeason(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException;

	/**
	 * Week and period differences take dates rather than FiscalWeek or FiscalPeriod values.
	 */
	public int getWeeksDifference(GregorianCalendar aCalendar, GregorianCalendar bCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException;

	public int getPeriodsDifference(GregorianCalendar aCalendar, GregorianCalendar bCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException;
		
	/**
	 * Period names are String results keyed by date, separate from the numeric toString form of
	 * FiscalPeriod.
	 */
	public String getFiscalPeriodName(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException;		
	
	public String getFiscalPeriodNameAbbr(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException;		
}
