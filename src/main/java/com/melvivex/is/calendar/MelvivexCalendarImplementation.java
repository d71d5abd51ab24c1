/*
 * Implements the calendar interface by forwarding every call to one backend picked in the
 * constructor. It tries JniCalendar first and, if creating it throws anything at all, builds
 * JmsCalendar instead; since the field is never reassigned, that choice holds for the object's
 * lifetime. The class adds no validation, caching or conversion, so arguments, results and
 * exceptions pass through exactly as the backend produces them.
 */
package com.melvivex.is.calendar;

import com.melvivex.is.calendar.jms.JmsCalendar;
import com.melvivex.is.calendar.jni.JniCalendar;

import java.rmi.RemoteException;
import java.util.GregorianCalendar;

public class MelvivexCalendarImplementation implements MelvivexCalendarInterface{
	/**
	 * Backend that receives every call; it is set once in the constructor and is non-null after it
	 * returns, because a failure to build either backend leaves the constructor by exception.
	 */
	private MelvivexCalendarInterface state;
	
	/**
	 * Any exception this constructor declares can only come from the JmsCalendar attempt, since
	 * every Throwable from the JniCalendar attempt is caught; the same CalendarType object is
	 * handed to both attempts unchanged.
	 */
	public MelvivexCalendarImplementation(CalendarType aCalendarType)
		throws RemoteException, MelvivexCalendarException {
		// Prefer the native calendar; fall back to JMS when it cannot be loaded
		try {
			state = new JniCalendar(aCalendarType);
		}
		catch (Throwable t) {
			// Catching Throwable means Error subclasses as well as checked and runtime exceptions
			// from the JniCalendar constructor all trigger this fallback.
			state = new JmsCalendar(aCalendarType);
		}
	}

	/**
	 * Day arithmetic forwards the calendar and count untouched; whether the returned
	 * GregorianCalendar is a new object or the argument itself is decided by the backend.
	 */
	public GregorianCalendar getIncrementedByDays(GregorianCalendar aCalendar, int aDays)
	    throws RemoteException, MelvivexCalendarException {
		return state.getIncrementedByDays(aCalendar, aDays);
	}

	public GregorianCalendar getDecrementedByDays(GregorianCalendar aCalendar, int aDays)
	    throws RemoteException, MelvivexCalendarException {
		return state.getDecrementedByDays(aCalendar, aDays);
	}

	/**
	 * Business-day variants forward the same way; which days count as business days is decided
	 * entirely by the backend, not by this class.
	 */
	public GregorianCalendar getIncrementedByBusinessDays(GregorianCalendar aCalendar, int aDays)
	    throws RemoteException, MelvivexCalendarException {
		return state.getIncrementedByBusinessDays(aCalendar, aDays);
	}

	public GregorianCalendar getDecrementedByBusinessDays(GregorianCalendar aCalendar, int aDays)
	    throws RemoteException, MelvivexCalendarException {
		return state.getDecrementedByBusinessDays(aCalendar, aDays);
	}

	/**
	 * The FiscalWeek passed in has already had its year widened by its own constructor, e.g. new
	 * FiscalWeek(3, 10) arrives as year 2003, week 10.
	 */
	public FiscalWeek getIncrementedByWeeks(FiscalWeek aFiscalWeek, int aWeeks)
		throws RemoteException, MelvivexCalendarException {
		return state.getIncrementedByWeeks(aFiscalWeek, aWeeks);
	}

	public FiscalWeek getDecrementedByWeeks(FiscalWeek aFiscalWeek, int aWeeks)
		throws RemoteException, MelvivexCalendarException {
		return state.getDecrementedByWeeks(aFiscalWeek, aWeeks);
	}

	/**
	 * Likewise for FiscalPeriod: new FiscalPeriod(99, 12) reaches the backend as year 1999, period
	 * 12.
	 */
	public FiscalPeriod getIncrementedByPeriods(FiscalPeriod aFiscalPeriod, int aPeriods)
		throws RemoteException, MelvivexCalendarException {
		return state.getIncrementedByPeriods(aFiscalPeriod, aPeriods);
	}

	public FiscalPeriod getDecrementedByPeriods(FiscalPeriod aFiscalPeriod, int aPeriods)
		throws RemoteException, MelvivexCalendarException {
		return state.getDecrementedByPeriods(aFiscalPeriod, aPeriods);
	}

	/**
	 * Name lookups return whatever strings the backend builds; this class applies no locale or
	 * formatting of its own.
	 */
	public String getNameOfMonth(GregorianCalendar aCalendar)
	    throws RemoteException, MelvivexCalendarException {
		return state.getNameOfMonth(aCalendar);
	}

	public String getNameOfMonthAbbr(GregorianCalendar aCalendar)
	    throws RemoteException, MelvivexCalendarException {
		return state.getNameOfMonthAbbr(aCalendar);
	}

