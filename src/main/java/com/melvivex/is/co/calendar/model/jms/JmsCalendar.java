package com.melvivex.is.co.calendar.model.jms;

import com.melvivex.is.co.calendar.CalendarType;
import com.melvivex.is.co.calendar.FiscalPeriod;
import com.melvivex.is.co.calendar.FiscalWeek;
import com.melvivex.is.co.calendar.MelvivexCalendarException;
import com.melvivex.is.co.calendar.MelvivexCalendarInterface;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

/***********************************************
 * Calendar implementation that hands every request to the Dpkut500 module.
 * Given a calendar type and a starting date it returns the related days,
 * weeks, periods and fiscal information. <br><br>
 *
 * Fiscal operations require a fiscal calendar type; otherwise they throw a
 * MelvivexCalendarException.
 */
public class JmsCalendar implements MelvivexCalendarInterface{

    /** Date format code passed to Dpkut500:  CCYYMMDD */
    private static final String DATE_FORMAT = "CCYYMMDD";
    /** Fiscal week format code passed to Dpkut500:  CCYYWW */
    private static final String DATE_FORMAT_WEEKS = "CCYYWW";
    /** Fiscal period format code passed to Dpkut500:  CCYYPP */
    private static final String DATE_FORMAT_PERIODS = "CCYYPP";
    /** Pattern for the SimpleDateFormat that formats input dates */
    private static final String DATE_FORMAT_JAVA = "yyyyMMdd";
    /** Calculates the date as being INCREMENTED the alloted days/weeks/periods */
    private static final String INCREMENT_FLAG = "+";
    /** Calculates the date as being DECREMENTED the alloted days/weeks/periods */
    private static final String DECREMENT_FLAG = "-";
    /** Main interface to the underlying Dpkut500 module */
    Dpkut500 dpkut500;

    /******************************************
     * Constructor. Creates a new instance of this API for Dpkut500.  The user
     * must specify the type of calendar that will be used for the calculations.
     *
     * @param calendarType - the calendar type to use
     * @throws MelvivexCalendarException If a problem arises in creating the underlying module
     */
  public JmsCalendar(CalendarType calendarType) throws MelvivexCalendarException {
    // calendarType is assigned before the module is created, so every later call can read it. If
    // new Dpkut500() throws, the constructor throws and no instance is returned.
    this.calendarType = calendarType;
    //invoke the Dpkut500
    dpkut500 = new Dpkut500();
  } //end constructor

  /******************************************
   * Returns an incremented day, exactly days ahead of the passed in GregorianCalendar object's
   * date
   *
   * @param calendar - the GregorianCalendar object to be incremented
   * @param days - the number of days ahead
   * @return GregorianCalendar - a new calendar object incremented by exactly the days passed in
   * @throws MelvivexCalendarException - if the underlying module call fails
   */
  public GregorianCalendar getIncrementedByDays(GregorianCalendar calendar, int days) throws MelvivexCalendarException {
    initIncDec();
    // The flag must be set before callCalendarRoutine. A non-empty flag forces the module call
    // even when the date matches the previous request.
    incrDecrFlag = INCREMENT_FLAG;
    this.days = days;
    callCalendarRoutine(calendar);
    // The shifted date comes back as MMDDCCYY, the form anotherCalendar expects, and is applied to
    // a clone of the input.
    return anotherCalendar(calendar, dpkut500.getGregCcDate());
  }//end getIncrementedByDays method

  /******************************************
   * Returns a decremented day, exactly days behind the passed in GregorianCalendar object's
   * date
   *
   * @param calendar - the GregorianCalendar object to be decremented
   * @param days - the number of days behind
   * @return GregorianCalendar - a new calendar object decremented by exactly the days passed in
   * @throws MelvivexCalendarException - if the underlying module call fails
   */
  public GregorianCalendar getDecrementedByDays(GregorianCalendar calendar, int days) throws MelvivexCalendarException {
    initIncDec();
    // The minus flag with a positive day count moves backward. Only days is non-zero after
    // initIncDec.
    incrDecrFlag = DECREMENT_FLAG;
    this.days = days;
    callCalendarRoutine(calendar);
    return anotherCalendar(calendar, dpkut500.getGregCcDate());
  }//end getDecrementedByDays method

  /******************************************
   * Returns an incremented GregorianCalendar, exactly 'business' days ahead of the
   * passed in GregorianCalendar object's date.
   *
   * @param calendar - the GregorianCalendar object to be seen as the current date
   * @param days - the number of business days ahead
   * @return GregorianCalendar - a new calendar object incremented by exactly the business days
   *         passed in
   * @throws MelvivexCalendarException - if the underlying module call fails
   */
  public GregorianCalendar getIncrementedByBusinessDays(GregorianCalendar calendar, int days) throws MelvivexCalendarException {
    initIncDec();
    incrDecrFlag = INCREMENT_FLAG;
    // Only busDays is sent as non-zero. days stays 0 from initIncDec.
    busDays = days;
    callCalendarRoutine(calendar);
    return anotherCalendar(calendar, dpkut500.getGregCcDate());
  }//end getIncrementedByBusinessDays method

  /******************************************
   * Returns an decremented GregorianCalendar, exactly 'business' days behind the
   * passed in GregorianCalendar object's date.
   *
   * @param calendar - the GregorianCalendar object to be seen as the current date
   * @param days - the number of business days behind
   * @return GregorianCalendar - a new calendar object decremented by exactly the business days
   *         passed in
   * @throws MelvivexCalendarException - if the underlying module call fails
   */
  public GregorianCalendar getDecrementedByBusinessDays(GregorianCalendar calendar, int days) throws MelvivexCalendarException {
    initIncDec();
    incrDecrFlag = DECREMENT_FLAG;
    // The minus flag with a positive business-day count moves backward. days stays 0 from
    // initIncDec.
    busDays = days;
    callCalendarRoutine(calendar);
    return anotherCalendar(calendar, dpkut500.getGregCcDate());
  }//end getDecrementedByBusinessDays method

