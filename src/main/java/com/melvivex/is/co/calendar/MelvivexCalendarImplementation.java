/*
 * Implements the calendar interface by forwarding every call, with the same arguments, to a single
 * JavaCalendar built from the CalendarType given to the constructor, and returns that call's
 * result. Nothing is computed, cached or converted here, and each checked exception comes from the
 * delegate. The calendar type is fixed for the life of the object, so using another type means
 * building another instance. close is forwarded the same way as the queries.
 */
package com.melvivex.is.co.calendar;

import com.melvivex.is.co.calendar.model.java.JavaCalendar;

import java.rmi.RemoteException;
import java.util.GregorianCalendar;

public class MelvivexCalendarImplementation
	implements 
		MelvivexCalendarInterface {
	
	/**
	 * The only field, and only the constructor sets it. Typing it as the interface keeps every
	 * forwarding method independent of JavaCalendar, so changing the delegate class touches only
	 * the constructor.
	 */
	private MelvivexCalendarInterface state;
			
	/**
	 * Any exception raised while the JavaCalendar is built propagates unchanged, and no instance
	 * results. The CalendarType reaches the delegate as given, so a null type is handled, or not,
	 * there.
	 */
	public MelvivexCalendarImplementation(CalendarType aCalendarType)
		throws RemoteException, MelvivexCalendarException
	{
		state = new JavaCalendar(aCalendarType);
	}
	
	/**
	 * Dates are handed over and returned by reference. Whether the result is the argument itself
	 * or a new GregorianCalendar is up to the delegate, so callers that need the input unchanged
	 * can pass a clone.
	 */
	public GregorianCalendar getIncrementedByDays(GregorianCalendar aCalendar, int aDays)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getIncrementedByDays(aCalendar, aDays);
	}
	
	public GregorianCalendar getDecrementedByDays(GregorianCalendar aCalendar, int aDays)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getDecrementedByDays(aCalendar, aDays);
	}
	
	/**
	 * Business-day stepping adds no holiday lookup or caching here; every answer comes from the
	 * delegate.
	 */
	public GregorianCalendar getIncrementedByBusinessDays(GregorianCalendar aCalendar, int aDays)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getIncrementedByBusinessDays(aCalendar, aDays);
	}
	
	public GregorianCalendar getDecrementedByBusinessDays(GregorianCalendar aCalendar, int aDays)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getDecrementedByBusinessDays(aCalendar, aDays);
	}
	
	/**
	 * FiscalWeek values go in and come out without inspection, so any range check on the week
	 * happens in the delegate or in FiscalWeek.
	 */
	public FiscalWeek getIncrementedByWeeks(FiscalWeek aFiscalWeek, int aWeeks)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getIncrementedByWeeks(aFiscalWeek, aWeeks);
	}
	
	public FiscalWeek getDecrementedByWeeks(FiscalWeek aFiscalWeek, int aWeeks)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getDecrementedByWeeks(aFiscalWeek, aWeeks);
	}
	
	/**
	 * For comparison, FiscalPeriod.add changes its own object and wraps at 12: period 11 plus 3
	 * gives period 2 of the next year, and period 1 plus -1 gives period 12 of the prior year.
	 * This method instead returns whatever FiscalPeriod the delegate produces.
	 */
	public FiscalPeriod getIncrementedByPeriods(FiscalPeriod aFiscalPeriod, int aPeriods)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getIncrementedByPeriods(aFiscalPeriod, aPeriods);
	}
	
	public FiscalPeriod getDecrementedByPeriods(FiscalPeriod aFiscalPeriod, int aPeriods)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getDecrementedByPeriods(aFiscalPeriod, aPeriods);
	}
	
	/**
	 * No locale is passed, so the language and spelling of month and weekday names come from the
	 * delegate.
	 */
	public String getNameOfMonth(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getNameOfMonth(aCalendar);
	}
	
	public String getNameOfMonthAbbr(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getNameOfMonthAbbr(aCalendar);
	}
	
	public int getDaysInMonth(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getDaysInMonth(aCalendar);
	}
	
	public String getDayOfWeekName(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getDayOfWeekName(aCalendar);
	}
	
	public String getDayOfWeekNameAbbr3(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getDayOfWeekNameAbbr3(aCalendar);
	}
	
	public String getDayOfWeekNameAbbr2(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getDayOfWeekNameAbbr2(aCalendar);
	}

	/**
	 * Returns the delegate's int with no mapping, so the weekday numbering is whatever the
	 * delegate uses, not one set here.
	 */
	public int getDayOfWeek(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getDayOfWeek(aCalendar);
	}

	public GregorianCalendar getFirstDayOfWeek(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getFirstDayOfWeek(aCalendar);
	}
	
	public GregorianCalendar getLastDayOfWeek(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getLastDayOfWeek(aCalendar);
	}
	
	/**
	 * The four date tests and getHolidayName each make a separate delegate call, and this class
	 * keeps no result between calls.
	 */
	public boolean isCorporateBusinessDay(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.isCorporateBusinessDay(aCalendar);
	}
	
	public boolean isCorporateHoliday(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.isCorporateHoliday(aCalendar);
	}
	
	public boolean isStoreHoliday(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.isStoreHoliday(aCalendar);
	}
	
	public boolean isActualHoliday(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.isActualHoliday(aCalendar);
	}
	
	public String getHolidayName(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getHolidayName(aCalendar);
	}
	
	/**
	 * aCalendar and bCalendar are passed on in the order they arrive, so swapping them at a call
	 * site changes any sign the delegate returns.
	 */
	public int getDaysDifference(GregorianCalendar aCalendar, GregorianCalendar bCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getDaysDifference(aCalendar, bCalendar);
	}
	
	public int getBusinessDaysDifference(GregorianCalendar aCalendar, GregorianCalendar bCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getBusinessDaysDifference(aCalendar, bCalendar);
	}
	
	/**
	 * This method and getFiscalYearCCYY are separate delegate calls, and this class does no
	 * conversion between the two year forms.
	 */
	public int getFiscalYearNbr(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getFiscalYearNbr(aCalendar);
	}
	
	public GregorianCalendar getFirstDayOfFiscalYear(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getFirstDayOfFiscalYear(aCalendar);
	}

	public GregorianCalendar getLastDayOfFiscalYear(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getLastDayOfFiscalYear(aCalendar);
	}
	
	public int getNbrOfWeeksInFiscalYear(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getNbrOfWeeksInFiscalYear(aCalendar);
	}
	
	public int getWeekOfFiscalYear(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getWeekOfFiscalYear(aCalendar);
	}
	
	public int getNbrOfDaysInFiscalYear(GregorianCalendar aCalendar)
	    throws RemoteException, MelvivexCalendarException
	{
		return state.getNbrOfDaysInFiscalYear(aCalendar);
	}
	
	public String getCurrentFiscalSeason(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getCurrentFiscalSeason(aCalendar);
	}
	
	public int getFiscalQuarterNbr(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getFiscalQuarterNbr(aCalendar);
	}
	
	public GregorianCalendar getFirstDayInFiscalQuarter(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getFirstDayInFiscalQuarter(aCalendar);
	}
	
	public GregorianCalendar getLastDayInFiscalQuarter(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getLastDayInFiscalQuarter(aCalendar);
	}
	
	public int getNbrOfWeeksInFiscalQuarter(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getNbrOfWeeksInFiscalQuarter(aCalendar);
	}
	
	public int getWeekOfFiscalQuarter(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getWeekOfFiscalQuarter(aCalendar);
	}

	public int getPeriodInFiscalYear(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getPeriodInFiscalYear(aCalendar);
	}
	
	public GregorianCalendar getFirstDayInFiscalPeriod(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getFirstDayInFiscalPeriod(aCalendar);
	}
	
	public GregorianCalendar getLastDayInFiscalPeriod(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getLastDayInFiscalPeriod(aCalendar);
	}
	
	public int getNbrOfWeeksInFiscalPeriod(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getNbrOfWeeksInFiscalPeriod(aCalendar);	
	}
	
	public int getWeekOfFiscalPeriod(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getWeekOfFiscalPeriod(aCalendar);
	}
	
	public int getFiscalYearCCYY(GregorianCalendar aCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getFiscalYearCCYY(aCalendar);
	}
	
	/**
	 * Season boundaries take a date, while getCurrentFiscalSeason returns only the season as a
	 * String. All three are answered entirely by the delegate.
	 */
	public GregorianCalendar getFirstDayInFiscalSeason(GregorianCalendar aCalendar)
	    throws RemoteException, MelvivexCalendarException
	{
	    return state.getFirstDayInFiscalSeason(aCalendar);
    }
    
	public GregorianCalendar getLastDayInFiscalSeason(GregorianCalendar aCalendar)
	    throws RemoteException, MelvivexCalendarException
	{
	    return state.getLastDayInFiscalSeason(aCalendar);
    }
    
	/**
	 * Week and period differences take two dates, not FiscalWeek or FiscalPeriod values, and keep
	 * their argument order on the way to the delegate.
	 */
	public int getWeeksDifference(GregorianCalendar aCalendar, GregorianCalendar bCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getWeeksDifference(aCalendar, bCalendar);
	}
	
	public int getPeriodsDifference(GregorianCalendar aCalendar, GregorianCalendar bCalendar)
		throws RemoteException, MelvivexCalendarException
	{
		return state.getPeriodsDifference(aCalendar, bCalendar);
	}
	
	public String getFiscalPeriodName(GregorianCalendar aCalendar)
	    throws RemoteException, MelvivexCalendarException
	{
	    return state.getFiscalPeriodName(aCalendar);
    }
    
	public String getFiscalPeriodNameAbbr(GregorianCalendar aCalendar)
	    throws RemoteException, MelvivexCalendarException
	{
	    return state.getFiscalPeriodNameAbbr(aCalendar);
    }
    
	/**
	 * Forwarded like any query. This class records nothing about having been closed, so later
	 * calls still reach the delegate and behave however it does after close.
	 */
	public void close()
		throws RemoteException, MelvivexCalendarException
	{
		state.close();
	}
}
