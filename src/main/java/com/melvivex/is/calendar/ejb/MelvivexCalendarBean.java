/*
 * Exposes the calendar operations of MelvivexCalendarInterface as a session bean by holding one
 * implementation object and answering each business call through it. The container first hands
 * over the session context. It then runs ejbCreate with the calendar type given to the home's
 * create, which builds the implementation into state, and business methods may only run after
 * that. Because create takes an argument, the bean is stateful, so each client's bean keeps the
 * calendar type it was created with. The activation, passivation and removal callbacks take no
 * action.
 */
package com.melvivex.is.calendar.ejb;

import com.melvivex.is.calendar.CalendarType;
import com.melvivex.is.calendar.FiscalPeriod;
import com.melvivex.is.calendar.FiscalWeek;
import com.melvivex.is.calendar.MelvivexCalendarException;
import com.melvivex.is.calendar.MelvivexCalendarImplementation;
import com.melvivex.is.calendar.MelvivexCalendarInterface;

import java.util.GregorianCalendar;

/**
* Bean implementation class for Enterprise Bean; delegates every call to a MelvivexCalendarImplementation
*/
public class MelvivexCalendarBean implements javax.ejb.SessionBean, MelvivexCalendarInterface
{
/**
 * Stored as supplied by the container, which calls setSessionContext before ejbCreate.
 */
private javax.ejb.SessionContext ctx;
/**
 * Declared as the interface rather than the implementation class, so the forwarding methods depend
 * only on the interface contract; null until ejbCreate assigns it.
 */
private MelvivexCalendarInterface state;

/**
* setSessionContext
*/
public void setSessionContext(javax.ejb.SessionContext aContext) throws java.rmi.RemoteException
{
 
 ctx=aContext;
}

/**
* ejbActivate
*/
public void ejbActivate() throws java.rmi.RemoteException
{
}

/**
* ejbPassivate
*/
public void ejbPassivate() throws java.rmi.RemoteException
{
}

/**
* ejbRemove
*/
public void ejbRemove() throws java.rmi.RemoteException

{
}

/**
 * Run by the container for MelvivexCalendarHome.create with the same argument. This is the only place
 * state is assigned, so every delegating method below relies on it having completed. A
 * MelvivexCalendarException thrown while building the implementation propagates to the caller of
 * create.
 */
public void ejbCreate(CalendarType aCalendarType) throws javax.ejb.CreateException, java.rmi.RemoteException, MelvivexCalendarException{
state=new MelvivexCalendarImplementation(aCalendarType);
}

/**
 * Every business method forwards its arguments unchanged to state and returns its result as is.
 * Range checks, null handling and MelvivexCalendarException all come from the implementation, not
 * from this bean.
 */
public GregorianCalendar getIncrementedByDays(GregorianCalendar aCalendar,int aDays) throws java.rmi.RemoteException, MelvivexCalendarException{
  // The bean implements MelvivexCalendarInterface itself, so the compiler requires a forwarding
  // method here for each method declared there; a method added to the interface fails to compile
  // until a matching one is added below.
  return state.getIncrementedByDays(aCalendar,aDays);
}
/**
 * Decrement is a separate call rather than a negative aDays passed to getIncrementedByDays; how a
 * negative count behaves in either method is decided by the implementation.
 */
public GregorianCalendar getDecrementedByDays(GregorianCalendar aCalendar, int aDays) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getDecrementedByDays(aCalendar,aDays);
}

/**
 * When called through the remote interface, the GregorianCalendar argument and result are passed
 * by value, so the caller gets a copy back and its own aDate object is not changed by the call.
 */
public GregorianCalendar getIncrementedByBusinessDays(GregorianCalendar aDate, int aBusinessDays) throws java.rmi.RemoteException, MelvivexCalendarException{

  return state.getIncrementedByBusinessDays(aDate,aBusinessDays);
  
}


public GregorianCalendar getDecrementedByBusinessDays(GregorianCalendar aDate, int aBusinessDays) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getDecrementedByBusinessDays(aDate,aBusinessDays);
}

/**
 * Week and period arithmetic take and return FiscalWeek and FiscalPeriod values rather than dates,
 * so the result is in the same unit as the argument.
 */
public FiscalWeek getIncrementedByWeeks(FiscalWeek aFiscalWeek, int aWeeks) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getIncrementedByWeeks(aFiscalWeek,aWeeks);
}
public FiscalWeek getDecrementedByWeeks(FiscalWeek aFiscalWeek, int aWeeks) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getDecrementedByWeeks(aFiscalWeek,aWeeks);
}

public FiscalPeriod getIncrementedByPeriods(FiscalPeriod aFiscalPeriod, int aPeriods) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getIncrementedByPeriods(aFiscalPeriod,aPeriods);
}
public FiscalPeriod getDecrementedByPeriods(FiscalPeriod aFiscalPeriod, int aPeriods) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getDecrementedByPeriods(aFiscalPeriod,aPeriods);
}

/**
 * The name lookups return whatever String the implementation builds for the date's month or
 * weekday; this bean applies no locale or formatting of its own.
 */
public String getNameOfMonth(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getNameOfMonth(aCalendar);
}
public String getNameOfMonthAbbr(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getNameOfMonthAbbr(aCalendar);
}
/**
 * Returns the implementation's count for the month of aCalendar unchanged.
 */
public int getDaysInMonth(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getDaysInMonth(aCalendar);
}