  /**********************************************************
    * Returns an incremented FiscalWeek object, which will be
    * exactly the passed in number of weeks ahead of the
    * passed in FiscalWeek object.  This method only works with
    * fiscal calendar types; otherwise it throws a MelvivexCalendarException.
    *
    * @param fiscalWeek - the FiscalWeek object to be seen as the current week
    * @param weeks - the number of weeks ahead
    * @return FiscalWeek - a new FiscalWeek incremented by exactly the weeks passed in
    * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
    *                      underlying module call fails
    */
   public FiscalWeek getIncrementedByWeeks(FiscalWeek fiscalWeek, int weeks) throws MelvivexCalendarException {
    // This throws before the module or the flag is touched, unless calendarType.equals returns
    // true for "F2" or for "F4". With &, both comparisons are always evaluated.
    if (!calendarType.equals("F2") &
        !calendarType.equals("F4"))
      throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
    else incrDecrFlag = INCREMENT_FLAG;
    // The flag must be set before this call, because callWeekRoutine reads it and then clears it.
    FiscalWeek fw = callWeekRoutine(fiscalWeek, weeks);
    return fw;
  }

   /******************************************
    * Returns a decremented FiscalWeek object that is exactly the number
    * of weeks the user passes in as an argument before the passed in
    * week.  This method only works with fiscal calendar types; otherwise
    * it throws a MelvivexCalendarException.
    *
    * @param fiscalWeek - the FiscalWeek object to be seen as the current week
    * @param weeks - the number of weeks behind
    * @return FiscalWeek - a new FiscalWeek decremented by exactly the number of weeks
    *         passed in
    * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
    *                      underlying module call fails
    */
   public FiscalWeek getDecrementedByWeeks(FiscalWeek fiscalWeek, int weeks)throws MelvivexCalendarException {
     if (!calendarType.equals("F2") &
         !calendarType.equals("F4"))
      throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
     else incrDecrFlag = DECREMENT_FLAG;
     // The flag must be set before this call, because callWeekRoutine reads it and then clears it.
     FiscalWeek fw = callWeekRoutine(fiscalWeek, weeks);

     return fw;
   }

   /**********************************************************
    * Returns an incremented FiscalPeriod object, which will be
    * exactly the passed in number of periods ahead of the
    * passed in FiscalPeriod object.  This method only works with
    * fiscal calendar types; otherwise it throws a MelvivexCalendarException.
    *
    * @param fiscalPeriod - the FiscalPeriod object to be seen as the current period
    * @param periods - the number of periods ahead
    * @return FiscalPeriod - a new FiscalPeriod incremented by exactly the periods passed in
    * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
    *                      underlying module call fails
    */
   public FiscalPeriod getIncrementedByPeriods(FiscalPeriod fiscalPeriod, int periods)throws MelvivexCalendarException {
     if (!calendarType.equals("F2") &
         !calendarType.equals("F4"))
          throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
       else incrDecrFlag = INCREMENT_FLAG;
       // The flag must be set before this call, because callPeriodRoutine reads it and then clears
       // it.
       FiscalPeriod fp = callPeriodRoutine(fiscalPeriod, periods);
       return fp;
   }

   /******************************************
    * Returns a decremented FiscalPeriod object, which will be
    * exactly the passed in number of periods behind the
    * passed in FiscalPeriod object.  This method only works with
    * fiscal calendar types; otherwise it throws a MelvivexCalendarException.
    *
    * @param fiscalPeriod - the FiscalPeriod object to be seen as the current period
    * @param periods - the number of periods behind
    * @return FiscalPeriod - a new FiscalPeriod decremented by exactly the periods passed in
    * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
    *                      underlying module call fails
    */
    public FiscalPeriod getDecrementedByPeriods(FiscalPeriod fiscalPeriod, int periods)throws MelvivexCalendarException {
      if (!calendarType.equals("F2") &
          !calendarType.equals("F4"))
           throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
        else incrDecrFlag = DECREMENT_FLAG;
        // The flag must be set before this call, because callPeriodRoutine reads it and then
        // clears it.
        FiscalPeriod fp = callPeriodRoutine(fiscalPeriod, periods);
        return fp;
      } // end getDecrementedByPeriods

  /******************************************
   * Returns the name of this month.
   *
   * @param calendar - the GregorianCalendar object that is to be seen as the current date
   * @return String - the name of the month in alpha
   * @throws MelvivexCalendarException - if the underlying module call fails
   */
  public String getNameOfMonth(GregorianCalendar calendar) throws MelvivexCalendarException {
    // If the date matches the previous request and no shift is pending, the module is not called.
    // The value read here then comes from the earlier calculation.
    callCalendarRoutine(calendar);
    return dpkut500.getAlphaMonth();
  }//end getNameOfMonth method

  /******************************************
   * Returns the name of this month in 3-letter abbreviated spelling.
   *
   * @param calendar - the GregorianCalendar object that is to be seen as the current date
   * @return String - the abbreviated name of the month
   * @throws MelvivexCalendarException - if the underlying module call fails
   */
  public String getNameOfMonthAbbr(GregorianCalendar calendar) throws MelvivexCalendarException {
    callCalendarRoutine(calendar);
    return dpkut500.getAlphaMonthAbbr3();
  }//end getNameOfMonthAbbr method

  /******************************************
   * Returns the number of days for this day's month.
   *
   * @param calendar - the GregorianCalendar object that is to be seen as the current date
   * @return int - the number of days in the month of the passed in date
   * @throws MelvivexCalendarException - if the underlying module call fails
   */
  public int getDaysInMonth(GregorianCalendar calendar) throws MelvivexCalendarException {
    callCalendarRoutine(calendar);
    // The module returns the count as text that may be padded, so it is trimmed before parsing. A
    // blank value throws NumberFormatException.
    return Integer.parseInt(dpkut500.getDaysInMonth().trim());
  }//end getDaysInMonth method

