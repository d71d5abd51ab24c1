package com.melvivex.is.co.calendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A 4-4-5 fiscal calendar, with quarters of 4, 4 and 5 weeks, whose periods are those of
 * Fiscal454Calendar moved up by one. A fiscal year is 52 weeks, or 53 with the extra week in
 * period 1. Derived dates come back as new objects; among these methods only addBusinessDays
 * changes this one.
 */
public class FiscalJanDecCalendar extends GregorianCalendar {

  public FiscalJanDecCalendar() {
    super();
  }

  public FiscalJanDecCalendar(TimeZone zone) {
    super(zone);
  }

  public FiscalJanDecCalendar(Locale aLocale) {
    super(aLocale);
  }

  public FiscalJanDecCalendar(TimeZone zone, Locale aLocale) {
    super(zone, aLocale);
  }

  public FiscalJanDecCalendar(int year, int month, int date) {
    super(year, month, date);
  }

  public FiscalJanDecCalendar(int year, int month, int date, int hour, int minute) {
    super(year, month, date, hour, minute);
  }

  /**
   * Constructor with a Gregorian Calendar object as a parameter to convert a
   * Gregorian calendar into a 4-4-5 calendar.
   * @param c The Gregorian Calendar object to convert.
   */
  public FiscalJanDecCalendar(GregorianCalendar c) {
    // Only field values are copied: the new object takes the default time zone and locale, not
    // those of c. A null c throws NullPointerException.
    super(c.get(YEAR), c.get(MONTH), c.get(DAY_OF_MONTH), c.get(HOUR_OF_DAY),
        c.get(MINUTE), c.get(SECOND));
    this.set(MILLISECOND, c.get(MILLISECOND));
  } 

  
  //
  // BASIC METHODS
  //
  // period-year, period, quarter-year, quarter, day of year, week of year
  // week of quarter, week of period, total days in period, total days in 
  // year, total days in this gregorian month
  //
  
  /**
   * Method to get the fiscal year for this date.
   * @return Integer representing the fiscal year.
   */
  public int fiscalYear() {
    // MONTH is zero-based, 0 for January and 11 for December. Only those two months can fall in a
    // fiscal year other than their calendar year, because period 12 can reach into January and
    // period 1 can start in December.
    int month = get(Calendar.MONTH);
    if (month > 0 && month < 11) {
      // Months 2 through 11
      return get(Calendar.YEAR);  
    } else if (month == 0) {
      // January sometimes belongs to previous year
      if (fiscalPeriod() == 12) 
        return get(Calendar.YEAR) - 1;
      else
        return get(Calendar.YEAR);  
    } else {
      // December can sometimes belong to next year
      if (fiscalPeriod() == 1)
        return get(Calendar.YEAR) + 1;
      else
        return get(Calendar.YEAR);
    }
  }

  /**
   * Method to get the fiscal quarter for this date.
   * @return Integer representing the fiscal quarter.
   */	
  public int fiscalQuarter() {
    // Three periods per quarter: 1 to 3 give 1, 4 to 6 give 2, 7 to 9 give 3, and 10 to 12 give 4.
    int fp = fiscalPeriod();
    if (fp < 7) {
      if (fp < 4)
        return 1;
      else
        return 2;
    } else {
      if (fp < 10)
        return 3;
      else
        return 4;
    }
  }

  /**
   * Method to get the fiscal period for this date.
   * @return Integer representing the fiscal period.
   */	
  public int fiscalPeriod() {
    // Fiscal periods here are the 454 periods moved up by one: 454 period 12 becomes period 1, and
    // 454 period 11 becomes period 12.
    Fiscal454Calendar fc = new Fiscal454Calendar(this);
    int prd = fc.fiscalPeriod() + 1;
    if (prd == 13)
      prd = 1;
    return prd;
  }

  /**
   * Method to get the day of the fiscal year for this date (1st, 2nd, ... 
   * 287th, ... 365th/366th).
   * @return Integer representing the day of the fiscal year.
   */
  public int dayInFiscalYear() {
    // Adding one makes the first day of the fiscal year day 1, so values run from 1 to 364, or 1
    // to 371 in a 53-week year.
    long start = daysSinceBaseline(this);
    long end = daysSinceBaseline(firstDayInFiscalYear());
    return (int)(start - end + 1);
  }

  /**
   * Method to get the week number within this fiscal year for this date.
   * @return Integer representing the week of the fiscal year.
   */	
  public int weekInFiscalYear() {
    // Rounds up to whole weeks: days 1 to 7 are week 1, day 8 is week 2, day 364 is week 52 and
    // day 371 is week 53.
    return (dayInFiscalYear() + 6) / 7;
  }

  /**
   * Method to get the week number within this fiscal quarter for this date.
   * @return Integer representing the week of the fiscal quarter.
   */	
  public int weekInFiscalQuarter() {
    long start = daysSinceBaseline(this);
    long end = daysSinceBaseline(firstDayInFiscalQuarter());
    // Whole weeks since the quarter start: 0 to 6 days after it is week 1, 7 to 13 days is week 2.
    return (int)((start - end)/7 + 1);
  }