	public int getDaysInMonth(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException {
		return state.getDaysInMonth(aCalendar);
	}

	public String getDayOfWeekName(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException {
		return state.getDayOfWeekName(aCalendar);
	}

	public String getDayOfWeekNameAbbr3(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException {
		return state.getDayOfWeekNameAbbr3(aCalendar);
	}

	public String getDayOfWeekNameAbbr2(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException {
		return state.getDayOfWeekNameAbbr2(aCalendar);
	}

	/**
	 * The weekday numbering is the backend's; nothing here maps it to or from GregorianCalendar
	 * constants.
	 */
	public int getDayOfWeek(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException {
		return state.getDayOfWeek(aCalendar);
	}

	public GregorianCalendar getFirstDayOfWeek(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException {
		return state.getFirstDayOfWeek(aCalendar);
	}

	public GregorianCalendar getLastDayOfWeek(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException {
		return state.getLastDayOfWeek(aCalendar);
	}

	/**
	 * Each holiday and business-day check is its own backend call; this class does not derive one
	 * from another, e.g. isCorporateBusinessDay is not computed from isCorporateHoliday.
	 */
	public boolean isCorporateBusinessDay(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException {
		return state.isCorporateBusinessDay(aCalendar);
	}

	public boolean isCorporateHoliday(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException {
		return state.isCorporateHoliday(aCalendar);
	}

	public boolean isStoreHoliday(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException {
		return state.isStoreHoliday(aCalendar);
	}

	public boolean isActualHoliday(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException {
		return state.isActualHoliday(aCalendar);
	}

	public String getHolidayName(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException {
		return state.getHolidayName(aCalendar);
	}

	/**
	 * Both dates are forwarded in the order given, so the backend sees a swapped pair exactly as
	 * swapped.
	 */
	public int getDaysDifference(GregorianCalendar aCalendar, GregorianCalendar bCalendar)
		throws RemoteException, MelvivexCalendarException {
		return state.getDaysDifference(aCalendar, bCalendar);
	}

	public int getBusinessDaysDifference(GregorianCalendar aCalendar, GregorianCalendar bCalendar)
		throws RemoteException, MelvivexCalendarException {
		return state.getBusinessDaysDifference(aCalendar, bCalendar);
	}

	/**
	 * Each fiscal lookup from here down takes one date and forwards it unchanged to the backend
	 * chosen at construction.
	 */
	public int getFiscalYearNbr(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException {
		return state.getFiscalYearNbr(aCalendar);
	}

	public GregorianCalendar getFirstDayOfFiscalYear(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException {
		return state.getFirstDayOfFiscalYear(aCalendar);
	}

	public GregorianCalendar getLastDayOfFiscalYear(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException {
		return state.getLastDayOfFiscalYear(aCalendar);
	}

	public int getNbrOfWeeksInFiscalYear(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException {
		return state.getNbrOfWeeksInFiscalYear(aCalendar);
	}

	public int getWeekOfFiscalYear(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException {
		return state.getWeekOfFiscalYear(aCalendar);
	}

	public int getNbrOfDaysInFiscalYear(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException {
		return state.getNbrOfDaysInFiscalYear(aCalendar);
	}

	/**
	 * The season comes back as a String while the quarter below is an int; neither is converted
	 * here.
	 */
	public String getCurrentFiscalSeason(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException {
		return state.getCurrentFiscalSeason(aCalendar);
	}

	public int getFiscalQuarterNbr(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException {
		return state.getFiscalQuarterNbr(aCalendar);
	}

	public GregorianCalendar getFirstDayInFiscalQuarter(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException {
		return state.getFirstDayInFiscalQuarter(aCalendar);
	}

	public GregorianCalendar getLastDayInFiscalQuarter(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException {
		return state.getLastDayInFiscalQuarter(aCalendar);
	}

	public int getNbrOfWeeksInFiscalQuarter(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException {
		return state.getNbrOfWeeksInFiscalQuarter(aCalendar);
	}

	public int getWeekOfFiscalQuarter(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException {
		return state.getWeekOfFiscalQuarter(aCalendar);
	}

	public int getPeriodInFiscalYear(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException {
		return state.getPeriodInFiscalYear(aCalendar);
	}

	public GregorianCalendar getFirstDayInFiscalPeriod(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException {
		return state.getFirstDayInFiscalPeriod(aCalendar);
	}

	public GregorianCalendar getLastDayInFiscalPeriod(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException {
		return state.getLastDayInFiscalPeriod(aCalendar);
	}

	public int getNbrOfWeeksInFiscalPeriod(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException {
		return state.getNbrOfWeeksInFiscalPeriod(aCalendar);
	}

	public int getWeekOfFiscalPeriod(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException {
		return state.getWeekOfFiscalPeriod(aCalendar);
	}

	public int getFiscalYearCCYY(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException {
		return state.getFiscalYearCCYY(aCalendar);
	}

	public GregorianCalendar getFirstDayInFiscalSeason(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException {
		return state.getFirstDayInFiscalSeason(aCalendar);
	}

	public GregorianCalendar getLastDayInFiscalSeason(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException {
		return state.getLastDayInFiscalSeason(aCalendar);
	}

	/**
	 * Week and period differences take two dates, not FiscalWeek or FiscalPeriod values, and
	 * forward them in the order given.
	 */
	public int getWeeksDifference(GregorianCalendar aCalendar, GregorianCalendar bCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException {
		return state.getWeeksDifference(aCalendar, bCalendar);
	}
	
	public int getPeriodsDifference(GregorianCalendar aCalendar, GregorianCalendar bCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException {
		return state.getPeriodsDifference(aCalendar, bCalendar);
	}
	
	/**
	 * Period names come from the backend for a date and are separate from the numeric form of
	 * FiscalPeriod.toString.
	 */
	public String getFiscalPeriodName(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException {
		return state.getFiscalPeriodName(aCalendar);
	}
	
	public String getFiscalPeriodNameAbbr(GregorianCalendar aCalendar)
		throws java.rmi.RemoteException, MelvivexCalendarException {
		return state.getFiscalPeriodNameAbbr(aCalendar);
	}
	
}
