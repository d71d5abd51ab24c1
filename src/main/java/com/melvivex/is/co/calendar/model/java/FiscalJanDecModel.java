/*
 * Answers calendar questions by handing each incoming GregorianCalendar to a FiscalJanDecCalendar
 * and returning what one of its methods gives. Methods that return a date first build a fresh
 * FiscalJanDecCalendar from the argument and change only that new object. Methods that return a
 * scalar load the date into the single tempCalendar field through setTempCalendar, then read it.
 * Once a scalar call ends, tempCalendar keeps that call's date until the next load replaces it.
 * Week and period arithmetic builds new FiscalWeek and FiscalPeriod values rather than altering
 * its arguments, and the difference methods combine both paths.
 */
package com.melvivex.is.co.calendar.model.java;

import com.melvivex.is.co.calendar.FiscalJanDecCalendar;
import com.melvivex.is.co.calendar.FiscalPeriod;
import com.melvivex.is.co.calendar.FiscalWeek;
import com.melvivex.is.co.calendar.MelvivexCalendarException;
import com.melvivex.is.co.calendar.MelvivexCalendarInterface;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Adapter from MelvivexCalendarInterface onto FiscalJanDecCalendar. Methods that return a date build
 * a new FiscalJanDecCalendar per call. Methods that return a number, flag or name load the date
 * into the shared tempCalendar and read from it, so after the first call those allocate no
 * calendar.
 */
public class FiscalJanDecModel implements MelvivexCalendarInterface  {

  /**
   * Created lazily by setTempCalendar and then overwritten field by field on each scalar query.
   * Every such query on an instance shares this one object, so calls on one instance must not
   * overlap in time.
   */
  FiscalJanDecCalendar tempCalendar=null;
 
  /**
   * Does no work; the working calendar is not built until the first scalar query.
   */
  public FiscalJanDecModel() throws MelvivexCalendarException
  {
  }

  /**
   * getIncrementedByDays.
   */
  public GregorianCalendar getIncrementedByDays(GregorianCalendar calendar,int days)
   throws MelvivexCalendarException
  {
    FiscalJanDecCalendar fc = new FiscalJanDecCalendar(calendar);
    // add acts on the new object fc, not on the argument, and a negative days value moves the date
    // backwards.
    fc.add(Calendar.DATE, days);
    return fc;
  }
  
  /**
   * getDecrementedByDays.
   */
  public GregorianCalendar getDecrementedByDays(GregorianCalendar calendar,int days)
   throws MelvivexCalendarException
  {
    FiscalJanDecCalendar fc = new FiscalJanDecCalendar(calendar);
    // 0-days flips the sign, so days=3 adds -3 days, and a negative days value moves the date
    // forward.
    fc.add(Calendar.DATE, 0-days);
    return fc;
  }
 
  /**
   * getIncrementedByBusinessDays.
   */
  public GregorianCalendar getIncrementedByBusinessDays(GregorianCalendar calendar,int days)
   throws MelvivexCalendarException
  {
    FiscalJanDecCalendar fc = new FiscalJanDecCalendar(calendar);
    fc.addBusinessDays(days);
    return fc;
  }
 
  /**
   * getDecrementedByBusinessDays.
   */
  public GregorianCalendar getDecrementedByBusinessDays(GregorianCalendar calendar,int days)
   throws MelvivexCalendarException
  {
    FiscalJanDecCalendar fc = new FiscalJanDecCalendar(calendar);
    // Same wrap-and-shift as getIncrementedByBusinessDays with the count negated; which days count
    // as business days is decided inside addBusinessDays.
    fc.addBusinessDays(0-days);
    return fc;
  }
 
  /**
   * getIncrementedByWeeks.
   */
  public FiscalWeek getIncrementedByWeeks(FiscalWeek fiscalWeek,int weeks)
    throws MelvivexCalendarException
  {
    // Counted in days from the first day of the given week, so each fiscal year keeps its own
    // 52 or 53 weeks, and the caller's FiscalWeek keeps its value.
    FiscalJanDecCalendar fc = new FiscalJanDecCalendar(fiscalWeek.getFiscalYear(),Calendar.JUNE,15).firstDayInFiscalYear();
    // June 15 of the given year only anchors the lookup; the offset is counted from the first day
    // of the fiscal year found from it. Week 10 plus 5 weeks gives (10-1+5)*7 = 98 days after that
    // first day. Week 2 minus 3 weeks gives -14 days and reaches back before it.
    fc.add(Calendar.DATE,(fiscalWeek.getFiscalWeek() - 1 + weeks) * 7);
    // The result is read from the day reached, so when the offset runs past either end of the
    // year, fiscalYear() and weekInFiscalYear() report the neighbouring fiscal year instead.
    return new FiscalWeek(fc.fiscalYear(),fc.weekInFiscalYear());
  }
  