  /**
   * Method to get the week number within this fiscal period for this date.
   * @return Integer representing the week of the fiscal period.
   */	
  public int weekInFiscalPeriod() {
    long start = daysSinceBaseline(this);
    long end = daysSinceBaseline(firstDayInFiscalPeriod());
    // 0 to 6 days after the period start is week 1, so a 5-week period ends in week 5.
    return (int)((start - end)/7 + 1);
  }

  /**
   * Method to get the total number of days in this fiscal year.
   * @return Integer representing the total number of days in this fiscal year.
   */	
  public int totalDaysInFiscalYear() {
    long start = daysSinceBaseline(firstDayInFiscalYear());
    long end = daysSinceBaseline(lastDayInFiscalYear());
    // Inclusive count, so a fiscal year gives 364 or 371 days.
    return (int)(end - start + 1);
  }

  /**
   * Method to get the total number of days in this fiscal period for this date.
   * @return Integer representing the total number of days in this fiscal
   *         period.
   */	
  public int totalDaysInFiscalPeriod() {
    // Periods are whole weeks: 4 weeks give 28 days and 5 weeks give 35.
    return totalWeeksInFiscalPeriod() * 7;
  }

  /**
   * Method to get the total number of days in this calendar month for this
   * date.
   * @return Integer representing the total number of days in this calendar
   * month.
   */	
  public int totalDaysInGregorianMonth() {
    // isLeapYear is GregorianCalendar's own test, so it follows this calendar's Julian-Gregorian
    // changeover.
    if (get(Calendar.MONTH) == Calendar.FEBRUARY) {
      // check for leap year.
      if (isLeapYear(get(Calendar.YEAR)))
        return 29;
    }
    return maxMonthDays[get(Calendar.MONTH)];
  }

  /**
   * Method to get the total number of weeks in this fiscal year for this 
   * date.
   * @return Integer representing the total number of weeks in this fiscal year.
   */	
  public int totalWeeksInFiscalYear() {
    // Exact because a fiscal year spans whole weeks: 364 days give 52 and 371 give 53.
    return totalDaysInFiscalYear() / 7;
  }

  /**
   * Method to get the total number of weeks in this fiscal quarter.
   * @return Integer representing the total number of weeks in this fiscal
   *         quarter.
   */
  public int totalWeeksInFiscalQuarter() {
    // The extra week of a 53-week year sits in period 1, so quarter 1 has 14 weeks then. Every
    // other quarter always has 13.
    if (fiscalQuarter() == 1) {
      if (totalWeeksInFiscalYear() == 53)
        return 14;
      else  
        return 13;
    } else
      return 13;
  }

  /**
   * Method to get the total number of weeks in this fiscal period.
   * @return Integer representing the total number of weeks in this fiscal
   *         period.
   */
  public int totalWeeksInFiscalPeriod() {
    int p = fiscalPeriod();
    // m is p modulo 3; for example, p = 7 gives 7 - 6 = 1, a 4-week period. Each quarter runs
    // 4-4-5 weeks, and only period 1 takes the extra week of a 53-week year.
    int m = p - ((p/3)*3);
    if (m == 0) {
      return 5;   // period 3, 6, 9, or 12.
    } else {
      if (p==1) {
        if (totalWeeksInFiscalYear() == 53) 
          return 5; 
        else
          return 4;
      } else {
        return 4;
      }
    }
  }

  
  //
  // FUNCTIONS FOR RELATIVE LOCATION
  //
  // first day in fiscal year, fiscal season, fiscal quarter, fiscal period,
  // week
  // last day in fiscal year, fiscal season, fiscal quarter, fiscal period,
  // week
  //

  
  /**
   * Method to get the first day of the fiscal year for this date.
   * @return FiscalJanDecCalendar representing the first day of the fiscal year
   *         for this date.
   */
  public FiscalJanDecCalendar firstDayInFiscalYear() {
    // A Fiscal454Calendar period below 12 means this fiscal year began in the previous 454 year.
    // One day back from the 454 year start lands in that year's last period, whose first day is
    // the start of this fiscal year. In 454 period 12 the answer is that period's own start.
    Fiscal454Calendar fc = new Fiscal454Calendar(this);
    if (fc.fiscalPeriod() < 12) {
      Fiscal454Calendar temp = fc.firstDayInFiscalYear();
      temp.add(DATE, -1);
      return new FiscalJanDecCalendar(temp.firstDayInFiscalPeriod()); 
    } else {
      return new FiscalJanDecCalendar(fc.firstDayInFiscalPeriod());
    }
  }

  /**
   * Method to get the last day of the fiscal year for this date.
   * @return FiscalJanDecCalendar representing the last day of the fiscal year
   *         for this date.
   */  
  public FiscalJanDecCalendar lastDayInFiscalYear() {
    // Below 454 period 12 the fiscal year ends the day before the last 454 period starts. In
    // period 12 the date moves 35 days ahead and the method runs again on the result, repeating
    // until the moved date is no longer in 454 period 12.
    Fiscal454Calendar fc = new Fiscal454Calendar(this);
    if (fc.fiscalPeriod() < 12) {
      Fiscal454Calendar temp = fc.lastDayInFiscalYear().firstDayInFiscalPeriod();
      temp.add(DATE, -1);
      return new FiscalJanDecCalendar(temp);
    } else {
      fc.add(Calendar.DATE, 35);
      return (new FiscalJanDecCalendar(fc)).lastDayInFiscalYear(); 
    }
  }

