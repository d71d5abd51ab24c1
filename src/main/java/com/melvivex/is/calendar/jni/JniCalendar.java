package com.melvivex.is.calendar.jni;

import com.melvivex.is.calendar.CalendarType;
import com.melvivex.is.calendar.FiscalPeriod;
import com.melvivex.is.calendar.FiscalWeek;
import com.melvivex.is.calendar.MelvivexCalendarException;
import com.melvivex.is.calendar.MelvivexCalendarInterface;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

/**
 * This class is used to do caclulations on dates.
 * It allows for increment and decrement of dates by days, weeks and periods;
 * operations on single dates; and calculations on two dates and their difference.
 * It requires the DPKUT500 DLL.<BR>
 */
public class JniCalendar implements MelvivexCalendarInterface {

   private static final String DATE_FORMAT         = "CCYYMMDD";
   private static final String DATE_FORMAT_WEEKS   = "CCYYWW";
   private static final String DATE_FORMAT_PERIODS = "CCYYPP";
   private static final String DATE_FORMAT_JAVA    = "yyyyMMdd";

   private static final String INCREMENT_FLAG = "+";
   private static final String DECREMENT_FLAG = "-";

   /**
    * Holds the routine's inputs and outputs between calls. Every getter below reads outputs left
    * by the last calcDate(), so each one must run callCalendarRoutine for its own date first.
    */
   Dpkut500 m_dpkut500;

	/**
	 * The calendar type is sent with every routine call, so it fixes the calendar for the life of
	 * this instance.
	 */
	public JniCalendar(CalendarType aCalendarType) throws Throwable {
      m_calendarType = aCalendarType;
      m_dpkut500 = new Dpkut500();
	}

   /**
    * Gets the date incremented by aDays days relative to aCalendar.
    * Example: If aCalendar = 2000/01/01 and aDays = 4, then the new
    * date will be 2000/01/05.
    * @param aCalendar the date to operate on
    * @param aDays the number of days
    * @return the new date
    */
   public GregorianCalendar getIncrementedByDays(GregorianCalendar aCalendar, int aDays) throws MelvivexCalendarException {
      // Both the day count and the business-day count are sent on every increment or decrement.
      // Clearing them first keeps a count from an earlier call from being added to this one.
      initIncDec();
      // Setting the flag is what makes the next routine call recompute, even when the date matches
      // the one already computed.
      m_incrDecrFlag = INCREMENT_FLAG;
      m_days = aDays;
      callCalendarRoutine(aCalendar);
      // The routine returns the shifted date, which is copied onto a clone of aCalendar so the
      // time of day and zone carry over.
      return anotherCalendar(aCalendar, m_dpkut500.getGregCcDate());
   }

   /**
    * Gets the date decremented by aDays days relative to aCalendar.
    * Example: If aCalendar = 2000/01/10 and aDays = 7, then the new
    * date will be 2000/01/03.
    * @param aCalendar the date to operate on
    * @param aDays the number of days
    * @return the new date
    */
   public GregorianCalendar getDecrementedByDays(GregorianCalendar aCalendar, int aDays) throws MelvivexCalendarException {
      initIncDec();
      m_incrDecrFlag = DECREMENT_FLAG;
      m_days = aDays;
      callCalendarRoutine(aCalendar);
      return anotherCalendar(aCalendar, m_dpkut500.getGregCcDate());
   }

   /**
    * Gets the date incremented by aDays business days relative to aCalendar.
    * Example: If aCalendar = 2000/01/01 ( Saturday ) and aDays = 1 day, then the
    * new date will be 2000/01/03.
    * @param aCalendar the date to operate on
    * @param aDays the number of business days
    * @return the new date
    */
   public GregorianCalendar getIncrementedByBusinessDays(GregorianCalendar aCalendar, int aDays) throws MelvivexCalendarException {
      initIncDec();
      m_incrDecrFlag = INCREMENT_FLAG;
      // Only the business-day count is set here; m_days stays 0 from initIncDec(), so the two
      // shifts are never combined.
      m_busDays = aDays;
      callCalendarRoutine(aCalendar);
      return anotherCalendar(aCalendar, m_dpkut500.getGregCcDate());
   }