  /**
   * getDecrementedByWeeks.
   */
  public FiscalWeek getDecrementedByWeeks(FiscalWeek fiscalWeek,int weeks)
    throws MelvivexCalendarException
  {
    // Negating weeks reuses the increment path, so the day counting and the year roll-over are the
    // same in both directions.
    return getIncrementedByWeeks(fiscalWeek,0-weeks);
  }
 
  /**
   * getIncrementedByPeriods.
   */
  public FiscalPeriod getIncrementedByPeriods(FiscalPeriod fiscalPeriod,int periods)
    throws MelvivexCalendarException
  {
    // add is applied to this copy, not to the argument, so the caller's FiscalPeriod is not the
    // object returned.
    FiscalPeriod fp = new FiscalPeriod(fiscalPeriod.getFiscalYear(),fiscalPeriod.getFiscalPeriod());
    fp.add(periods);
    return fp;
  }
 
  /**
   * getDecrementedByPeriods.
   */
  public FiscalPeriod getDecrementedByPeriods(FiscalPeriod fiscalPeriod,int periods)
    throws MelvivexCalendarException
  {
    FiscalPeriod fp = new FiscalPeriod(fiscalPeriod.getFiscalYear(),fiscalPeriod.getFiscalPeriod());
    // Same copy-then-add as the increment with the count negated, e.g. periods=2 calls add(-2).
    fp.add(0-periods);
    return fp;
  }
 
  /**
   * getNameOfMonth.
   */
  public String getNameOfMonth(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    setTempCalendar(calendar);
    // The name is upper-cased with String.toUpperCase(), which follows the JVM default locale.
    return tempCalendar.nameOfGregorianMonth().toUpperCase();
  }
  
  /**
   * getNameOfMonthAbbr.
   */
  public String getNameOfMonthAbbr(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    setTempCalendar(calendar);
    return tempCalendar.nameOfGregorianMonthAbbr().toUpperCase();
  }
 
  /**
   * getDaysInMonth.
   */
  public int getDaysInMonth(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    setTempCalendar(calendar);
    return tempCalendar.totalDaysInGregorianMonth();
  }
  
  /**
   * getDayOfWeekName.
   */
  public String getDayOfWeekName(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    setTempCalendar(calendar);
    return tempCalendar.nameOfDayOfWeek().toUpperCase();
  }
  
  /**
   * getDayOfWeekNameAbbr3.
   */
  public String getDayOfWeekNameAbbr3(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    setTempCalendar(calendar);
    // Unlike the full day name, the three- and two-letter forms are returned in whatever case
    // nameOfDayOfWeekAbbr3 and nameOfDayOfWeekAbbr2 produce.
    return tempCalendar.nameOfDayOfWeekAbbr3();
  }
 
  /**
   * getDayOfWeekNameAbbr2.
   */
  public String getDayOfWeekNameAbbr2(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    setTempCalendar(calendar);
    return tempCalendar.nameOfDayOfWeekAbbr2();
  }
  
  /**
   * getDayOfWeek.
   */
  public int getDayOfWeek(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    setTempCalendar(calendar);
    // DAY_OF_WEEK uses java.util.Calendar numbering, 1 for SUNDAY through 7 for SATURDAY.
    return tempCalendar.get(Calendar.DAY_OF_WEEK);
  }
  
  /**
   * getFirstDayOfWeek.
   */
  public GregorianCalendar getFirstDayOfWeek(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    FiscalJanDecCalendar fc = new FiscalJanDecCalendar(calendar);
    // The result comes from a fresh calendar, so this call leaves the shared tempCalendar as it
    // was.
    return fc.firstDayOfWeek();
  }
  
  /**
   * getLastDayOfWeek.
   */
  public GregorianCalendar getLastDayOfWeek(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    FiscalJanDecCalendar fc = new FiscalJanDecCalendar(calendar);
    return fc.lastDayOfWeek();
  }
 
  /**
   * isCorporateBusinessDay.
   */
  public boolean isCorporateBusinessDay(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    setTempCalendar(calendar);
    return tempCalendar.isCorporateBusinessDay();
  }
 
  /**
   * isCorporateHoliday.
   */
  public boolean isCorporateHoliday(GregorianCalendar calendar) 
   throws MelvivexCalendarException {
    setTempCalendar(calendar); 
    return tempCalendar.isCorporateHoliday(); 	
  }
 
  /**
   * isStoreHoliday.
   */
  public boolean isStoreHoliday(GregorianCalendar calendar)
    throws MelvivexCalendarException {
     setTempCalendar(calendar);  
     return tempCalendar.isStoreHoliday();
  }
 
