/*
 * Chooses one calendar model when constructed, from the type code of the given CalendarType, and
 * forwards every interface call to it with the same arguments. The model is held in state, which
 * only the constructor assigns, so an instance answers by one set of rules for its whole life, and
 * switching calendar types means building a new instance. Nothing here checks, converts or catches
 * anything: results and exceptions of the model reach the caller as they are, and close is passed
 * on as well.
 */
package com.melvivex.is.co.calendar.model.java;

import com.melvivex.is.co.calendar.CalendarType;
import com.melvivex.is.co.calendar.FiscalPeriod;
import com.melvivex.is.co.calendar.FiscalWeek;
import com.melvivex.is.co.calendar.MelvivexCalendarException;
import com.melvivex.is.co.calendar.MelvivexCalendarInterface;

import java.rmi.RemoteException;
import java.util.GregorianCalendar;

/**
 * JavaCalendar is the Java based implementation of MelvivexCalendarInterface.
 */
public class JavaCalendar implements MelvivexCalendarInterface {

  /**
   * Every forwarding method reads this one model, so any per-instance state belongs to it, e.g.
   * the shared tempCalendar when it is a FiscalJanDecModel.
   */
  private MelvivexCalendarInterface state; 

  /**
   * Type code "A0" selects ActualModel and "F2" selects Fiscal454Model; any other code falls
   * through to FiscalJanDecModel. A null CalendarType, or a null code from getType(), throws
   * NullPointerException before any model is built.
   */
  public JavaCalendar(CalendarType aCalendarType)
   throws RemoteException,MelvivexCalendarException
  {
    // The match uses String.equals, so case and spacing must be exact: "a0" or " A0" ends up as
    // FiscalJanDecModel.
    if (aCalendarType.getType().equals("A0")){
      state = new ActualModel();
    } else if (aCalendarType.getType().equals("F2")){
      state = new Fiscal454Model();
    } else {
      // A MelvivexCalendarException from a model constructor propagates out of this constructor,
      // and no JavaCalendar is created.
      state = new FiscalJanDecModel();
    }
  }

//===========================  Dates + Days ============================

  /**
   * getIncrementedByDays.
   */
  public GregorianCalendar getIncrementedByDays(GregorianCalendar aCalendar,int aDays)
    throws RemoteException,MelvivexCalendarException
  {
    // Returned as the model produced it; under FiscalJanDecModel this is a new
    // FiscalJanDecCalendar moved by aDays, not the argument.
    return state.getIncrementedByDays(aCalendar,aDays);
  }

  /**
   * getDecrementedByDays.
   */
  public GregorianCalendar getDecrementedByDays(GregorianCalendar aCalendar,int aDays)
    throws RemoteException,MelvivexCalendarException
  {
    // The sign is handled by the model. FiscalJanDecModel negates aDays, so a negative count here
    // moves the date forward.
    return state.getDecrementedByDays(aCalendar,aDays);
  }
 
  /**
   * getIncrementedByBusinessDays.
   */
  public GregorianCalendar getIncrementedByBusinessDays(GregorianCalendar aCalendar,int aDays)
   throws RemoteException,MelvivexCalendarException
  {
    // Which days count as business days is decided by the model; this class holds no holiday or
    // weekend rules.
    return state.getIncrementedByBusinessDays(aCalendar,aDays);
  }
 
  /**
   * getDecrementedByBusinessDays.
   */
  public GregorianCalendar getDecrementedByBusinessDays(GregorianCalendar aCalendar,int aDays)
    throws RemoteException,MelvivexCalendarException
  {
    // RemoteException appears on each signature because the interface methods must allow it as a
    // checked exception. FiscalJanDecModel's methods do not declare it, so under that model it
    // never arises.
    return state.getDecrementedByBusinessDays(aCalendar,aDays);
  }
 
//===========================  Fiscal Calendar ============================
  
  /**
   * getIncrementedByWeeks.
   */
  public FiscalWeek getIncrementedByWeeks(FiscalWeek aFiscalWeek,int aWeeks)
  	throws RemoteException,MelvivexCalendarException
  {
    // Under FiscalJanDecModel the week returned may belong to a different fiscal year than
    // aFiscalWeek when the offset crosses a year end.
    return state.getIncrementedByWeeks(aFiscalWeek,aWeeks);
  }
  
  /**
   * getDecrementedByWeeks.
   */
  public FiscalWeek getDecrementedByWeeks(FiscalWeek aFiscalWeek,int aWeeks)
  	throws RemoteException,MelvivexCalendarException
  {
    return state.getDecrementedByWeeks(aFiscalWeek,aWeeks);
  }
 