public String getDayOfWeekName(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getDayOfWeekName(aCalendar);
}   
public String getDayOfWeekNameAbbr3(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getDayOfWeekNameAbbr3(aCalendar);  
}
public String getDayOfWeekNameAbbr2(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getDayOfWeekNameAbbr2(aCalendar);
}
public int getDayOfWeek(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getDayOfWeek(aCalendar);    
}
public GregorianCalendar getFirstDayOfWeek(GregorianCalendar aCalendar ) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getFirstDayOfWeek(aCalendar);
} 
public GregorianCalendar getLastDayOfWeek(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
 return state.getLastDayOfWeek(aCalendar);
}  
/**
 * The holiday and business-day predicates are separate calls to state, so a remote caller that
 * needs several answers for one date makes one round trip for each.
 */
public boolean isCorporateBusinessDay(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.isCorporateBusinessDay(aCalendar);  
}
public boolean isCorporateHoliday(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.isCorporateHoliday(aCalendar);
}

public boolean isStoreHoliday(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.isStoreHoliday(aCalendar);
}
public boolean isActualHoliday(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.isActualHoliday(aCalendar);
}

public String getHolidayName(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getHolidayName(aCalendar);
}

/**
 * Arguments keep their order, so which date is subtracted from which, and the sign of the result,
 * are exactly what the implementation gives for that order.
 */
public int getDaysDifference(GregorianCalendar aCalendar, GregorianCalendar bCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getDaysDifference(aCalendar,bCalendar);  
}

/**
 * Same argument-order rule as getDaysDifference.
 */
public int getBusinessDaysDifference(GregorianCalendar aCalendar1, GregorianCalendar aCalendar2) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getBusinessDaysDifference(aCalendar1,aCalendar2);
}


/**
 * The fiscal year, quarter, period and season methods each take a plain date and let the
 * implementation, built from the calendar type passed at create, place it in its fiscal calendar.
 */
public int getFiscalYearNbr(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getFiscalYearNbr(aCalendar);
}

public GregorianCalendar getFirstDayOfFiscalYear(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getFirstDayOfFiscalYear(aCalendar);
}

public GregorianCalendar getLastDayOfFiscalYear(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getLastDayOfFiscalYear(aCalendar);
}

public int getNbrOfWeeksInFiscalYear(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
 return state.getNbrOfWeeksInFiscalYear(aCalendar);
}

public int getWeekOfFiscalYear(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getWeekOfFiscalYear(aCalendar);
}

public int getNbrOfDaysInFiscalYear(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
 return state.getNbrOfDaysInFiscalYear(aCalendar);
}

/**
 * The season comes back as a String, while getFirstDayInFiscalSeason and getLastDayInFiscalSeason
 * return dates; all three reach state separately.
 */
public String getCurrentFiscalSeason(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
 return state.getCurrentFiscalSeason(aCalendar);
}


/**
 * Quarter lookups follow the same pattern: the number, first and last day, week count and week
 * within the quarter are five separate calls, each answered by state on its own.
 */
public int getFiscalQuarterNbr(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
 return state.getFiscalQuarterNbr(aCalendar);
}

public GregorianCalendar getFirstDayInFiscalQuarter(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getFirstDayInFiscalQuarter(aCalendar);
}

public GregorianCalendar getLastDayInFiscalQuarter(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getLastDayInFiscalQuarter(aCalendar);
}

public int getNbrOfWeeksInFiscalQuarter(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
 return state.getNbrOfWeeksInFiscalQuarter(aCalendar);
}


public int getWeekOfFiscalQuarter(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getWeekOfFiscalQuarter(aCalendar);
}

public int getPeriodInFiscalYear(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
 return state.getPeriodInFiscalYear(aCalendar);
}

public GregorianCalendar getFirstDayInFiscalPeriod(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getFirstDayInFiscalPeriod(aCalendar);
}

public GregorianCalendar getLastDayInFiscalPeriod(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getLastDayInFiscalPeriod(aCalendar);
}

public int getNbrOfWeeksInFiscalPeriod(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
 return state.getNbrOfWeeksInFiscalPeriod(aCalendar);
}

public int getWeekOfFiscalPeriod(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getWeekOfFiscalPeriod(aCalendar);
}


/**
 * getFiscalYearCCYY and getFiscalYearNbr are distinct calls on state; the bean does not derive one
 * from the other.
 */
public int getFiscalYearCCYY(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getFiscalYearCCYY(aCalendar);
}

public GregorianCalendar getFirstDayInFiscalSeason(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
 return state.getFirstDayInFiscalSeason(aCalendar);
}

public GregorianCalendar getLastDayInFiscalSeason(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
 return state.getLastDayInFiscalSeason(aCalendar);
}

/**
 * Week and period differences, like the day differences, pass both dates in the caller's order.
 */
public int getWeeksDifference(GregorianCalendar aCalendar1, GregorianCalendar aCalendar2) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getWeeksDifference(aCalendar1, aCalendar2);
}

public int getPeriodsDifference(GregorianCalendar aCalendar1, GregorianCalendar aCalendar2) throws java.rmi.RemoteException, MelvivexCalendarException{
 return state.getPeriodsDifference(aCalendar1, aCalendar2);
}


/**
 * Both period name methods pass the date as given; finding the period it falls in is done by the
 * implementation.
 */
public String getFiscalPeriodName(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getFiscalPeriodName(aCalendar);
}

public String getFiscalPeriodNameAbbr(GregorianCalendar aCalendar) throws java.rmi.RemoteException, MelvivexCalendarException{
  return state.getFiscalPeriodNameAbbr(aCalendar);
}


}