  /**
   * getDaysDifference.
   */
  public int getDaysDifference(GregorianCalendar calendar,GregorianCalendar bCalendar)
    throws MelvivexCalendarException
  {
    // A null second date returns 0 before either calendar is built, so a null bCalendar gives the
    // same answer as two equal dates.
    if (bCalendar==null) return 0;
    FiscalJanDecCalendar fc = new FiscalJanDecCalendar(calendar);
    // fc must be a separate object from tempCalendar. Loading both dates into tempCalendar would
    // compare one date with itself and always give the result for equal dates.
    setTempCalendar(bCalendar);
    return fc.dayDifference(tempCalendar);
  }
  
  /**
   * getBusinessDaysDifference.
   */
  public int getBusinessDaysDifference(GregorianCalendar calendar,GregorianCalendar bCalendar)
    throws MelvivexCalendarException
  {
    if (bCalendar==null) return 0;
    FiscalJanDecCalendar fc = new FiscalJanDecCalendar(calendar);
    setTempCalendar(bCalendar);
    return fc.businessDayDifference(tempCalendar);
  }
  
  /**
   * isActualHoliday.
   */
  public boolean isActualHoliday(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    setTempCalendar(calendar); 
    return tempCalendar.isActualHoliday();
  }
 
  /**
   * getHolidayName.
   */
  public String getHolidayName(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    setTempCalendar(calendar); 
    // The result of nameOfHoliday() is upper-cased directly, so a null name would throw
    // NullPointerException here.
    return tempCalendar.nameOfHoliday().toUpperCase();
  }
 
  /**
   * getFiscalYearNbr.
   */
  public int getFiscalYearNbr(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    setTempCalendar(calendar);  
     int year4 = tempCalendar.fiscalYear();
     // Keeps the last two digits: for 2024, 2024/100 = 20, times 100 = 2000, and 2024 - 2000 = 24.
     // For 2005 the int returned is 5, not a padded "05".
     int year2 = year4-((year4/100)*100);
     return year2;
  }
  
  /**
   * getFirstDayOfFiscalYear.
   */
  public GregorianCalendar getFirstDayOfFiscalYear(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    FiscalJanDecCalendar fc = new FiscalJanDecCalendar(calendar);
    return fc.firstDayInFiscalYear();
  }
  
  /**
   * getLastDayOfFiscalYear.
   */
  public GregorianCalendar getLastDayOfFiscalYear(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    FiscalJanDecCalendar fc = new FiscalJanDecCalendar(calendar);
    return fc.lastDayInFiscalYear();
  }
 
  /**
   * getNbrOfWeeksInFiscalYear.
   */
  public int getNbrOfWeeksInFiscalYear(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    setTempCalendar(calendar);   
    return tempCalendar.totalWeeksInFiscalYear();
  }
 
  /**
   * getWeekOfFiscalYear.
   */
  public int getWeekOfFiscalYear(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    setTempCalendar(calendar);
     return tempCalendar.weekInFiscalYear();   	
  }
 
  /**
   * getNbrOfDaysInFiscalYear.
   */
  public int getNbrOfDaysInFiscalYear(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    setTempCalendar(calendar);
    return tempCalendar.totalDaysInFiscalYear();
  }
  
  /**
   * getCurrentFiscalSeason.
   */
  public String getCurrentFiscalSeason(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    setTempCalendar(calendar);
    return tempCalendar.nameOfFiscalSeason().toUpperCase();
  }
 
  /**
   * getFiscalQuarterNbr.
   */
  public int getFiscalQuarterNbr(GregorianCalendar calendar) throws MelvivexCalendarException
  {
     setTempCalendar(calendar);
    return tempCalendar.fiscalQuarter();
  }
  
  /**
   * getFirstDayInFiscalQuarter.
   */
  public GregorianCalendar getFirstDayInFiscalQuarter(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    FiscalJanDecCalendar fc = new FiscalJanDecCalendar(calendar);
    return fc.firstDayInFiscalQuarter();
  }
 
  /**
   * getLastDayInFiscalQuarter.
   */
  public GregorianCalendar getLastDayInFiscalQuarter(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    FiscalJanDecCalendar fc = new FiscalJanDecCalendar(calendar);
    return fc.lastDayInFiscalQuarter();
  }
 
  /**
   * getNbrOfWeeksInFiscalQuarter.
   */
  public int getNbrOfWeeksInFiscalQuarter(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    setTempCalendar(calendar);
    return tempCalendar.totalWeeksInFiscalQuarter();
  }
 
  /**
   * getWeekOfFiscalQuarter.
   */
  public int getWeekOfFiscalQuarter(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    setTempCalendar(calendar);
    return tempCalendar.weekInFiscalQuarter();
  }
 