  /**
   * getIncrementedByPeriods.
   */
  public FiscalPeriod getIncrementedByPeriods(FiscalPeriod aFiscalPeriod,int aPeriods)
    throws RemoteException,MelvivexCalendarException
  {
    // Under FiscalJanDecModel aFiscalPeriod is copied before the shift, so the object returned is
    // not the argument.
    return state.getIncrementedByPeriods(aFiscalPeriod,aPeriods);
  }
 
  /**
   * getDecrementedByPeriods.
   */
  public FiscalPeriod getDecrementedByPeriods(FiscalPeriod aFiscalPeriod,int aPeriods)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getDecrementedByPeriods(aFiscalPeriod,aPeriods);
  }
 
//=========================== Calendar Info Methods. ============================

  /**
   * getNameOfMonth.
   */
  public String getNameOfMonth(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    // The case of returned names is set by the model; FiscalJanDecModel upper-cases full names but
    // not every abbreviation.
    return state.getNameOfMonth(aCalendar);
  }
  
  /**
   * getNameOfMonthAbbr.
   */
  public String getNameOfMonthAbbr(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getNameOfMonthAbbr(aCalendar);
  }
 
  /**
   * getDaysInMonth.
   */
  public int getDaysInMonth(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getDaysInMonth(aCalendar);
  }
  
  /**
   * getDayOfWeekName.
   */
  public String getDayOfWeekName(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getDayOfWeekName(aCalendar);
  }
  
  /**
   * getDayOfWeekNameAbbr3.
   */
  public String getDayOfWeekNameAbbr3(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getDayOfWeekNameAbbr3(aCalendar);
  }
 
  /**
   * getDayOfWeekNameAbbr2.
   */
  public String getDayOfWeekNameAbbr2(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getDayOfWeekNameAbbr2(aCalendar);
  }
  
  /**
   * getDayOfWeek.
   */
  public int getDayOfWeek(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    // Under FiscalJanDecModel the value is a java.util.Calendar DAY_OF_WEEK number, 1 for Sunday
    // through 7 for Saturday.
    return state.getDayOfWeek(aCalendar);
  }

  /**
   * getFirstDayOfWeek.
   */
  public GregorianCalendar getFirstDayOfWeek(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    // Under FiscalJanDecModel this date is computed on a fresh calendar and does not use or change
    // that model's shared tempCalendar.
    return state.getFirstDayOfWeek(aCalendar);
  }
  
  /**
   * getLastDayOfWeek.
   */
  public GregorianCalendar getLastDayOfWeek(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getLastDayOfWeek(aCalendar);
  }
 
  /**
   * isCorporateBusinessDay.
   */
  public boolean isCorporateBusinessDay(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.isCorporateBusinessDay(aCalendar);
  }
 
  /**
   * isCorporateHoliday.
   */
  public boolean isCorporateHoliday(GregorianCalendar aCalendar) 
    throws RemoteException,MelvivexCalendarException 
  {
    // The corporate, store and actual holiday tests are separate model calls; this class does not
    // combine or cross-check them.
    return state.isCorporateHoliday(aCalendar);
   }
 
  /**
   * isStoreHoliday.
   */
  public boolean isStoreHoliday(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.isStoreHoliday(aCalendar);
  }

  /**
   * isActualHoliday.
   */
  public boolean isActualHoliday(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.isActualHoliday(aCalendar);
  }
  
  /**
   * getHolidayName.
   */
  public String getHolidayName(GregorianCalendar aCalendar)
   throws RemoteException,MelvivexCalendarException
  {
    // Under FiscalJanDecModel the holiday name comes back upper-cased.
    return state.getHolidayName(aCalendar);
  }

  /**
   * getDaysDifference.
   */
  public int getDaysDifference(GregorianCalendar aCalendar,GregorianCalendar bCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    // bCalendar may be null; FiscalJanDecModel then returns 0 without reading aCalendar.
    return state.getDaysDifference(aCalendar,bCalendar);
  }
  
  /**
   * getBusinessDaysDifference.
   */
  public int getBusinessDaysDifference(GregorianCalendar aCalendar,GregorianCalendar bCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getBusinessDaysDifference(aCalendar,bCalendar);
  }

  /**
   * getFiscalYearNbr.
   */
  public int getFiscalYearNbr(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    // Two-digit year under FiscalJanDecModel, e.g. 24 for 2024; getFiscalYearCCYY gives the full
    // year.
    return state.getFiscalYearNbr(aCalendar);
  }
  
  /**
   * getFirstDayOfFiscalYear.
   */
  public GregorianCalendar getFirstDayOfFiscalYear(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getFirstDayOfFiscalYear(aCalendar);
  }

  /**
   * getLastDayOfFiscalYear.
   */
  public GregorianCalendar getLastDayOfFiscalYear(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getLastDayOfFiscalYear(aCalendar);
  }
 
  /**
   * getNbrOfWeeksInFiscalYear.
   */
  public int getNbrOfWeeksInFiscalYear(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getNbrOfWeeksInFiscalYear(aCalendar);
  }

  /**
   * getWeekOfFiscalYear.
   */
  public int getWeekOfFiscalYear(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getWeekOfFiscalYear(aCalendar);
  }

  /**
   * getNbrOfDaysInFiscalYear.
   */
  public int getNbrOfDaysInFiscalYear(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getNbrOfDaysInFiscalYear(aCalendar);
  }
 
  /**
   * getCurrentFiscalSeason
   */
  public String getCurrentFiscalSeason(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getCurrentFiscalSeason(aCalendar);
  }

  /**
   * getFiscalQuarterNbr.
   */
  public int getFiscalQuarterNbr(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getFiscalQuarterNbr(aCalendar);
  }
  
  /**
   * getFirstDayInFiscalQuarter.
   */
  public GregorianCalendar getFirstDayInFiscalQuarter(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getFirstDayInFiscalQuarter(aCalendar);
  }

  /**
   * getLastDayInFiscalQuarter.
   */
  public GregorianCalendar getLastDayInFiscalQuarter(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getLastDayInFiscalQuarter(aCalendar);
  }

  /**
   * getNbrOfWeeksInFiscalQuarter.
   */
  public int getNbrOfWeeksInFiscalQuarter(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getNbrOfWeeksInFiscalQuarter(aCalendar);
  }

  /**
   * getWeekOfFiscalQuarter.
   */
  public int getWeekOfFiscalQuarter(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getWeekOfFiscalQuarter(aCalendar);
  }

  /**
   * getPeriodInFiscalYear.
   */
  public int getPeriodInFiscalYear(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    // Only the period number; arithmetic on periods goes through getIncrementedByPeriods with a
    // FiscalPeriod value.
    return state.getPeriodInFiscalYear(aCalendar);
  }
  
  /**
   * getFirstDayInFiscalPeriod.
   */
  public GregorianCalendar getFirstDayInFiscalPeriod(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getFirstDayInFiscalPeriod(aCalendar);
  }

  /**
   * getLastDayInFiscalPeriod.
   */
  public GregorianCalendar getLastDayInFiscalPeriod(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getLastDayInFiscalPeriod(aCalendar);
  }

  /**
   * getNbrOfWeeksInFiscalPeriod.
   */
  public int getNbrOfWeeksInFiscalPeriod(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getNbrOfWeeksInFiscalPeriod(aCalendar);
  }

  /**
   * getWeekOfFiscalPeriod.
   */
  public int getWeekOfFiscalPeriod(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getWeekOfFiscalPeriod(aCalendar);
  }

  /**
   * getFiscalYearCCYY.
   */
  public int getFiscalYearCCYY(GregorianCalendar aCalendar)
  	throws RemoteException,MelvivexCalendarException
  {
  	// Full year under FiscalJanDecModel, e.g. 2024.
  	return state.getFiscalYearCCYY(aCalendar);
  }
 
  /**
   * getFirstDayInFiscalSeason.
   */
  public GregorianCalendar getFirstDayInFiscalSeason(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getFirstDayInFiscalSeason(aCalendar);
  }
  
  /**
   * getLastDayInFiscalSeason.
   */
  public GregorianCalendar getLastDayInFiscalSeason(GregorianCalendar aCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getLastDayInFiscalSeason(aCalendar);
  }
  
  /**
   * getWeeksDifference.
   */
  public int getWeeksDifference(GregorianCalendar aCalendar,GregorianCalendar bCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    // A null bCalendar gives 0 under FiscalJanDecModel, as for the other difference methods.
    return state.getWeeksDifference(aCalendar,bCalendar);
  }

  /**
   * getPeriodsDifference.
   */
  public int getPeriodsDifference(GregorianCalendar aCalendar,GregorianCalendar bCalendar)
    throws RemoteException,MelvivexCalendarException
  {
    return state.getPeriodsDifference(aCalendar,bCalendar);
  }
 
  /**
   * getFiscalPeriodName.
   */
  public String getFiscalPeriodName(GregorianCalendar aCalendar)
   throws RemoteException,MelvivexCalendarException
  {
    return state.getFiscalPeriodName(aCalendar);
  }
  
  /**
   * getFiscalPeriodNameAbbr.
   */
  public String getFiscalPeriodNameAbbr(GregorianCalendar aCalendar)
   throws RemoteException,MelvivexCalendarException
  {
    // Under FiscalJanDecModel this abbreviation is not upper-cased, unlike getFiscalPeriodName.
    return state.getFiscalPeriodNameAbbr(aCalendar);
  }
  
  /**
   * close.
   */
   public void close()
     throws RemoteException,MelvivexCalendarException
   {
     // Passed on to the model. FiscalJanDecModel's close does nothing, and no method here checks
     // for a closed state, so with that model calls keep working after close.
     state.close();
   }
 
}