  /******************************************
   * Returns the name of this day's day of the week
   *
   * @param calendar - the GregorianCalendar object that is to be seen as the current date
   * @return String - the name of this day's week day
   * @throws MelvivexCalendarException - if the underlying module call fails
   */
  public String getDayOfWeekName(GregorianCalendar calendar) throws MelvivexCalendarException {
    callCalendarRoutine(calendar);
    return dpkut500.getAlphaWeekDay();
  }//end getDayOfWeekName method

  /******************************************
   * Returns the name of this day's day of the week as a 3-letter abbreviation
   *
   * @param calendar - the GregorianCalendar object that is to be seen as the current date
   * @return String - the abbreviated name of this day's week day
   * @throws MelvivexCalendarException - if the underlying module call fails
   */
  public String getDayOfWeekNameAbbr3(GregorianCalendar calendar) throws MelvivexCalendarException {
    callCalendarRoutine(calendar);
    return dpkut500.getAlphaWeekDayAbbr3();
  }//end getDayOfWeekNameAbbr3 method

  /******************************************
   * Returns the name of this day's day of the week as a 2-letter abbreviation
   *
   * @param calendar - the GregorianCalendar object that is to be seen as the current date
   * @return String - the abbreviated name of this day's week day
   * @throws MelvivexCalendarException - if the underlying module call fails
   */
  public String getDayOfWeekNameAbbr2(GregorianCalendar calendar) throws MelvivexCalendarException {
    callCalendarRoutine(calendar);
    return dpkut500.getAlphaWeekDayAbbr2();
  }//end getDayOfWeekNameAbbr2 method

  /******************************************
   * Returns the number of this day's day of the week.
   *
   * @param calendar - the GregorianCalendar object that is to be seen as the current date
   * @return int - the numeric day of the week
   * @throws MelvivexCalendarException - if the underlying module call fails
   */
  public int getDayOfWeek(GregorianCalendar calendar) throws MelvivexCalendarException {
    callCalendarRoutine(calendar);
    // The value is trimmed before parsing. A blank value from the module throws
    // NumberFormatException.
    return Integer.parseInt(dpkut500.getNumericWeekDay().trim());
  }//end getDayOfWeek method

  /******************************************
   * Returns the first day of this day's week true to the calendar type algorithm.
   *
   * @param calendar - the GregorianCalendar object that is to be seen as the current date
   * @return GregorianCalendar - the first day of this day's week
   * @throws MelvivexCalendarException - if the underlying module call fails
   */
  public GregorianCalendar getFirstDayOfWeek(GregorianCalendar calendar) throws MelvivexCalendarException {
    callCalendarRoutine(calendar);
    // The week boundary comes back as MMDDCCYY and is applied to a clone, so the input's time of
    // day is kept.
    return anotherCalendar(calendar, dpkut500.getFstWkdyGregCc());
  }//end getFirstDayOfWeek method

  /******************************************
   * Returns the last day of this day's week true to the calendar type algorithm.
   *
   * @param calendar - the GregorianCalendar object that is to be seen as the current date
   * @return GregorianCalendar - the last day of this day's week
   * @throws MelvivexCalendarException - if the underlying module call fails
   */
  public GregorianCalendar getLastDayOfWeek(GregorianCalendar calendar) throws MelvivexCalendarException {
    callCalendarRoutine(calendar);
    return anotherCalendar(calendar, dpkut500.getLastWkdyGregCc());
  }//end getLastDayOfWeek method

  /******************************************
   * Returns whether this day is a corporate business day.
   *
   * @param calendar - the GregorianCalendar object that is to be seen as the current date
   * @return boolean - true if the current day is a business day, false if not.
   * @throws MelvivexCalendarException - if the underlying module call fails
   */
  public boolean isCorporateBusinessDay(GregorianCalendar calendar) throws MelvivexCalendarException {
    callCalendarRoutine(calendar);
    // Only an exact "Y" yields true. Any other value, including lowercase or a padded value,
    // yields false.
    return dpkut500.getCorpBusDayInd().equals("Y") ? true : false;
  }//end isCorporateBusinessDay method


  /******************************************
  * Returns a boolean value informing the user as to whether or not this day
  * is a designated Corporate Holiday, true to the calendar type algorithm.
  *
  * @param calendar - the GregorianCalendar object that is to be seen as the current date
  * @return boolean - true if the current day is a Corporate Holiday, false if not.
  * @throws MelvivexCalendarException - if the underlying module call fails
  */
  public boolean isCorporateHoliday(GregorianCalendar calendar) throws MelvivexCalendarException {
    callCalendarRoutine(calendar);
    // Only an exact "Y" yields true. Any other indicator value yields false.
    return dpkut500.getCorpHolidayInd().equals("Y") ? true : false;
  }//end isCorporateHoliday method

  /******************************************
   * Returns a boolean value informing the user as to whether or not this day
   * is a Store Holiday, true to the calendar type algorithm.
   *
   * @param calendar - the GregorianCalendar object that is to be seen as the current date
   * @return boolean - true if the current day is a Store Holiday, false if not.
   * @throws MelvivexCalendarException - if the underlying module call fails
   */
  public boolean isStoreHoliday(GregorianCalendar calendar) throws MelvivexCalendarException {
    callCalendarRoutine(calendar);
    // Only an exact "Y" yields true. Any other indicator value yields false.
    return dpkut500.getStoreHolidayInd().equals("Y") ? true : false;
  }//end isStoreHoliday method