  /**
   * getPeriodInFiscalYear.
   */
  public int getPeriodInFiscalYear(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    setTempCalendar(calendar);
    return tempCalendar.fiscalPeriod();
  }
  
  /**
   * getFirstDayInFiscalPeriod.
   */
  public GregorianCalendar getFirstDayInFiscalPeriod(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    FiscalJanDecCalendar fc = new FiscalJanDecCalendar(calendar);
    return fc.firstDayInFiscalPeriod();
  }
  
  /**
   * getLastDayInFiscalPeriod.
   */
  public GregorianCalendar getLastDayInFiscalPeriod(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    FiscalJanDecCalendar fc = new FiscalJanDecCalendar(calendar);
    return fc.lastDayInFiscalPeriod();
  }
 
  /**
   * getNbrOfWeeksInFiscalPeriod.
   */
  public int getNbrOfWeeksInFiscalPeriod(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    setTempCalendar(calendar);
    return tempCalendar.totalWeeksInFiscalPeriod();
  }
 
  /**
   * getWeekOfFiscalPeriod.
   */
  public int getWeekOfFiscalPeriod(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    setTempCalendar(calendar); 
    return tempCalendar.weekInFiscalPeriod();
  }
 
  /**
   * getFiscalYearCCYY.
   */
  public int getFiscalYearCCYY(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    setTempCalendar(calendar); 
    // The full year, e.g. 2024, where getFiscalYearNbr keeps only 24.
    return tempCalendar.fiscalYear();
  }
  
  /**
   * getFirstDayInFiscalSeason.
   */
  public GregorianCalendar getFirstDayInFiscalSeason(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    FiscalJanDecCalendar fc = new FiscalJanDecCalendar(calendar);
    return fc.firstDayInFiscalSeason();	
  }
  
  /**
   * getLastDayInFiscalSeason.
   */
  public GregorianCalendar getLastDayInFiscalSeason(GregorianCalendar calendar)
    throws MelvivexCalendarException
  {
    FiscalJanDecCalendar fc = new FiscalJanDecCalendar(calendar);
    return fc.lastDayInFiscalSeason();
  }
  
  /**
   * getWeeksDifference.
   */
  public int getWeeksDifference(GregorianCalendar calendar,GregorianCalendar bCalendar)
    throws MelvivexCalendarException
  {
    // Same null rule and the same two-calendar pairing as getDaysDifference; the week counting
    // itself is done by weekDifference.
    if (bCalendar==null) return 0;
    FiscalJanDecCalendar fc = new FiscalJanDecCalendar(calendar);
    setTempCalendar(bCalendar);
    return fc.weekDifference(tempCalendar);	   
  }
  
  /**
   * getPeriodsDifference.
   */
  public int getPeriodsDifference(GregorianCalendar calendar,GregorianCalendar bCalendar)
    throws MelvivexCalendarException
  {
    if (bCalendar==null) return 0;
   FiscalJanDecCalendar fc = new FiscalJanDecCalendar(calendar);
   setTempCalendar(bCalendar);
   return fc.periodDifference(tempCalendar);
  }
  
  /**
   * getFiscalPeriodName.
   */
  public String getFiscalPeriodName(GregorianCalendar calendar)
   throws MelvivexCalendarException
  {
    setTempCalendar(calendar);
    return tempCalendar.nameOfFiscalPeriod().toUpperCase();
  }
  
  /**
   * getFiscalPeriodNameAbbr.
   */
  public String getFiscalPeriodNameAbbr(GregorianCalendar calendar)
   throws MelvivexCalendarException
  {
    setTempCalendar(calendar);
    // Returned without upper-casing, unlike getFiscalPeriodName.
    return tempCalendar.nameOfFiscalPeriodAbbr();

  }
  
  /**
   * close.
   */
  public void close()
    throws MelvivexCalendarException
  {
  }
 
  /**
   * Copies year, month, day, hour, minute, second and millisecond from the argument into
   * tempCalendar. The argument's other settings, such as its time zone, are not copied, so these
   * wall-clock numbers are read in tempCalendar's own settings. A null calendar throws
   * NullPointerException at the first get.
   */
  private void setTempCalendar(GregorianCalendar calendar)
  {
   // Built once per instance; later calls reuse it and overwrite the fields set below.
   if (tempCalendar==null) {
     tempCalendar = new FiscalJanDecCalendar();
   }
   tempCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
   tempCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
   tempCalendar.set(Calendar.DATE, calendar.get(Calendar.DATE));
   tempCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
   tempCalendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
   tempCalendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND));
   tempCalendar.set(Calendar.MILLISECOND, calendar.get(Calendar.MILLISECOND));
  }
}