  /**
   * Method to get the first day of the fiscal season for this date.
   * @return FiscalJanDecCalendar representing the first day of the fiscal
   *         season for this date.
   */
  public FiscalJanDecCalendar firstDayInFiscalSeason() {
    if (fiscalPeriod() <= 6) {
      return firstDayInFiscalYear();	
    } else {
      FiscalJanDecCalendar temp = lastDayInFiscalYear();
      // Counting back from the last day, 364 - 181 gives day 183 and 371 - 181 gives day 190. In
      // either case that is the first day of period 7, after a first half of 26 or 27 weeks.
      temp.add(DAY_OF_YEAR, -181);
      return temp;
    }
  }

  /**
   * Method to get the last day of the fiscal season for this date.
   * @return FiscalJanDecCalendar representing the last day of the fiscal
   *         season for this date.
   */
  public FiscalJanDecCalendar lastDayInFiscalSeason() {
    if (fiscalPeriod() <= 6) {
      FiscalJanDecCalendar temp = lastDayInFiscalYear();
      // 364 - 182 = 182 and 371 - 182 = 189, the last day of period 6 in a 52-week or 53-week
      // year.
      temp.add(DAY_OF_YEAR, -182);
      return temp;
    } else {
      return lastDayInFiscalYear();
    }
  }
  
  /**
   * Method to get the first day of the fiscal quarter for this date.
   * @return FiscalJanDecCalendar representing the first day of the fiscal
   *         quarter for this date.
   */
  public FiscalJanDecCalendar firstDayInFiscalQuarter() {
    FiscalJanDecCalendar tempDay = firstDayInFiscalYear();
    int day = dayInFiscalYear();
    int amt = 0;
    // Quarter starts are offsets from the first day of the fiscal year, and 91 days is 13 weeks.
    // In a 53-week year quarter 1 has 98 days, so each later quarter starts 7 days later: 98, 189,
    // 280.
    if (totalWeeksInFiscalYear() < 53) {
      if (day > 182) {
        if (day > 273) {
          amt = 273;     
        } else {
          amt = 182;
        }
      } else if (day > 91) {
        amt = 91;
      } else {
        amt = 0;
      }
    } else {
      // 53 week year
      if (day > 189) {
        if (day > 280) {
          amt = 280;
        } else {
          amt = 189;
        }
      } else if (day > 98) {
        amt = 98;
      } else {
        amt = 0;
      }
    }
    // add on DAY_OF_YEAR rolls into the next calendar year when needed, the same as DATE.
    tempDay.add(DAY_OF_YEAR, amt);
    return tempDay;
  }

  /**
   * Method to get the last day of the fiscal quarter for this date.
   * @return FiscalJanDecCalendar representing the last day of the fiscal
   *         quarter for this date.
   */
  public FiscalJanDecCalendar lastDayInFiscalQuarter() {
    FiscalJanDecCalendar tempDay = firstDayInFiscalYear();
    int day = dayInFiscalYear();
    int amt = 0;
    // Each offset is the next quarter's start minus one. The results land on days 91, 182, 273 and
    // 364, or on days 98, 189, 280 and 371 in a 53-week year.
    if (totalWeeksInFiscalYear() < 53) {
      if (day > 182) {
        if (day > 273) {
          amt = 363;    
        } else {
          amt = 272;
        }
      } else if (day > 91) {
        amt = 181;
      } else {
        amt = 90;
      }
    } else {
      // 53 week year
      if (day > 189) {
        if (day > 280) {
          amt = 370;
        } else {
          amt = 279;
        }
      } else if (day > 98) {
        amt = 188;
      } else {
        amt = 97;
      }
    }
    tempDay.add(DAY_OF_YEAR, amt);
    return tempDay;
  }

  /**
   * Method to get the first day of the fiscal period for this date.
   * @return FiscalJanDecCalendar representing the first day of the fiscal
   *         period for this date.
   */
  public FiscalJanDecCalendar firstDayInFiscalPeriod() {
    FiscalJanDecCalendar tempDay = firstDayInFiscalYear();
    int period = fiscalPeriod();
    int day = dayInFiscalYear();
    int amt = 0;
    // Taking off the 7 extra days of period 1 makes a 53-week year lay out like a 52-week one for
    // the steps below. The days are added back afterwards for every period except period 1.
    if (totalWeeksInFiscalYear() == 53) {
      // adjust for short first period in 53 week years.
      day = day - 7;
    }
    // Peels off whole halves (182 days) and quarters (91 days), then picks a week offset of 0, 28
    // or 56 within the quarter. Day 150 of a 52-week year: 91 is taken, leaving 59, which is over
    // 56, so the offset is 147 and the period starts on day 148.
    if (day > 182) {
      amt = amt + 182;
      day = day - 182;
    }
    if (day > 91) {
      amt = amt + 91;
      day = day - 91;
    }
    if (day > 56) {
      amt = amt + 56;
    } else if (day > 28) {
      amt = amt + 28;
    }		
    // Period 1 keeps offset 0, and every later period starts 7 days later because period 1 has 35
    // days. Day 36 of a 53-week year becomes 29 after the shift, gets offset 28, plus 7 makes 35,
    // so period 2 starts on day 36.
    if (totalWeeksInFiscalYear() == 53) {
      if (period != 1) 
        amt = amt + 7;  // adjust for short first period in 53 week years.
    }
    tempDay.add(DAY_OF_YEAR, amt);
    return tempDay;
  }