  /******************************************
   * Returns the difference in days when comparing this day
   * to the passed in GregorianCalendar bCalendar.
   *
   * @param calendar - the GregorianCalendar object that is to be seen as current
   * @param bCalendar - the GregorianCalendar object that is to be compared to the first
   * @return int - the difference in days
   * @throws MelvivexCalendarException - if the underlying module call fails
   */
  public int getDaysDifference(GregorianCalendar calendar, GregorianCalendar bCalendar) throws MelvivexCalendarException {
    // The second date goes in as the comparison date. The cache is keyed on both dates, so
    // changing either one forces a new call.
    callCalendarRoutine(calendar, bCalendar);
    return Integer.parseInt(dpkut500.getDaysDifference().trim());
  }//end getDaysDifference method

  /******************************************
   * Returns the difference in business days when comparing this day
   * to the passed in GregorianCalendar bCalendar.
   *
   * @param calendar - the GregorianCalendar object that is to be seen as current
   * @param bCalendar - the GregorianCalendar object that is to be compared to the first
   * @return int - the difference in business days
   * @throws MelvivexCalendarException - if the underlying module call fails
   */
  public int getBusinessDaysDifference(GregorianCalendar calendar, GregorianCalendar bCalendar) throws MelvivexCalendarException {
    // The second date goes in as the comparison date. The cache is keyed on both dates, so
    // changing either one forces a new call.
    callCalendarRoutine(calendar, bCalendar);
    return Integer.parseInt(dpkut500.getBusDaysDifference().trim());
  }//end getBusinessDaysDifference method

  /******************************************
   * Returns a boolean value informing the user as to whether or not this day
   * is an actual holiday.
   *
   * @param calendar - the GregorianCalendar object that is to be seen as the current date
   * @return boolean - true if the current date is a holiday, false if not.
   * @throws MelvivexCalendarException - if the underlying module call fails
   */
  public boolean isActualHoliday(GregorianCalendar calendar) throws MelvivexCalendarException {
    callCalendarRoutine(calendar);
    // Only an exact "Y" yields true. Any other indicator value yields false.
    return dpkut500.getActualHolidayInd().equals("Y") ? true : false;
  }//end isActualHoliday method

  /******************************************
   * Returns the name of the current day's holiday.
   *
   * @param calendar - the GregorianCalendar object that is to be seen as the current date
   * @return String - the holiday name of this day
   * @throws MelvivexCalendarException - if the underlying module call fails
   */
  public String getHolidayName(GregorianCalendar calendar) throws MelvivexCalendarException {
    callCalendarRoutine(calendar);
    return  dpkut500.getHolidayName();
  }//end getHolidayName method


 /******************************************
  * Returns the fiscal year number of the passed in date.
  *
  * @param calendar - the GregorianCalendar object that is to be seen as the current date
  * @return int - the fiscal year number
  * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
  *          underlying module call fails
  */
 public int getFiscalYearNbr(GregorianCalendar calendar) throws MelvivexCalendarException {
   if (!calendarType.equals("F2") &
       !calendarType.equals("F4"))
        throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
     else {
       callCalendarRoutine(calendar);
       return Integer.parseInt(dpkut500.getFiscalYearNbr().trim());
     }
 } //end getFiscalYearNbr method

 /******************************************
  * Returns the first day of the passed in date's fiscal year.
  *
  * @param calendar - the GregorianCalendar object that is to be seen as the current date
  * @return GregorianCalendar - the first day of the fiscal year
  * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
  *          underlying module call fails
  */
 public GregorianCalendar getFirstDayOfFiscalYear(GregorianCalendar calendar) throws MelvivexCalendarException {
   if (!calendarType.equals("F2") &
       !calendarType.equals("F4"))
        throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
     else {
       callCalendarRoutine(calendar);
         // The boundary comes back as MMDDCCYY and is applied to a clone of the input.
         return anotherCalendar(calendar, dpkut500.getFirstFdGregCc());
     }
 } //end getFirstDayOfFiscalYear method

 /******************************************
  * Returns the last day of the passed in date's fiscal year.
  *
  * @param calendar - the GregorianCalendar object that is to be seen as the current date
  * @return GregorianCalendar - the last day of the fiscal year
  * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
  *          underlying module call fails
  */
 public GregorianCalendar getLastDayOfFiscalYear(GregorianCalendar calendar) throws MelvivexCalendarException {
   if (!calendarType.equals("F2") &
       !calendarType.equals("F4"))
        throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
     else {
       callCalendarRoutine(calendar);
       return anotherCalendar(calendar, dpkut500.getLastFdGregCc());
     }
 } //end getLastDayOfFiscalYear method


 /******************************************
  * Returns number of weeks in the passed in date's fiscal year
  *
  * @param calendar - the GregorianCalendar object that is to be seen as the current date
  * @return int - the number of weeks in the fiscal year
  * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
  *          underlying module call fails
  */
 public int getNbrOfWeeksInFiscalYear(GregorianCalendar calendar) throws MelvivexCalendarException {
   if (!calendarType.equals("F2") &
       !calendarType.equals("F4"))
        throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
     else {
       callCalendarRoutine(calendar);
       return Integer.parseInt(dpkut500.getNbrFiscalWeeks().trim());
     }
 } //end getNbrOfWeeksInFiscalYear method

 /******************************************
  * Returns the week number of the passed in date in its fiscal year.
  *
  * @param calendar - the GregorianCalendar object that is to be seen as the current date
  * @return int - the fiscal week number
  * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
  *          underlying module call fails
  */
 public int getWeekOfFiscalYear(GregorianCalendar calendar) throws MelvivexCalendarException {
   if (!calendarType.equals("F2") &
       !calendarType.equals("F4"))
        throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
     else {
       callCalendarRoutine(calendar);
       return Integer.parseInt(dpkut500.getFiscalWeekNbr().trim());
     }
 } //end getWeekOfFiscalYear method

 /******************************************
  * Returns number of days in the passed in date's fiscal year.
  *
  * @param calendar - the GregorianCalendar object that is to be seen as the current date
  * @return int - the number of days in the fiscal year
  * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
  *          underlying module call fails
  */
 public int getNbrOfDaysInFiscalYear(GregorianCalendar calendar) throws MelvivexCalendarException {
   if (!calendarType.equals("F2") &
       !calendarType.equals("F4"))
        throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
     else {
       callCalendarRoutine(calendar);
       return Integer.parseInt(dpkut500.getNbrFiscalDays().trim());
     }
 } //end getNbrOfDaysInFiscalYear method