   /**
    * Gets the date decremented by aDays business days relative to aCalendar.
    * Example: If aCalendar = 2001/02/01 ( Thursday ) and aDays = 3, then
    * the new date will be 2001/01/29 ( Monday, assuming no holidays ).
    * @param aCalendar the date to operate on
    * @param aDays the number of business days
    * @return the new date
    */
   public GregorianCalendar getDecrementedByBusinessDays(GregorianCalendar aCalendar, int aDays) throws MelvivexCalendarException {
      initIncDec();
      m_incrDecrFlag = DECREMENT_FLAG;
      m_busDays = aDays;
      callCalendarRoutine(aCalendar);
      return anotherCalendar(aCalendar, m_dpkut500.getGregCcDate());
   }

   /**
    * Gets the date incremented by aWeeks weeks relative to aFiscalWeek.
    * Example: If aFiscalWeek = 2000.09 and aWeeks = 3, then the new
    * week will be 2000.12.
    * @param aFiscalWeek the week to operate on
    * @param aWeeks the number of weeks
    * @return the new week
    */
   public FiscalWeek getIncrementedByWeeks(FiscalWeek aFiscalWeek, int aWeeks) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      // The flag is consumed by callWeekRoutine, so it never stays pending after this call.
      m_incrDecrFlag = INCREMENT_FLAG;
      FiscalWeek resultW = callWeekRoutine(aFiscalWeek, aWeeks);
      return resultW;
   }

   /**
    * Gets the date decremented by aWeeks weeks relative to aFiscalWeek.
    * @param aFiscalWeek the week to operate on
    * @param aWeeks the number of weeks
    * @return the new week
    */
   public FiscalWeek getDecrementedByWeeks(FiscalWeek aFiscalWeek, int aWeeks) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      m_incrDecrFlag = DECREMENT_FLAG;
      FiscalWeek resultW = callWeekRoutine(aFiscalWeek, aWeeks);
      return resultW;
   }

   /**
    * Gets the date incremented by aPeriods periods relative to aFiscalPeriod.
    * Example: If aFiscalPeriod = 2000.01 and aPeriods = 3, then the new
    * period will be 2000.04.
    * @param aFiscalPeriod the period to operate on
    * @param aPeriods the number of periods
    * @return the new period
    */
   public FiscalPeriod getIncrementedByPeriods(FiscalPeriod aFiscalPeriod, int aPeriods) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      m_incrDecrFlag = INCREMENT_FLAG;
      FiscalPeriod resultP = callPeriodRoutine(aFiscalPeriod, aPeriods);
      return resultP;
   }

   /**
    * Gets the date decremented by aPeriods periods relative to aFiscalPeriod.
    * Example: If aFiscalPeriod = 2001.01 and aPeriods = 1, then
    * the new period will be  2000.12.
    * @param aFiscalPeriod the period to operate on
    * @param aPeriods the number of periods
    * @return the new period
    */
   public FiscalPeriod getDecrementedByPeriods(FiscalPeriod aFiscalPeriod, int aPeriods) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      m_incrDecrFlag = DECREMENT_FLAG;
      FiscalPeriod resultP = callPeriodRoutine(aFiscalPeriod, aPeriods);
      return resultP;
   }

   /**
    * Gets the full name of the month for the date aCalendar
    * Example: If aCalendar is 01/01/2000 the month will be January
    * @param aCalendar the date to operate on
    * @return the month name
    */
   public String getNameOfMonth(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      // A repeat call for the same date, with nothing pending, reuses the outputs already computed
      // and skips calcDate().
      callCalendarRoutine(aCalendar);
      return m_dpkut500.getAlphaMonth();
   }

   /**
    * Gets the 3 letter abbreviation of the month for the date aCalendar.
    * Example: If aCalendar is 01/01/2000 the month will be JAN.
    * @param aCalendar the date to operate on
    * @return the 3 letter month
    */
   public String getNameOfMonthAbbr(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      callCalendarRoutine(aCalendar);
      return m_dpkut500.getAlphaMonthAbbr3();
   }

   /**
    * Gets the number of days in the month for the date aCalendar.
    * Example: If aCalendar is 01/01/2000 the month of January, then
    * the number of days in the month will return 31.
    * @param aCalendar the date to operate on
    * @return the number of days in the month
    */
   public int getDaysInMonth(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      callCalendarRoutine(aCalendar);
      // The routine's numeric outputs are strings and are trimmed before parsing. A blank or
      // non-numeric value throws NumberFormatException, which is unchecked and not a
      // MelvivexCalendarException.
      return Integer.parseInt(m_dpkut500.getDaysInMonth().trim());
   }

   /**
    * Gets the name of the day of the week for the date aCalendar.
    * @param aCalendar the date to operate on
    * @return the day of the week name
    */
   public String getDayOfWeekName(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      callCalendarRoutine(aCalendar);
      return m_dpkut500.getAlphaWeekDay();
   }

   /**
    * Gets the 3 letter abbrevation for the day of the week for the date aCalendar.
    * @param aCalendar the date to operate on
    * @return the day of the week 3 letter name
    */
   public String getDayOfWeekNameAbbr3(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      callCalendarRoutine(aCalendar);
      return m_dpkut500.getAlphaWeekDayAbbr3();
   }

   /**
    * Gets the 2 letter abbrevation for the day of the week for the date aCalendar.
    * @param aCalendar the date to operate on
    * @return the day of the week 2 letter name
    */
   public String getDayOfWeekNameAbbr2(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      callCalendarRoutine(aCalendar);
      return m_dpkut500.getAlphaWeekDayAbbr2();
   }

   /**
    * Gets the day of the week number for the date aCalendar.
    * [Sunday=1, Monday=2, Tuesday=3, Wednesday=4, Thursday=5, Friday=6, Saturday=7]
    * Example: If aCalendar is 12/20/2000 (Wednesday) then the week number is 4.
    * @param aCalendar the date to operate on
    * @return the day of the week number
    */
   public int getDayOfWeek(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      callCalendarRoutine(aCalendar);
      return Integer.parseInt(m_dpkut500.getNumericWeekDay().trim());
   }

   /**
    * Gets the first day of the week relative to calendar aCalendar.
    * @param aCalendar the date to operate on
    * @return the first day of the week
    */
   public GregorianCalendar getFirstDayOfWeek(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      callCalendarRoutine(aCalendar);
      return anotherCalendar(aCalendar, m_dpkut500.getFstWkdyGregCc());
   }

   /**
    * Gets the last day of the week relative to calendar aCalendar.
    * @param aCalendar the date to operate on
    * @return the last day of the week
    */
   public GregorianCalendar getLastDayOfWeek(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      callCalendarRoutine(aCalendar);
      return anotherCalendar(aCalendar, m_dpkut500.getLastWkdyGregCc());
   }

   /**
    * Determines if the date aCalendar is a corporate business day.
    * @param aCalendar the date to operate on
    * @return true if aCalendar is a business day, false otherwise
    */
   public boolean isCorporateBusinessDay(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      callCalendarRoutine(aCalendar);
      // Only an exact "Y" gives true; a blank or any other indicator value gives false.
      return m_dpkut500.getCorpBusDayInd().equals("Y");
   }

   /**
    * Determines if the date aCalendar is a corporate holiday.
    * This method returns true if the date aCalendar is a non-business day,
    * a floater holiday day or an ISP directive. It returns false otherwise.
    * @param aCalendar the date to operate on
    * @return true for a holiday, false otherwise
    */
   public boolean isCorporateHoliday(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      callCalendarRoutine(aCalendar);
      return m_dpkut500.getCorpHolidayInd().equals("Y");
   }

   /**
    * Determines if the date aCalendar is a store holiday.
    * @param aCalendar the date to operate on
    * @return true for a store holiday, false otherwise
    */
   public boolean isStoreHoliday(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      callCalendarRoutine(aCalendar);
      return m_dpkut500.getStoreHolidayInd().equals("Y");
   }

   /**
    * Gets the number of days difference between dates aCalendar and bCalendar.
    * @param aCalendar first date to operate on
    * @param bCalendar second date to operate on
    * @return number of days difference between aCalendar and bCalendar
    */
   public int getDaysDifference(GregorianCalendar aCalendar, GregorianCalendar bCalendar) throws MelvivexCalendarException {
      // Both dates go into one call. The cache key covers the pair, so changing either date forces
      // a new computation.
      callCalendarRoutine(aCalendar, bCalendar);
      return Integer.parseInt(m_dpkut500.getDaysDifference().trim());
   }
   /**
    * Gets the number of business days difference between dates aCalendar and bCalendar.
    * @param aCalendar first date to operate on
    * @param bCalendar second date to operate on
    * @return number of business days difference between aCalendar and bCalendar
    */
   public int getBusinessDaysDifference(GregorianCalendar aCalendar, GregorianCalendar bCalendar) throws MelvivexCalendarException {
      callCalendarRoutine(aCalendar, bCalendar);
      return Integer.parseInt(m_dpkut500.getBusDaysDifference().trim());
   }

   /**
    * Determines if the holiday for the date aCalendar is an actual holiday,
    * as opposed to a corporate holiday.  An actual holiday is a day that has a
    * holiday name, such as Christmas, Good Friday or a floater such as Thanksgiving
    * Thursday.
    * @param aCalendar the date to operate on
    * @return true if aCalendar is an actual holiday, false otherwise
    */
   public boolean isActualHoliday(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      callCalendarRoutine(aCalendar);
      return m_dpkut500.getActualHolidayInd().equals("Y");
   }

   /**
    * Gets the holiday name of the date aCalendar.
    * @param aCalendar the date to operate on
    * @return the name of the holiday
    */
   public String getHolidayName(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      callCalendarRoutine(aCalendar);
      return m_dpkut500.getHolidayName();
   }

   /**
    * Gets the fiscal year number for the date aCalendar.
    * @param aCalendar the date to operate on
    * @return the fiscal year number
    */
   public int getFiscalYearNbr(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      callCalendarRoutine(aCalendar);
      return Integer.parseInt(m_dpkut500.getFiscalYearNbr().trim());
   }

   /**
    * Gets the first day of the fiscal year relative to aCalendar.
    * @param aCalendar the date to operate on
    * @return the first day of the fiscal year
    */
   public GregorianCalendar getFirstDayOfFiscalYear(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      callCalendarRoutine(aCalendar);
      return anotherCalendar(aCalendar, m_dpkut500.getFirstFdGregCc());
   }

   /**
    * Gets the last day of the fiscal year relative to aCalendar.
    * @param aCalendar the date to operate on
    * @return the last day of the fiscal year
    */
   public GregorianCalendar getLastDayOfFiscalYear(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      callCalendarRoutine(aCalendar);
      return anotherCalendar(aCalendar, m_dpkut500.getLastFdGregCc());
   }

   /**
    * Gets the number of weeks in the fiscal year calendar relative to aCalendar.
    * @param aCalendar the date to operate on
    * @return the number of weeks in the fiscal year
    */
   public int getNbrOfWeeksInFiscalYear(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      callCalendarRoutine(aCalendar);
      return Integer.parseInt(m_dpkut500.getNbrFiscalWeeks().trim());
   }

   /**
    * Gets the fiscal year week number for the date aCalendar.
    * @param aCalendar the date to operate on
    * @return the fiscal year week number
    */
   public int getWeekOfFiscalYear(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      callCalendarRoutine(aCalendar);
      return Integer.parseInt(m_dpkut500.getFiscalWeekNbr().trim());
   }

   /**
    * Gets the number of days in the fiscal year relative to aCalendar.
    * @param aCalendar the date to operate on
    * @return the number of days in the fiscal year
    */
   public int getNbrOfDaysInFiscalYear(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      callCalendarRoutine(aCalendar);
      return Integer.parseInt(m_dpkut500.getNbrFiscalDays().trim());
   }

   /**
    * Gets the current fiscal season for the date aCalendar.
    * For example: If aCalendar is 05/15/2000 this method returns
    * SPRING, whereas if aCalendar is 11/01/2000 this method returns FALL.
    * @param aCalendar the date to operate on
    * @return the season: spring or fall
    */
   public String getCurrentFiscalSeason(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      callCalendarRoutine(aCalendar);
      return m_dpkut500.getCurrFiscalSeason();
   }

   /**
    * Gets the current fiscal quarter for the date aCalendar.
    * @param aCalendar the date to operate on
    * @return the quarter number
    */
   public int getFiscalQuarterNbr(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      callCalendarRoutine(aCalendar);
      return Integer.parseInt(m_dpkut500.getFiscalQtrNbr().trim());
   }

   /**
    * Gets the first day in the current fiscal quarter for the date aCalendar.
    * @param aCalendar the date to operate on
    * @return the first day in the current quarter
    */
   public GregorianCalendar getFirstDayInFiscalQuarter(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      callCalendarRoutine(aCalendar);
      return anotherCalendar(aCalendar, m_dpkut500.getFirstFqGregCc());
   }

   /**
    * Gets the last day in the current fiscal quarter for the date aCalendar.
    * @param aCalendar the date to operate on
    * @return the last day in the current quarter
    */
   public GregorianCalendar getLastDayInFiscalQuarter(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      callCalendarRoutine(aCalendar);
      return anotherCalendar(aCalendar, m_dpkut500.getLastFqGregCc());
   }

   /**
    * Gets the number of weeks in the current quarter for the date aCalendar.
    * @param aCalendar the date to operate on
    * @return the number of weeks in the quarter
    */
   public int getNbrOfWeeksInFiscalQuarter(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      callCalendarRoutine(aCalendar);
      return Integer.parseInt(m_dpkut500.getNbrFiscalQtrWeeks().trim());
   }

   /**
    * Gets the week in the current quarter for the date aCalendar.
    * @param aCalendar the date to operate on
    * @return the week number of the quarter
    */
   public int getWeekOfFiscalQuarter(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      callCalendarRoutine(aCalendar);
      return Integer.parseInt(m_dpkut500.getFiscalQtrWeek().trim());
   }

   /**
    * Gets the period for the date aCalendar relative to fiscal year.
    * @param aCalendar the date to operate on
    * @return the period of the fiscal year
    */
   public int getPeriodInFiscalYear(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      callCalendarRoutine(aCalendar);
      return Integer.parseInt(m_dpkut500.getFiscalPeriodNbr().trim());
   }

   /**
    * Gets the first day in the current fiscal period for the date aCalendar.
    * @param aCalendar the date to operate on
    * @return the first day in the current period
    */
   public GregorianCalendar getFirstDayInFiscalPeriod(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      callCalendarRoutine(aCalendar);
      return anotherCalendar(aCalendar, m_dpkut500.getFirstFpGregCc());
   }

   /**
    * Gets the last day in the current fiscal period for the date aCalendar.
    * @param aCalendar the date to operate on
    * @return the last day in the current period
    */
   public GregorianCalendar getLastDayInFiscalPeriod(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      callCalendarRoutine(aCalendar);
      return anotherCalendar(aCalendar, m_dpkut500.getLastFpGregCc());
   }

   /**
    * Gets the number of weeks in the current period of the fiscal calendar.
    * @param aCalendar the date to operate on
    * @return the number of weeks in the period
    */
   public int getNbrOfWeeksInFiscalPeriod(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      callCalendarRoutine(aCalendar);
      return Integer.parseInt(m_dpkut500.getNbrFiscalPeriodWeeks().trim());
   }

   /**
    * Gets the week number in the current period of the fiscal calendar.
    * @param aCalendar the date to operate on
    * @return the week number in the period
    */
   public int getWeekOfFiscalPeriod(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      callCalendarRoutine(aCalendar);
      return Integer.parseInt(m_dpkut500.getFiscalPeriodWeek().trim());
   }

   /**
    * Gets the four digit fiscal year.
    * For example: If aCalendar is 07/11/2000 this method returns
    * 2000.
    * @param aCalendar the date to operate on
    * @return the four digit year
    */
   public int getFiscalYearCCYY(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      callCalendarRoutine(aCalendar);
      return Integer.parseInt(m_dpkut500.getFiscalYearCcyy().trim());
   }

   /**
    * Gets the first day of the fiscal season relative to date aCalendar.
    * @param aCalendar the date to operate on
    * @return the first day in the current fiscal season
    */
   public GregorianCalendar getFirstDayInFiscalSeason(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      callCalendarRoutine(aCalendar);
      // The season bound comes back as CCYY-MM-DD and is rearranged into MMDDCCYY.
      String iso = m_dpkut500.getFirstFsDb2IsoFmt();
      return anotherCalendar(aCalendar, iso.substring(5, 7) + iso.substring(8, 10) + iso.substring(0, 4));
   }

   /**
    * Gets the last day of the fiscal season relative to date aCalendar.
    * @param aCalendar the date to operate on
    * @return the last day in the current fiscal season
    */
   public GregorianCalendar getLastDayInFiscalSeason(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      callCalendarRoutine(aCalendar);
      // The season bound comes back as CCYY-MM-DD and is rearranged into MMDDCCYY.
      String iso = m_dpkut500.getLastFsDb2IsoFmt();
      return anotherCalendar(aCalendar, iso.substring(5, 7) + iso.substring(8, 10) + iso.substring(0, 4));
   }

   /**
    * Gets the number of weeks difference between dates aCalendar and bCalendar.
    * If the second date is less than the first, this result will be negative.
    * @param aCalendar first date to operate on
    * @param bCalendar second date to operate on
    * @return weeks difference between aCalendar and bCalendar
    */
   public int getWeeksDifference(GregorianCalendar aCalendar,
   GregorianCalendar bCalendar) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      callCalendarRoutine(aCalendar, bCalendar);
      return Integer.parseInt(m_dpkut500.getWeeksDifference().trim());
   }

   /**
    * Gets the number of fiscal periods difference between dates aCalendar and bCalendar
    * If the second date is less than the first, this result will be negative.
    * @param aCalendar first date to operate on
    * @param bCalendar second date to operate on
    * @return periods difference between aCalendar and bCalendar
    */
   public int getPeriodsDifference(GregorianCalendar aCalendar, GregorianCalendar bCalendar) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      callCalendarRoutine(aCalendar, bCalendar);
      return Integer.parseInt(m_dpkut500.getPeriodsDifference().trim());
   }

   /**
    * Gets the name of the fiscal period relative to date aCalendar.
    * @param aCalendar the date to operate on
    * @return the period name
    */
   public String getFiscalPeriodName(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      callCalendarRoutine(aCalendar);
      return m_dpkut500.getFiscalPeriodName();
   }

   /**
    * Gets the 3 letter name abbreviation of the fiscal period relative to date aCalendar.
    * @param aCalendar the date to operate on
    * @return the 3 letter period name
    */
   public String getFiscalPeriodNameAbbr(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      if (!m_calendarType.equals("F2") & !m_calendarType.equals("F4")) {
         throw new MelvivexCalendarException("A Fiscal GregorianCalendar Type is required for this operation.");
      }
      callCalendarRoutine(aCalendar);
      return m_dpkut500.getFiscalPeriodNameAbbr3();
   }

   /**
    * Creates a copy of aCalendar with its month, day and year replaced
    * by those of the date aDate.
    * @param aDate date to operate on
    * @param aDate as a MMDDCCYY format
    * @return a calendar instance
    */
    private GregorianCalendar anotherCalendar(GregorianCalendar aCalendar, String aDate) {
      // The clone keeps every field of aCalendar except month, day and year, and leaves the
      // caller's calendar unchanged.
      GregorianCalendar newCal = (GregorianCalendar)aCalendar.clone();
      // Calendar months are zero-based, so the month is reduced by one. For "01052000" this sets
      // month 0 (January), day 5 and year 2000.
      newCal.set(GregorianCalendar.MONTH, Integer.parseInt(aDate.substring(0, 2)) - 1);
      // set() defers recomputation until the next get, so the month can be set before the day
      // without the day being clamped to the old month's length.
      newCal.set(GregorianCalendar.DATE, Integer.parseInt(aDate.substring(2, 4)));
      // aDate must hold at least 8 digits in MMDDCCYY order. A shorter string throws
      // StringIndexOutOfBoundsException and a non-digit throws NumberFormatException.
      newCal.set(GregorianCalendar.YEAR, Integer.parseInt(aDate.substring(4, 8)));
      return newCal;
   }

   /**
    * Reset the number of days/business days to increment/decrement by.
    */
   private void initIncDec() {
      // Only the day counts are reset. The flag is set by each caller right after this.
      m_days = 0;
      m_busDays = 0;
   }

   /** Calls the DPKUT500 routine for the single date aCalendar.
    */
   private void callCalendarRoutine(GregorianCalendar aCalendar) throws MelvivexCalendarException {
      // A null second date is sent as "", which never matches a formatted date. So a switch from a
      // two-date call to a one-date call on the same first date recomputes.
      callCalendarRoutine(aCalendar, null);
   }

   /** The method to call the DPKUT500 DLL routine to perform one, two or three date
    * operation, depending on what aCalendar and bCalendar are set to.
    * If bCalendar is null it is not included in the call. The routine is only
    * called again when the dates changed or an increment/decrement is pending.
    */
   private void callCalendarRoutine(GregorianCalendar aCalendar, GregorianCalendar bCalendar) throws MelvivexCalendarException {
      String currACalendar = "";
      String currBCalendar = "";
      // The date is the instant of aCalendar formatted by m_sdf in aCalendar's time zone, giving
      // 8 digits. For example, 2000/01/05 becomes "20000105".
      m_sdf.setTimeZone(aCalendar.getTimeZone());
      currACalendar = m_sdf.format(aCalendar.getTime());
      if (bCalendar == null)  {
         currBCalendar = "";
      }
      else {
         m_sdf.setTimeZone(bCalendar.getTimeZone());
         currBCalendar = m_sdf.format(bCalendar.getTime());
      }

      // Recompute when either date differs from the last computed pair, or when an increment or
      // decrement is pending. The pending case must recompute because the cached outputs describe
      // the unshifted date.
      if ( !currACalendar.equals(m_prevACalendar)
         | !currBCalendar.equals(m_prevBCalendar)
         |  !m_incrDecrFlag.equals("") ) {

         // All inputs are set after initialize(). The compare date is set only when bCalendar is
         // given.
         m_prevACalendar = "";
         m_dpkut500.initialize();
         m_dpkut500.setCalendarType(m_calendarType.getType());
         // The routine's CCYYMMDD format code matches the yyyyMMdd pattern of m_sdf.
         m_dpkut500.setLkDateFormatCode(DATE_FORMAT );
         m_dpkut500.setLkDateInput(currACalendar);
         if (bCalendar != null) {
            m_dpkut500.setLkCmprDateFormatCode(DATE_FORMAT );
            m_dpkut500.setLkCmprDateInput(currBCalendar);
         }
         // The flag is cleared before calcDate(), so a failing call does not leave a shift pending
         // for the next call.
         if (! m_incrDecrFlag.equals("")) {
            m_dpkut500.setIncrementDecrementFlag(m_incrDecrFlag);
            m_dpkut500.setIncrDecrDays(m_days);
            m_dpkut500.setIncrDecrBusDays(m_busDays);
            m_incrDecrFlag = "";
            // After a shift, the outputs describe the shifted date, not aCalendar. Storing "" as
            // the previous date means no later call can match it and reuse those outputs.
            currACalendar = ""; // force the next call to recalculate
         }
         m_dpkut500.calcDate();
         // Updated only after calcDate() returns, so a failing call does not record its dates as
         // computed.
         m_prevACalendar = currACalendar;
         m_prevBCalendar = currBCalendar;
      }
   }

   /**
    * Set up the Dpkut500 call to use the Week methods.
    * @param aFiscalWeek the week to operate on
    * @param aWeeks the number of weeks to increment/decrement
    * @return the new week
    */
   private FiscalWeek callWeekRoutine(FiscalWeek aFiscalWeek, int aWeeks) throws MelvivexCalendarException {
      // Week arithmetic always calls the routine. No cache check applies, because the input is a
      // fiscal week rather than a date. The outputs will describe the shifted week, so the date
      // cache is dropped first. This forces the next date call to recompute, even if this one fails.
      m_prevACalendar = "";   // force the next call to recalculate
      m_dpkut500.initialize();
      m_dpkut500.setCalendarType(m_calendarType.getType());
      m_dpkut500.setLkDateFormatCode(DATE_FORMAT_WEEKS );
      // toString() is sent as-is under the CCYYWW format code, so it must produce that layout.
      // Week 9 of 2000 would be "200009".
      m_dpkut500.setLkDateInput(aFiscalWeek.toString());
      m_dpkut500.setIncrementDecrementFlag(m_incrDecrFlag);
      m_dpkut500.setIncrDecrFiscalWeek(aWeeks);
      // The flag is cleared before calcDate(), so a failure here does not leave it pending for a
      // later date call.
      m_incrDecrFlag = "";
      m_dpkut500.calcDate();
      // The result is rebuilt from the year and week the routine reports after the shift, so
      // crossing a year boundary is handled by the routine.
      int fiscalYear  = Integer.parseInt(m_dpkut500.getFiscalYearNbr());
      int fiscalWeek  = Integer.parseInt(m_dpkut500.getFiscalWeekNbr());
      FiscalWeek returnWeek = new FiscalWeek(fiscalYear, fiscalWeek);
      return returnWeek;
   }

  /**
   * Set up the Dpkut500 call to use the Period methods.
   * @param aFiscalPeriod the period to operate on
   * @param aPeriods the number of periods to increment/decrement
   * @return the new period
   */
   private FiscalPeriod callPeriodRoutine(FiscalPeriod aFiscalPeriod, int aPeriods) throws MelvivexCalendarException {
      // The outputs will describe the shifted period, so the date cache is dropped first. The next
      // date call must recompute.
      m_prevACalendar = "";   // force the next call to recalculate
      m_dpkut500.initialize();
      m_dpkut500.setCalendarType(m_calendarType.getType());
      m_dpkut500.setLkDateFormatCode(DATE_FORMAT_PERIODS );
      // toString() is sent as-is under the CCYYPP format code, so it must produce that layout.
      // Period 1 of 2000 would be "200001".
      m_dpkut500.setLkDateInput(aFiscalPeriod.toString());
      m_dpkut500.setIncrementDecrementFlag(m_incrDecrFlag);
      m_dpkut500.setIncrDecrFiscalPrd(aPeriods);
      // The flag is cleared before calcDate(), so a failure here does not leave it pending.
      m_incrDecrFlag = "";
      m_dpkut500.calcDate();
      int fiscalYear   = Integer.parseInt(m_dpkut500.getFiscalYearNbr());
      // Year and period come from the routine's outputs after the shift. A decrement from period 1
      // can therefore land in the prior year, as in 2001.01 minus 1 giving 2000.12.
      int fiscalPeriod = Integer.parseInt(m_dpkut500.getFiscalPeriodNbr());
      FiscalPeriod returnPeriod = new FiscalPeriod(fiscalYear, fiscalPeriod);
      return returnPeriod;
   }

   // for conversion to CCYYMMDD format required by DPKUT500 routines
   SimpleDateFormat m_sdf = new SimpleDateFormat(DATE_FORMAT_JAVA);

   private static DecimalFormat df2 = new DecimalFormat("00");
   private static DecimalFormat df4 = new DecimalFormat("0000");

   /**
    * These are the formatted inputs of the last computation whose outputs are still in m_dpkut500;
    * "" means nothing can be reused. Because these, the flag and m_sdf are all per-instance
    * mutable state, calls on one instance from several threads must be serialized.
    */
   String          m_prevACalendar = "";
   String          m_prevBCalendar = "";
   private int attribute1;
   CalendarType      m_calendarType;
   /**
    * "" means no shift is pending. Otherwise this holds INCREMENT_FLAG or DECREMENT_FLAG, set by a
    * public method and consumed by the next routine call.
    */
   String          m_incrDecrFlag = "";
   /**
    * Day and business-day counts for the next shift. Both are sent together, and initIncDec()
    * clears them before each day-based shift.
    */
   int             m_days = 0;
   int             m_busDays = 0;
}