  /**
   * Method to get the last day of the fiscal period for this date.
   * @return FiscalJanDecCalendar representing the last day of the fiscal
   *         period for this date.
   */
  public FiscalJanDecCalendar lastDayInFiscalPeriod() {
    FiscalJanDecCalendar tempDay = firstDayInFiscalPeriod();
    // Counted from the period's first day: 27 days on for a 4-week period, 34 for a 5-week one.
    tempDay.add(DAY_OF_YEAR,(totalDaysInFiscalPeriod() - 1));
    return tempDay;
  }

  /**
   * Method to get the first day of the week for this date.
   * @return FiscalJanDecCalendar representing the first day of the week for
   *         this date.
   */
  public FiscalJanDecCalendar firstDayOfWeek() {
    // Weeks here always run Sunday to Saturday, whatever the locale's first day of week. A
    // Wednesday (4) moves 1 - 4 = -3 days.
    FiscalJanDecCalendar tempDay = (FiscalJanDecCalendar)this.clone();
    int daysOff = 1 - tempDay.get(DAY_OF_WEEK);
    tempDay.add(DAY_OF_WEEK, daysOff);
    return tempDay;
  }

  /**
   * Method to get the last day of the week for this date.
   * @return FiscalJanDecCalendar representing the last day of the week for
   *         this date.
   */  
  public FiscalJanDecCalendar lastDayOfWeek() {
    FiscalJanDecCalendar tempDay = (FiscalJanDecCalendar)this.clone();
    // Saturday is 7, so a Wednesday moves 3 days on and a Saturday stays put.
    int daysOff = 7 - tempDay.get(DAY_OF_WEEK);
    tempDay.add(DAY_OF_WEEK, daysOff);
    return tempDay;
  }

  
  //
  // NAMES
  //
  // Functions to return names for fiscal season, Gregorian month, fiscal
  // period
  // day of week, holiday (if one occurs today)
  //

  
  /**
   * Method to get the name of the season in which this date is located.
   * @return String representing the name of fiscal season.
   */
  public String nameOfFiscalSeason() {
    // Periods 1 to 6 are Spring, and 7 to 12 are Fall.
    if (fiscalPeriod() <= 6) {
      return "Spring";
    } else {
      return "Fall";
    } 
  }

  /**
   * Method to get the name of the calendar month in which this date is located.
   * @return String representing the name of the calendar month.
   */
  public String nameOfGregorianMonth() {
    return monthNames[get(MONTH)];
  }

  /**
   * Method to get the abbreviated name of the calendar month in which this
   * date is located.
   * @return String representing the abbreviated name of the calendar month.
   */	
  public String nameOfGregorianMonthAbbr() {
    // toUpperCase uses the default locale.
    return nameOfGregorianMonth().substring(0, 3).toUpperCase();
  }

  /**
   * Method to get the name of the fiscal period in which this date is located.
   * @return String representing the name of this fiscal period.
   */
  public String nameOfFiscalPeriod() {
    // Period 1 is named January and period 12 December, whatever calendar month the date falls in.
    return monthNames[fiscalPeriod() - 1];	// fiscalPeriod() returns 1-12
  }

  /**
   * Method to get the abbreviated name of the fiscal period in which this
   * date is located.
   * @return String representing the abbreviated name of the fiscal period.
   */	
  public String nameOfFiscalPeriodAbbr() {
    return nameOfFiscalPeriod().substring(0, 3).toUpperCase();
  }

  /**
   * Method to get the name of the day of the week for this date; 1 = Sunday,
   * 2 = Monday... 7 = Saturday.
   * @return String representing the name of the day of the week.
   */	
  public String nameOfDayOfWeek() {
    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so slot 0 of dowNames is never read.
    return dowNames[get(DAY_OF_WEEK)];
  }

  /**
   * Method to get the 3-letter abbreviation for the day of the week for this
   * date; 1 = Sunday, 2 = Monday... 7 = Saturday.
   * @return String representing the day of the day of the week in a three 
   *         letter abbreviation.
   */	
  public String nameOfDayOfWeekAbbr3() {
    return nameOfDayOfWeek().substring(0, 3).toUpperCase();
  }

  /**
   * Method to get the 2-letter abbreviation for the day of the week for this
   * date; 1 = Sunday, 2 = Monday... 7 = Saturday.
   * @return String representing the day of the day of the week in a two letter
   * abbreviation.
   */	
  public String nameOfDayOfWeekAbbr2() {
    return nameOfDayOfWeek().substring(0, 2).toUpperCase();
  }