 /******************************************
  * Returns the current fiscal season of the passed in date.
  *
  * @param calendar - the GregorianCalendar object that is to be seen as the current date
  * @return String - the fiscal season
  * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
  *          underlying module call fails
  */
 public String getCurrentFiscalSeason(GregorianCalendar calendar) throws MelvivexCalendarException {
   if (!calendarType.equals("F2") &
       !calendarType.equals("F4"))
        throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
     else {
       callCalendarRoutine(calendar);
       return dpkut500.getCurrFiscalSeason();
     }
 } //end getCurrentFiscalSeason method

 /******************************************
  * Returns the fiscal quarter number of the passed in date.
  *
  * @param calendar - the GregorianCalendar object that is to be seen as the current date
  * @return int - the fiscal quarter number
  * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
  *          underlying module call fails
  */
 public int getFiscalQuarterNbr(GregorianCalendar calendar) throws MelvivexCalendarException {
   if (!calendarType.equals("F2") &
       !calendarType.equals("F4"))
        throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
     else {
       callCalendarRoutine(calendar);
       return Integer.parseInt(dpkut500.getFiscalQtrNbr().trim());
     }
 } //end getFiscalQuarterNbr method


 /******************************************
  * Returns the first day in the passed in date's fiscal quarter.
  *
  * @param calendar - the GregorianCalendar object that is to be seen as the current date
  * @return GregorianCalendar - the first date in this fiscal quarter
  * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
  *          underlying module call fails
  */
 public GregorianCalendar getFirstDayInFiscalQuarter(GregorianCalendar calendar) throws MelvivexCalendarException {
   if (!calendarType.equals("F2") &
       !calendarType.equals("F4"))
        throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
     else {
       callCalendarRoutine(calendar);
       // The quarter boundary comes back as MMDDCCYY and is applied to a clone of the input.
       return anotherCalendar(calendar, dpkut500.getFirstFqGregCc());
     }
 } //end getFirstDayInFiscalQuarter method

 /******************************************
  * Returns the last day in the passed in date's fiscal quarter.
  *
  * @param calendar - the GregorianCalendar object that is to be seen as the current date
  * @return GregorianCalendar - the last date in this fiscal quarter
  * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
  *          underlying module call fails
  */
 public GregorianCalendar getLastDayInFiscalQuarter(GregorianCalendar calendar) throws MelvivexCalendarException {
   if (!calendarType.equals("F2") &
       !calendarType.equals("F4"))
        throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
     else {
       callCalendarRoutine(calendar);
       return anotherCalendar(calendar, dpkut500.getLastFqGregCc());
     }
 } //end getLastDayInFiscalQuarter method


/******************************************
 * Returns the number of weeks in the passed in date's fiscal quarter.
 *
 * @param calendar - the GregorianCalendar object that is to be seen as the current date
 * @return int - number of weeks in the fiscal quarter
 * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
 *          underlying module call fails
 */
public int getNbrOfWeeksInFiscalQuarter(GregorianCalendar calendar) throws MelvivexCalendarException {
  if (!calendarType.equals("F2") &
      !calendarType.equals("F4"))
       throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
    else {
      callCalendarRoutine(calendar);
      return Integer.parseInt(dpkut500.getNbrFiscalQtrWeeks().trim());
    }
}//end getNbrOfWeeksInFiscalQuarter method

/******************************************
 * Returns the week number of the passed in date inside its fiscal quarter.
 *
 * @param calendar - the GregorianCalendar object that is to be seen as the current date
 * @return int - the week number in the fiscal quarter
 * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
 *          underlying module call fails
 */
public int getWeekOfFiscalQuarter(GregorianCalendar calendar) throws MelvivexCalendarException {
  if (!calendarType.equals("F2") &
      !calendarType.equals("F4"))
       throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
    else {
      callCalendarRoutine(calendar);
      return Integer.parseInt(dpkut500.getFiscalQtrWeek().trim());
    }
}//end getWeekOfFiscalQuarter method

/******************************************
 * Returns the number of the fiscal period
 * for the passed in GregorianCalendar object.<br>
 *
 * @param calendar - the GregorianCalendar object that is to be seen as the current date
 * @return int - the fiscal period number
 * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
 *          underlying module call fails
 */
public int getPeriodInFiscalYear(GregorianCalendar calendar) throws MelvivexCalendarException {
  if(!calendarType.equals("F2") &
     !calendarType.equals("F4"))
       throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
    else {
      callCalendarRoutine(calendar);
      return Integer.parseInt(dpkut500.getFiscalPeriodNbr().trim());
    }
}//end getPeriodInFiscalYear method

/******************************************
 * Returns the first day of the passed in date's fiscal period.<br>
 *
 * @param calendar - the GregorianCalendar object that is to be seen as the current date
 * @return GregorianCalendar - the first date in this period
 * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
 *          underlying module call fails
 */
public GregorianCalendar getFirstDayInFiscalPeriod(GregorianCalendar calendar) throws MelvivexCalendarException {
  if (!calendarType.equals("F2") &
      !calendarType.equals("F4"))
       throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
    else {
      callCalendarRoutine(calendar);
      // The period boundary comes back as MMDDCCYY and is applied to a clone of the input.
      return anotherCalendar(calendar, dpkut500.getFirstFpGregCc());
    }
}//end getFirstDayInFiscalPeriod method

/******************************************
 * Returns the last day of the passed in date's fiscal period.<br>
 *
 * @param calendar - the GregorianCalendar object that is to be seen as the current date
 * @return GregorianCalendar - the last date in this period
 * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
 *          underlying module call fails
 */
public GregorianCalendar getLastDayInFiscalPeriod(GregorianCalendar calendar) throws MelvivexCalendarException {
  if (!calendarType.equals("F2") &
      !calendarType.equals("F4"))
       throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
    else {
      callCalendarRoutine(calendar);
      return anotherCalendar(calendar, dpkut500.getLastFpGregCc());
    }
}//end getLastDayInFiscalPeriod method

/******************************************
 * Returns the number of weeks in the passed in date's fiscal period.
 *
 * @param calendar - the GregorianCalendar object that is to be seen as the current date
 * @return int - number of weeks in the fiscal period
 * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
 *          underlying module call fails
 */
public int getNbrOfWeeksInFiscalPeriod(GregorianCalendar calendar) throws MelvivexCalendarException {
  if(!calendarType.equals("F2") &
     !calendarType.equals("F4"))
       throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
    else {
      callCalendarRoutine(calendar);
      return Integer.parseInt(dpkut500.getNbrFiscalPeriodWeeks().trim());
    }
}//end getNbrOfWeeksInFiscalPeriod method

/******************************************
 * Returns the week number of the passed in date inside its fiscal period.
 *
 * @param calendar - the GregorianCalendar object that is to be seen as the current date
 * @return int - the week number in the fiscal period
 * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
 *          underlying module call fails
 */
public int getWeekOfFiscalPeriod(GregorianCalendar calendar) throws MelvivexCalendarException {
  if(!calendarType.equals("F2") &
     !calendarType.equals("F4"))
       throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
    else {
      callCalendarRoutine(calendar);
      return Integer.parseInt(dpkut500.getFiscalPeriodWeek().trim());
    }
}//end getWeekOfFiscalPeriod method

/******************************************
 * Returns the fiscal year in the format CCYY.<br>
 *
 * @param calendar - the GregorianCalendar object that is to be seen as the current date
 * @return int - CCYY of the passed in date's fiscal year
 * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
 *          underlying module call fails
 */
public int getFiscalYearCCYY(GregorianCalendar calendar) throws MelvivexCalendarException {
  if(!calendarType.equals("F2") &
     !calendarType.equals("F4"))
       throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
    else {
      callCalendarRoutine(calendar);
      return Integer.parseInt(dpkut500.getFiscalYearCcyy().trim());
    }
}//end getFiscalYearCCYY method

/******************************************
 * Returns the first day in the fiscal season of the passed in date.<br>
 *
 * @param calendar - the GregorianCalendar object that is to be seen as the current date
 * @return GregorianCalendar - the first date in this season
 * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
 *          underlying module call fails
 */
public GregorianCalendar getFirstDayInFiscalSeason(GregorianCalendar calendar) throws MelvivexCalendarException {
  if(!calendarType.equals("F2") &
     !calendarType.equals("F4"))
       throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
    else {
      callCalendarRoutine(calendar);
      // The module returns the season boundary in DB2 ISO form, CCYY-MM-DD. It is rearranged into
      // the MMDDCCYY form that anotherCalendar reads. For example, "2024-02-04" becomes
      // "02042024".
      StringBuffer sb = new StringBuffer();
      //month
      sb.append(dpkut500.getFirstFsDb2IsoFmt().substring(5,7));
      //day
      sb.append(dpkut500.getFirstFsDb2IsoFmt().substring(8,10));
      //year
      sb.append(dpkut500.getFirstFsDb2IsoFmt().substring(0,4));
      return anotherCalendar(calendar, sb.toString());
    }
}//getFirstDayInFiscalSeason method

/******************************************
 * Returns the last day in the fiscal season of the passed in date.<br>
 *
 * @param calendar - the GregorianCalendar object that is to be seen as the current date
 * @return GregorianCalendar - the last date in this season
 * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
 *          underlying module call fails
 */
public GregorianCalendar getLastDayInFiscalSeason(GregorianCalendar calendar) throws MelvivexCalendarException {
  if(!calendarType.equals("F2") &
     !calendarType.equals("F4"))
       throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
    else {
      callCalendarRoutine(calendar);
      // The boundary is rearranged from CCYY-MM-DD into MMDDCCYY for anotherCalendar. For example,
      // "2025-01-31" becomes "01312025".
      StringBuffer sb = new StringBuffer();
      //month
      sb.append(dpkut500.getLastFsDb2IsoFmt().substring(5,7));
      //day
      sb.append(dpkut500.getLastFsDb2IsoFmt().substring(8,10));
      //year
      sb.append(dpkut500.getLastFsDb2IsoFmt().substring(0,4));
      return anotherCalendar(calendar, sb.toString());
    }
}//getLastDayInFiscalSeason method


/******************************************
 * Returns the difference in WEEKS when comparing this day
 * to the passed in bCalendar.
 *
 * @param calendar - the GregorianCalendar object that is to be seen as current
 * @param bCalendar - the GregorianCalendar object that is to be compared to the first
 * @return int - the difference in weeks
 * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
 *          underlying module call fails
 */
public int getWeeksDifference(GregorianCalendar calendar, GregorianCalendar bCalendar) throws MelvivexCalendarException {
  if(!calendarType.equals("F2") &
     !calendarType.equals("F4"))
       throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
    else {
      // The second date goes in as the comparison date. The cache is keyed on both dates.
      callCalendarRoutine(calendar, bCalendar);
      return Integer.parseInt(dpkut500.getWeeksDifference().trim());
    }
}//end getWeeksDifference method

/******************************************
 * Returns the difference in PERIODS when comparing this day
 * to the passed in bCalendar.
 *
 * @param calendar - the GregorianCalendar object that is to be seen as current
 * @param bCalendar - the GregorianCalendar object that is to be compared to the first
 * @return int - the difference in periods
 * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
 *          underlying module call fails
 */
public int getPeriodsDifference(GregorianCalendar calendar, GregorianCalendar bCalendar) throws MelvivexCalendarException {
  if(!calendarType.equals("F2") &
     !calendarType.equals("F4"))
       throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
    else {
      // The second date goes in as the comparison date. The cache is keyed on both dates.
      callCalendarRoutine(calendar, bCalendar);
      return Integer.parseInt(dpkut500.getPeriodsDifference().trim());
    }
}//end getPeriodsDifference method

/******************************************
 * Returns the name of the fiscal period of the passed in date.<br>
 *
 * @param calendar - the GregorianCalendar object that is to be seen as the current date
 * @return String - the name of this fiscal period
 * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
 *          underlying module call fails
 */
public String getFiscalPeriodName(GregorianCalendar calendar) throws MelvivexCalendarException {
  if(!calendarType.equals("F2") &
     !calendarType.equals("F4"))
       throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
    else {
      callCalendarRoutine(calendar);
      return dpkut500.getFiscalPeriodName();
    }
}//end getFiscalPeriodName method

/******************************************
 * Returns the 3-letter abbreviated name of the fiscal period of the passed in date.<br>
 *
 * @param calendar - the GregorianCalendar object that is to be seen as the current date
 * @return String - the abbreviated name of this fiscal period
 * @throws MelvivexCalendarException - if the calendar type is not fiscal, or the
 *          underlying module call fails
 */
public String getFiscalPeriodNameAbbr(GregorianCalendar calendar) throws MelvivexCalendarException {
  if(!calendarType.equals("F2") &
     !calendarType.equals("F4"))
       throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
    else {
      callCalendarRoutine(calendar);
      return dpkut500.getFiscalPeriodNameAbbr3();
    }
}//end getFiscalPeriodNameAbbr method