  /**
   * Method to get the name of a holiday on this date, if one exists.
   * Observed days (a holiday shifted to a Friday or Monday) are included.
   * @return String representing the name of the holiday on this date, or an
   *         empty string if there is no holiday.
   */
  public String nameOfHoliday() {
    // The first matching test wins. January 1 is named on any day of the week, weekends included.
    if (get(MONTH) == 0 && get(DAY_OF_MONTH) == 1) {
      return NEW_YEARS_DAY;
    } else if (get(MONTH) == 11 && get(DAY_OF_MONTH) == 31  
        && get(DAY_OF_WEEK) == 6) {
      // Friday (6) December 31 is the observed day for a Saturday January 1, and Monday (2)
      // January 2 for a Sunday one. July 4 and December 25 below use the same Friday-before and
      // Monday-after pairs.
      return NEW_YEARS_DAY;
    } else if (get(MONTH) == 0 && get(DAY_OF_MONTH) == 2 
        && get(DAY_OF_WEEK) == 2) {
      return NEW_YEARS_DAY;
    } else if (((get(MONTH) == MARCH) || (get(MONTH) == APRIL)) 
        && (get(DAY_OF_WEEK) == 1) && isEaster()) {
      // Easter is always a Sunday in March or April, so these cheaper tests run before isEaster.
      return EASTER;
    } else if ((get(MONTH) == MAY) && (get(DAY_OF_WEEK) == 2) 
        && (get(DAY_OF_MONTH) > 24)) {
      // A Monday after May 24 is the last Monday of May.
      return MEMORIAL_DAY;
    } else if ((get(MONTH) == JULY) && (get(DAY_OF_MONTH) == 4)) {
      return FOURTH_OF_JULY;
    } else if ((get(MONTH) == JULY) && (get(DAY_OF_MONTH) == 3) 
        && (get(DAY_OF_WEEK) == 6)) {
      return FOURTH_OF_JULY;
    } else if ((get(MONTH) == JULY) && (get(DAY_OF_MONTH) == 5) 
        && (get(DAY_OF_WEEK) == 2)) {
      return FOURTH_OF_JULY;
    } else if ((get(MONTH) == SEPTEMBER) && (get(DAY_OF_WEEK) == 2) 
        && (get(DAY_OF_MONTH) < 8)) {
      // A Monday before the 8th is the first Monday of September.
      return LABOR_DAY;
    } else if ((get(MONTH) == NOVEMBER) && (get(DAY_OF_WEEK) == 5) 
        && (get(DAY_OF_MONTH) > 21) && (get(DAY_OF_MONTH) < 29)) {
      // A Thursday (5) from the 22nd to the 28th is the fourth Thursday of November.
      return THANKSGIVING;
    } else if ((get(MONTH) == DECEMBER) && (get(DAY_OF_MONTH) == 25)) {
      return CHRISTMAS;
    } else if ((get(MONTH) == DECEMBER) && (get(DAY_OF_MONTH) == 24) 
        && (get(DAY_OF_WEEK) == 6)) {
      return CHRISTMAS;
    } else if ((get(MONTH) == DECEMBER) && (get(DAY_OF_MONTH) == 26) 
        && (get(DAY_OF_WEEK) == 2)) {
      return CHRISTMAS;
    } else {
      return "";
    }
  }

  /**
   * This function returns only actual holidays, i.e. it ignores the observed
   * days on which a holiday falling on a weekend is taken.
   * @return true if this date is the actual date of a holiday.
   */
  public boolean isActualHoliday() {
    // The same rules as nameOfHoliday, without the Friday and Monday observed days.
    if ((get(MONTH) == JANUARY) && (get(DAY_OF_MONTH) == 1)) {
      return true;
    } else if (((get(MONTH) == MARCH) || (get(MONTH) == APRIL)) 
        && (get(DAY_OF_WEEK) == 1) && isEaster()) {
      return true;
    } else if ((get(MONTH) == MAY) && (get(DAY_OF_WEEK) == 2) 
        && (get(DAY_OF_MONTH) > 24)) {
      return true;
    } else if ((get(MONTH) == JULY) && (get(DAY_OF_MONTH) == 4)) {
      return true;
    } else if ((get(MONTH) == SEPTEMBER) && (get(DAY_OF_WEEK) == 2) 
        && (get(DAY_OF_MONTH) < 8)) {
      return true;
    } else if ((get(MONTH) == NOVEMBER) && (get(DAY_OF_WEEK) == 5) 
        && (get(DAY_OF_MONTH) > 21) && (get(DAY_OF_MONTH) < 29)) {
      return true;
    } else if ((get(MONTH) == DECEMBER) && (get(DAY_OF_MONTH) == 25)) {
      return true;
    } else {
      return false;
    }
    
  }
  