  // =============================================
  // Private Methods
  // =============================================


   /**********************************************************
    * Returns a copy of an existing GregorianCalendar object with its
    * month, day and year set from a date string.
    *
    * @param calendar - initial GregorianCalendar object of interest
    * @param date - date formatted as MMDDCCYY
    *
    * @return GregorianCalendar - a reference to a new GregorianCalendar
    */
   private GregorianCalendar anotherCalendar(GregorianCalendar calendar, String date) {
     // The clone leaves the caller's calendar unchanged and keeps its time of day, time zone and
     // other fields. Only month, day and year are replaced.
     GregorianCalendar gc = (GregorianCalendar) calendar.clone();
     // The input is MMDDCCYY, and GregorianCalendar months start at zero, so 1 is subtracted. For
     // example, "03152024" sets MONTH 2, DATE 15 and YEAR 2024.
     gc.set(GregorianCalendar.MONTH, Integer.parseInt(date.substring(0,2)) - 1);
     gc.set(GregorianCalendar.DATE, Integer.parseInt(date.substring(2,4)));
     // Calendar.set defers recomputation until a field is read. Setting month, day and year in
     // sequence therefore lands on the final date, even when the day would not fit the clone's old
     // month.
     gc.set(GregorianCalendar.YEAR, Integer.parseInt(date.substring(4,8)));
     return gc;
   }//anotherCalendar

   /**********************************************************
    * Initializes the increment/decrement values to prepare
    * for a look ahead
    */
   private void initIncDec(){
     // Both counters are reset before each shift. This keeps a count left from an earlier
     // business-day request from being sent along with a later calendar-day request, and the
     // reverse. The two fields live on the instance and persist between calls.
     days = 0;
     busDays = 0;
   }//initIncDec

   /** Calls the Dpkut500 for a single date, without a comparison date.
  */
 private void callCalendarRoutine(GregorianCalendar calendar)throws MelvivexCalendarException{
   // Passing null means no comparison date is sent, and the second cache key becomes "".
   callCalendarRoutine(calendar, null);
 }//end callCalendarRoutine method

 /**
  * Passes the dates and any increment/decrement values to the Dpkut500
  * and runs the calculation, unless the same request was just made.
  */
 private void callCalendarRoutine(GregorianCalendar calendar,
     GregorianCalendar bCalendar) throws MelvivexCalendarException{
   //dates are compared as yyyyMMdd strings so that a different time of day
   //does not force a new call for the same date

   String currACalendar = "";
   String currBCalendar = "";
   // The cache key is the date alone, formatted with sdf from calendar.getTime(), so two calendars
   // on the same day but at different hours give the same key. sdf formats in the calendar's own
   // time zone. For example, 15 March 2024 becomes "20240315".
   sdf.setTimeZone(calendar.getTimeZone());
   currACalendar = sdf.format(calendar.getTime());

   // A missing comparison date is keyed as "". A single-date request made after a two-date request
   // on the same first date therefore still differs in the second key, and the module is reloaded
   // without the old comparison date.
   if (bCalendar == null) currBCalendar = "";
   else {
      sdf.setTimeZone(bCalendar.getTimeZone());
      currBCalendar = sdf.format(bCalendar.getTime());
   }

   //only need to call the underlying interface if the request differs
   //from the previous one, or an increment/decrement was requested
   if ((!currACalendar.equals(prevACalendar)) | (!currBCalendar.equals(prevBCalendar)) |
       !incrDecrFlag.equals("")) {
     //set up the required parameters
     prevACalendar = "";
     dpkut500.initialize();
     // The type is sent on every module call because initialize runs first.
     dpkut500.setCalendarType(calendarType.getType());
     dpkut500.setLkDateFormatCode(DATE_FORMAT);
     //the current date to get corresponding calendar info for
     dpkut500.setLkDateInput(currACalendar);
     //if bCalendar passed in, then set this too, for comparing days
     //with the date passed in
     if (bCalendar != null) {
       // The comparison date uses the same CCYYMMDD code as the main date, matching the yyyyMMdd
       // text from sdf.
       dpkut500.setLkCmprDateFormatCode(DATE_FORMAT);
       dpkut500.setLkCmprDateInput(currBCalendar);
     }
     //if incrementing/decrementing requested, fill in requested values
     if (!incrDecrFlag.equals("")) {
       //increment/decrement a day by + or - values
       dpkut500.setIncrementDecrementFlag(incrDecrFlag);
       // Both counts are always sent. The caller zeroes them with initIncDec first, so only the
       // one it set is non-zero.
       dpkut500.setIncrDecrDays(days);
       dpkut500.setIncrDecrBusDays(busDays);
       // The flag is cleared here, before calcDate. Because of that, a later plain lookup on the
       // same date does not apply the shift a second time.
       incrDecrFlag = "";
       //the results no longer describe the input date, so force the next call
       currACalendar = "";
     }

     // Every getter on dpkut500 that the public methods read reflects the inputs set just above.
     // Nothing between initialize and calcDate may be skipped or reordered.
     dpkut500.calcDate();
     // The previous keys are stored only after calcDate returns. After an increment or decrement
     // the stored first key is "", and sdf never formats a date as "", so the next request always
     // calls the module again.
     prevACalendar = currACalendar;
     prevBCalendar = currBCalendar;
   }
 }//end callCalendarRoutine

 /**********************************************************
  * Calls the Dpkut500 with a fiscal week as input, incrementing or
  * decrementing it by the given number of weeks.
  *
  * @param fiscalWeek - the starting fiscal week
  * @param weeks - the number of weeks to move
  * @return FiscalWeek - the resulting fiscal week
  * @throws MelvivexCalendarException
  */
private FiscalWeek callWeekRoutine(FiscalWeek fiscalWeek, int weeks) throws MelvivexCalendarException {

   // The module will hold results for a fiscal week, not for a date. Clearing the first key makes
   // the next date request call the module again instead of reusing these results.
   prevACalendar = "";
   dpkut500.initialize();
   dpkut500.setCalendarType(calendarType.getType());
   // Week input is CCYYWW. fiscalWeek.toString() is sent as it is, so its text must match that
   // layout.
   dpkut500.setLkDateFormatCode(DATE_FORMAT_WEEKS);
   //the current week to get corresponding calendar info for
   dpkut500.setLkDateInput(fiscalWeek.toString());

   //increment/decrement by + or - values
   dpkut500.setIncrementDecrementFlag(incrDecrFlag);
   // The week count is sent as given. The direction comes only from incrDecrFlag, which the public
   // caller sets before this method runs.
   dpkut500.setIncrDecrFiscalWeek(weeks);
   // The flag is cleared before calcDate, so a later date lookup is not treated as a shift.
   incrDecrFlag = "";

   dpkut500.calcDate();

   // These values are parsed without trim(). A blank or padded value from the module throws
   // NumberFormatException, which is unchecked and is not a MelvivexCalendarException.
   int year = Integer.parseInt(dpkut500.getFiscalYearNbr());
   int week = Integer.parseInt(dpkut500.getFiscalWeekNbr());

   FiscalWeek fw = new FiscalWeek(year, week);
   return fw;
 }//end callWeekRoutine method

 /**********************************************************
  * Calls the Dpkut500 with a fiscal period as input, incrementing or
  * decrementing it by the given number of periods.
  *
  * @param fiscalPeriod - the starting fiscal period
  * @param periods - the number of periods to move
  * @return FiscalPeriod - the resulting fiscal period
  * @throws MelvivexCalendarException
  */
private FiscalPeriod callPeriodRoutine(FiscalPeriod fiscalPeriod, int periods) throws MelvivexCalendarException {

   // The module will hold results for a fiscal period. Clearing the first key forces the next date
   // request to recompute.
   prevACalendar = "";
   dpkut500.initialize();
   dpkut500.setCalendarType(calendarType.getType());
   // Period input is CCYYPP. fiscalPeriod.toString() is sent as it is, so its text must match that
   // layout.
   dpkut500.setLkDateFormatCode(DATE_FORMAT_PERIODS);
   //the current period to get corresponding calendar info for
   dpkut500.setLkDateInput(fiscalPeriod.toString());

   //increment/decrement by + or - values
   dpkut500.setIncrementDecrementFlag(incrDecrFlag);
   // The period count is sent as given. The direction comes only from incrDecrFlag, which the
   // public caller sets before this method runs.
   dpkut500.setIncrDecrFiscalPrd(periods);
   // The flag is cleared before calcDate, so a later date lookup is not treated as a shift.
   incrDecrFlag = "";

   dpkut500.calcDate();

   // These values are parsed without trim(). A blank or padded value from the module throws
   // NumberFormatException, which is unchecked and is not a MelvivexCalendarException.
   int year = Integer.parseInt(dpkut500.getFiscalYearNbr());
   int period = Integer.parseInt(dpkut500.getFiscalPeriodNbr());

   FiscalPeriod fp = new FiscalPeriod(year, period);
   return fp;
 }//end callPeriodRoutine method

  /**
   * Closes the underlying Dpkut500.
   * @throws MelvivexCalendarException If the Dpkut500 object cannot close itself.
   */
  public void close()throws MelvivexCalendarException{
    // This releases the module that every other method uses.
    dpkut500.close();
  }//end close method


  /**
   * This formatter, along with the prev keys, the flag and the counters, is per-instance mutable
   * state. SimpleDateFormat is not thread-safe, so an instance must not be used by two threads at
   * once.
   */
  SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_JAVA);

  private static DecimalFormat df2 = new DecimalFormat("00");
  private static DecimalFormat df4 = new DecimalFormat("0000");

  /** previous request, used to skip repeated calls */
  String prevACalendar = "";
  /**
   * This holds "" when the last cached request had no comparison date.
   */
  String prevBCalendar = "";
  CalendarType calendarType;

  /**
   * for incrementing or decrementing initial or current
   * calendar dates.
   */
  String incrDecrFlag = "";
  /**
   * These are reset by initIncDec before each day or business-day shift and are sent with every
   * shift request.
   */
  int days = 0;
  int busDays = 0;

private int attribute1;

}//end JmsCalendar class