  public boolean isCorporateHoliday() {
    // A named holiday counts only on a weekday. Easter never does, a Saturday January 1 does not,
    // and its Friday December 31 observed day does.
    if (nameOfHoliday() != "" && get(DAY_OF_WEEK) != 7 && get(DAY_OF_WEEK) != 1) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isCorporateBusinessDay() {
    // Saturday (7) and Sunday (1) are never business days. A weekday is one unless it carries a
    // holiday name, observed days included.
    if (get(DAY_OF_WEEK) != 7 && get(DAY_OF_WEEK) != 1) {
      if (isCorporateHoliday()) {
        return false;
      } else {
        return true;
      }
    } else {
      return false;
    }
  }

  public boolean isStoreHoliday() {
    String holiday = nameOfHoliday();
    // The == tests compare references, so they hold only because nameOfHoliday returns these
    // constants themselves. Requiring isActualHoliday leaves out observed days, so a Friday
    // December 24 is not a store holiday.
    if ((holiday == EASTER || holiday == THANKSGIVING || holiday == CHRISTMAS) 
        && isActualHoliday()) {
      return true;
    } else {
      return false;
    }
  }

  //
  // Private method to check for easter.
  // Computes the Gregorian Easter Sunday of this year (month is 1-based).
  //
  private boolean isEaster() {
    int year = get(YEAR);
    // Years before 1582 always return false, so no Easter is found for them.
    if (year < 1582)
      return false;
    int cent = year / 100;
    int n = year - 19 * (year / 19);
    int k = (cent - 17) / 25;
    int i = cent - cent / 4 - (cent - k) / 3 + 19 * n + 15;
    i = i - 30 * (i / 30);
    i = i - (i / 28) * (1 - (i / 28) * (29 / (i + 1)) * ((21 - n) / 11));
    int j = year + year / 4 + i + 2 - cent + cent / 4;
    j = j - 7 * (j / 7);
    int p = i - j;
    // month comes out as 3 or 4, counted from 1. month / 4 is 0 for March and 1 for April, so day
    // is p + 28 in March and p - 3 in April.
    int month = 3 + (p + 40) / 44;
    int day = p + 28 - 31 * (month / 4);
    // month counts from 1 here, while MONTH counts from 0, hence month - 1.
    if ((get(MONTH) == month - 1) && (get(DAY_OF_MONTH) == day)) {
      return true;
    } else {
      return false;
    }
  }

  //
  // DIFFERENCING
  //
  // Functions for finding the difference between this date and a compare
  // date
  // in various units: period-month-year, week-month-year, day, day taking out
  // weekends
  //

  
  /**
   * Method to figure out the difference in periods between one FiscalJanDecCalendar
   * object, and this FiscalJanDecCalendar object.
   * (compareDate.periodDifference(this))
   * @param compareDate The FiscalJanDecCalendar object representing the date against
   *        which this date is compared.
   * @return Integer representing the difference in periods.
   */
  public int periodDifference(FiscalJanDecCalendar compareDate) {
    // Twelve periods per fiscal year. this in period 2 of year Y + 1 against compareDate in period
    // 11 of year Y gives 2 - 11 + 12 = 3. A null compareDate gives 0.
    int total = 0;
    if (compareDate == null)
      return 0;
    // 
    // First we get the difference in periods within the same year.
    //
    total = fiscalPeriod() - compareDate.fiscalPeriod();
    //
    // Now, if the year is different we have to add 
    // 12 * (this.year - compare.year)
    //
    if (fiscalYear() != compareDate.fiscalYear())
      total = total + 12 * (fiscalYear() - compareDate.fiscalYear());
    return total;
  }
  
  /**
   * Method to figure out the difference in weeks between one FiscalJanDecCalendar
   * object, and this FiscalJanDecCalendar object.
   * (compareDate.weekDifference(this))
   * @param compareDate The FiscalJanDecCalendar object representing the date against
   *        which this date is compared.
   * @return Integer representing the difference in weeks.
   */
  public int weekDifference(FiscalJanDecCalendar compareDate) {
    int total = 0;
    if (compareDate == null)
      return 0;
    //
    // We cannot use the same algorithm we use for periodDifference because
    // week count is thrown off a bit if there is a 53rd week.
    //
    // First we get the difference in weeks within the same year.
    //
    if (fiscalYear() == compareDate.fiscalYear()) {
      total = weekInFiscalYear() - compareDate.weekInFiscalYear();
    } else {
      //
      // Now let's do this by calculating total days difference between both dates.
      // Normalize to their Saturdays (days of week = 7).
      //
      long start = daysSinceBaseline(this) + (7 - get(DAY_OF_WEEK));
      long end = daysSinceBaseline(compareDate) + (7 - compareDate.get(DAY_OF_WEEK));
      total = (int)((start - end)/7);
    }
    return total;
  }
  
  /**
   * Method to get the difference in days between two FiscalJanDecCalendar
   * objects, in this case between this date and a compare date.
   * (compareDate.dayDifference(this))
   * @param compareDate The compare date.
   * @return int difference between this date and the compare date.
   */
  public int dayDifference(FiscalJanDecCalendar compareDate) {
    long result = 0;
    if (compareDate == null)
      return 0;
    // Within one year this is the exact day-of-year difference; across years it rests on the year
    // term of daysSinceBaseline.
    result = daysSinceBaseline(this) - daysSinceBaseline(compareDate);
    return (int)result;
  }

  /**
   * Method to get the number of days between this date and another date, with
   * weekends taken out.
   * @param compareDate A FiscalJanDecCalendar object representing a date against
   *        which this date is compared.
   * @return int representing the difference in business days between this 
   *         date and the passed date.
   */
  public int businessDayDifference(FiscalJanDecCalendar compareDate) {
    if (compareDate == null)
      return 0;
    int businessDays = 0;
    FiscalJanDecCalendar tempDate = (FiscalJanDecCalendar)compareDate.clone();
    // tempDate takes this date's time of day so the before and after loops stop exactly on this
    // date's calendar day. Otherwise a clock-time difference would run them one day further or
    // stop one day short.
    tempDate.set(HOUR_OF_DAY, this.get(HOUR_OF_DAY)); 
    tempDate.set(MINUTE, this.get(MINUTE)); 
    tempDate.set(SECOND, this.get(SECOND)); 
    tempDate.set(MILLISECOND, this.get(MILLISECOND)); 
    int yearA = get(YEAR);
    int yearB = compareDate.get(YEAR);
    int yearDiff = yearA - yearB;
    //
    // Return quick if too far apart - takes advantage of static arrays.
    //
    try {
      // For years more than one apart the count is split in three: this date against January 1 of
      // its own year, whole years taken from busDaysInYear for every year strictly between, and
      // December 31 of yearB against compareDate. Both recursive calls compare dates within one
      // year, so they take the day-by-day loop below.
      if (yearDiff > 1) {
        // starts at year B and goes to the year before year A.
        // Dec 31 of year B falls between the two partial counts; it counts only when it is a
        // business day.
        int quickTotal = new FiscalJanDecCalendar(yearB, 11, 31).isCorporateBusinessDay() ? 1 : 0;
        quickTotal = quickTotal + businessDayDifference(new FiscalJanDecCalendar(yearA, 0, 1));
        for (int i = yearB + 1; i < yearA; i++) {
          // busDaysInYear is indexed by the raw year number, so a year outside the table throws
          // here, and the catch below drops the partial total and falls through to the day-by-day
          // loop.
          quickTotal = quickTotal + busDaysInYear[i];
        }
        quickTotal = quickTotal 
          + (new FiscalJanDecCalendar(yearB, 11, 31)).businessDayDifference(compareDate);
        return quickTotal;
      } else if (yearDiff < -1) {
        // starts at year A and goes to the year before year B.
        int quickTotal = 0;
        // Mirror of the branch above: this date against December 31 of its own year, minus every
        // whole year strictly between, plus January 1 of yearB against compareDate.
        quickTotal = quickTotal + 
        businessDayDifference(new FiscalJanDecCalendar(yearA, 11, 31));
        for (int i = yearA + 1; i < yearB; i++) {
          quickTotal = quickTotal - busDaysInYear[i];
        }
        quickTotal = quickTotal 
          + (new FiscalJanDecCalendar(yearB, 0, 1)).businessDayDifference(compareDate);
        return quickTotal;
      }
    } catch (ArrayIndexOutOfBoundsException aioobe) {
      // Do nothing, just continue.
    }

    //
    // We go from the compare date to this date, counting each corporate
    // business day on the way.
    //
    if (tempDate.before(this)) {
      // going forwards
      // As soon as tempDate and this date are the same - we're done.
      while (tempDate.before(this)) {
        if (tempDate.isCorporateBusinessDay())
          businessDays = businessDays + 1;
        // Now increment temp by 1.
        tempDate.add(DATE, 1);
      }
    } else if (tempDate.after(this)) {
      // going backwards
      // As soon as tempDate and this date are the same - we're done.
      while (tempDate.after(this)) {
        if (tempDate.isCorporateBusinessDay())
          businessDays --;
        // Now decrement temp by 1.
        tempDate.add(DATE, -1);
      }
    }
    return businessDays;
  }

  /**
   * Moves this date in place. Each step moves at least one day and goes on until a corporate
   * business day, so +1 from a Friday lands on the next business day after it. 0 leaves the date
   * unchanged.
   */
  public void addBusinessDays(int days) {
    while (days > 0) {
      do {
        add(DATE, 1);
      } while (!isCorporateBusinessDay());
      days--;
    }
    while (days < 0) {
      do {
        add(DATE, -1);
      } while (!isCorporateBusinessDay());
      days++;
    }
  }
  
  //
  // FORMATTING
  //
  // Leveraging SimpleDateFormat and the getTime method to out put basic date
  // time info.
  //

  /**
   * Method to return the date in the format of mm/dd/yyyy.  A SimpleDateFormat
   * object prevents the need to instantiate new date objects in certain 
   * applications.
   * @return String representing the date in mm/dd/yyyy format.
   */
  public String formatDate() {
    // One formatter is created on first use and shared by every instance. It formats getTime() in
    // this calendar's zone.
    if (dateFormat == null) {
      dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    }
    dateFormat.setTimeZone(getTimeZone());
    return dateFormat.format(getTime());
  }

  /**
   * Method to return the date-time in the format of MM/dd/yyyy HH:mm:ss. A 
   * SimpleDateFormat object prevents the need to instantiate new date objects
   * in certain applications.
   * @return String representing the date-time in MM/dd/yyyy HH:mm:ss format.
   */
  public String formatDateTime() {
    // Shared like dateFormat and formatted in this calendar's zone; HH gives the hour as 00 to
    // 23.
    if (dateTimeFormat == null) {
      dateTimeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    }
    dateTimeFormat.setTimeZone(getTimeZone());
    return dateTimeFormat.format(getTime());
  }

  
  //
  // PRIVATE HELPER METHODS
  //

  /**
   * Method to return the approximate number of days from the start of 1901
   * to the given date.
   * @param fc The date to which the number of days will be calculated.
   * @return Long representing the number of days since the baseline.
   */
  private long daysSinceBaseline(FiscalJanDecCalendar fc) {
    // Truncating the product gives 0 for 1901, 365 for 1902, 1095 for 1904 and 1461 for 1905, so
    // the 366-day step follows every fourth year. Differences between two dates are only as exact
    // as that pattern. Years before 1901 give negative products, truncated toward zero.
    long days = (long)((fc.get(YEAR) - 1901) * 365.25);
    days = days + (long)fc.get(DAY_OF_YEAR);
    return days;
  }
  
  //
  // DATA
  //
  // Shared date formats, name tables, month lengths and business days per
  // year (indexed by year).
  //

  private static SimpleDateFormat dateFormat = null;
  private static SimpleDateFormat dateTimeFormat = null;
  private static final String[] dowNames = { "Undefined", "Sunday", "Monday",
    "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
  private static final String[] monthNames = { "January", "February", "March",
    "April", "May", "June", "July", "August", "September", "October",
    "November", "December" };
  /**
   * February is listed as 28; totalDaysInGregorianMonth returns 29 itself in leap years.
   */
  private static final int[] maxMonthDays = { 31, 28, 31, 30, 31, 30, 31, 31,
    30, 31, 30, 31 };
  /**
   * Indexed by the calendar year number itself, not by an offset from a first year.
   */
  private static final int[] busDaysInYear = {255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254,
    255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254,
    255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255,
    255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256,
    255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254,
    255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254,
    255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255,
    255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256,
    255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254,
    255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254,
    255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255,
    255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256,
    255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254,
    255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254,
    255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255,
    255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256,
    255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254,
    255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254,
    255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255,
    255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256,
    255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254,
    255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254,
    255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255,
    255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256,
    255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254,
    255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254,
    255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255,
    255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256,
    255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254,
    255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254,
    255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255,
    255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256,
    255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254,
    255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254,
    255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255,
    255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256,
    255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254,
    255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254,
    255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255,
    255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256,
    255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254,
    255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254,
    255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255,
    255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256,
    255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254,
    255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254,
    255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255,
    255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256,
    255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254,
    255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254,
    255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255,
    255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256,
    255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254,
    255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254,
    255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255,
    255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256,
    255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254,
    255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254,
    255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255,
    255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256,
    255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254,
    255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254,
    255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255,
    255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256,
    255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254,
    255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254,
    255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255,
    255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256,
    255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254,
    255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254,
    255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255,
    255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256,
    255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254,
    255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254,
    255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255,
    255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 248, 255, 255, 255, 255, 255, 255,
    254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255,
    254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255,
    255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254,
    256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255,
    254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255,
    254, 255, 255, 255, 255, 255, 254, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255,
    255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255,
    255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255,
    255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255,
    255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255,
    255, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254,
    255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256,
    254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255,
    255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254,
    255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 255, 255, 255, 255,
    255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256,
    255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255,
    255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255,
    254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255,
    255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256,
    255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255,
    255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255,
    254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255,
    255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256,
    255, 254, 255, 255, 255, 255, 255, 254, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254,
    255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254,
    255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255,
    255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256,
    255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254,
    255, 255, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255,
    254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255,
    256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255,
    255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255,
    254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 255, 255, 255,
    255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255,
    256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255,
    255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254,
    255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255,
    255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255,
    256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255,
    255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254,
    255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255,
    255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255,
    256, 255, 254, 255, 255, 255, 255, 255, 254, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255,
    254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255,
    254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255,
    255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254,
    256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255,
    254, 255, 255, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255,
    255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255,
    255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255,
    255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255,
    255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 255, 255,
    255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254,
    255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254,
    255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256,
    254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255,
    255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254,
    255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254,
    255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 255, 256,
    254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254, 255, 256, 255, 254, 255, 255, 255,
    255, 255, 255, 254, 255, 255, 256, 254, 255, 254, 256, 255, 255, 254, 255, 255, 255, 255, 255, 255, 254,
    255, 256, 255, 254, 255, 255, 255, 255, 255, 254, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255,
    255, 254, 255};
  
  /**
   * nameOfHoliday returns these exact references, and isStoreHoliday compares them with ==.
   */
  public final static String NEW_YEARS_DAY = "New Years Day";
  public final static String EASTER = "Easter";
  public final static String MEMORIAL_DAY = "Memorial Day";
  public final static String FOURTH_OF_JULY = "Fourth of July";
  public final static String LABOR_DAY = "Labor Day";
  public final static String THANKSGIVING = "Thanksgiving";
  public final static String CHRISTMAS = "Christmas Day";
  

}
