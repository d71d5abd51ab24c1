/*
 * Extends GregorianCalendar with a 4-5-4 fiscal calendar. Each fiscal year starts on a Sunday
 * between January 29 and February 4 and ends on the Saturday before the next year's start, so it
 * spans 364 or 371 days. Quarter, period and week positions all come from dayInFiscalYear, which
 * subtracts the fiscal-year start from this date using daysSinceBaseline. The first-day and
 * last-day helpers shift a clone, so the receiver is left unchanged; only addBusinessDays moves
 * this calendar. Holiday checks read month, date and weekday fields, and business-day counting
 * builds on isCorporateBusinessDay, with a per-year table shortcut when the dates are more than
 * one calendar year apart.
 */
package com.melvivex.is.co.calendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Quarters are 91 days, split into periods of 4, 5 and 4 weeks. In a 371-day year the extra week
 * falls at the end of period 12 and quarter 4.
 */
public class Fiscal454Calendar extends GregorianCalendar {
    public Fiscal454Calendar() {
	super();
    }

    public Fiscal454Calendar(TimeZone zone) {
	super(zone);
    }

    public Fiscal454Calendar(Locale aLocale) {
	super(aLocale);
    }

    public Fiscal454Calendar(TimeZone zone, Locale aLocale) {
	super(zone, aLocale);
    }

    /**
     * Month is zero-based as in Calendar, so 0 is January; time of day is midnight.
     */
    public Fiscal454Calendar(int year, int month, int date) {
	super(year, month, date);
    }

    public Fiscal454Calendar(int year, int month, int date, int hour, int minute) {
	super(year, month, date, hour, minute);
    }

    /**
     * Fields are read in the source's zone and set again in this calendar's default zone, so the
     * wall-clock values match but the instant can differ when the zones differ; the second-level
     * constructor leaves milliseconds at zero, so they are copied separately.
     */
    public Fiscal454Calendar(GregorianCalendar gregorianCalendar) {
	super(gregorianCalendar.get(Calendar.YEAR),
	      gregorianCalendar.get(Calendar.MONTH),
	      gregorianCalendar.get(Calendar.DATE),
	      gregorianCalendar.get(Calendar.HOUR_OF_DAY),
	      gregorianCalendar.get(Calendar.MINUTE),
	      gregorianCalendar.get(Calendar.SECOND));
	   set(Calendar.MILLISECOND, gregorianCalendar.get(Calendar.MILLISECOND));
    }

    /* GET METHODS - Fiscal Year, Quarter, Identifiers */

    public int fiscalYear() {
	// Returns the calendar year of the starting Sunday; for example, January 15 2024 comes before
	// that year's start, so it belongs to the fiscal year that began in early 2023 and this
	// returns 2023.
	return firstDayInFiscalYear().get(Calendar.YEAR);
    }

    public int fiscalQuarter() {
	// Adding 90 before dividing by 91 rounds up, so days 1-91 give 1, 92-182 give 2, and so on;
	// days 365-371 of a 53-week year give 5, which the cap folds into quarter 4.
	int qtr = (dayInFiscalYear()+(91-1)) / 91;
	if (qtr > 4)
	    qtr = 4;
	return qtr;
    }

    public int fiscalPeriod() {
	int day = dayInFiscalYear();
	int prd = 1;
	// Drops whole half-years and then whole quarters, leaving a day of 1-91 within the quarter,
	// which maps to 28, 35 and 28 days; day 200 gives period 7 with day 18 left, and day 371 gives
	// 7, then 10, then day 98 gives period 12.
	if (day > 182) {
	    prd+=6;
	    day-=182;
	    }

	if (day > 91) {
	    prd+=3;
	    day-=91;
	    }

	if (day > 63) {
	    prd+=2;
	    }
	else if (day > 28) {
	    prd+=1;
	    }

	return prd;
	}

    public int dayInFiscalYear() {
	// Both ends use the same baseline formula, so only their difference matters; the start day
	// itself gives 1.
	long start = daysSinceBaseline(firstDayInFiscalYear());
	long end   = daysSinceBaseline(this);

	return (int)((end-start) + 1);
	}

    public int weekInFiscalYear() {
	// Rounds up so days 1-7 are week 1; day 371 gives week 53.
	return (dayInFiscalYear()+6) / 7;
	}

    public int weekInFiscalQuarter() {
	long start = daysSinceBaseline(this);
	long end   = daysSinceBaseline(firstDayInFiscalQuarter());

	// Whole-week gap from the quarter's first Sunday plus one, so the quarter's first seven days
	// are week 1.
	return (int)((start-end) / 7) + 1;
	}

    public int weekInFiscalPeriod() {
	long start = daysSinceBaseline(this);
	long end   = daysSinceBaseline(firstDayInFiscalPeriod());

	return (int)((start-end) / 7) + 1;
	}

    /**
     * The first and last days are always a Sunday and a Saturday, so the result is 364 or 371.
     */
    public int totalDaysInFiscalYear() {
	long start = daysSinceBaseline(firstDayInFiscalYear());
	long end   = daysSinceBaseline(lastDayInFiscalYear());

	return (int)((end-start) + 1);
    }

    public int totalDaysInFiscalPeriod() {
        int period = fiscalPeriod();

        if (period == 12) {
            if (totalWeeksInFiscalYear() == 53)
                return 35;
        } else {
            // period % 3 == 2 picks the middle period of each quarter (2, 5, 8, 11), which is the
            // five-week one; period 12 is five weeks only in a 53-week year.
            int value = period - ((period/3)*3);
            if (value == 2)
                return 35;
        }
        return 28;
    }

    public int totalDaysInGregorianMonth() {
        // isLeapYear comes from GregorianCalendar; the table holds non-leap lengths indexed by the
        // zero-based month.
        if ((get(Calendar.MONTH) == Calendar.FEBRUARY) && isLeapYear(get(Calendar.YEAR)))
            return 29;
        return maxMonthDays[get(Calendar.MONTH)];
    }

    public int totalWeeksInFiscalYear() {
	// 364 / 7 = 52 and 371 / 7 = 53, so this is either 52 or 53.
	return totalDaysInFiscalYear() / 7;
    }

    public int totalWeeksInFiscalQuarter() {
	// Only quarter 4 can carry the 53rd week.
	if (fiscalQuarter() == 4 && totalWeeksInFiscalYear() == 53)
	    return 14;
	return 13;
    }

    public int totalWeeksInFiscalPeriod() {
	int period = fiscalPeriod();

	// Same middle-period rule as totalDaysInFiscalPeriod, expressed in weeks.
	int value = period - ((period/3)*3);
	if (value == 2)
	    return 5;

	if (period == 12 && totalWeeksInFiscalYear() == 53)
	    return 5;
	return 4;
    }

    /* Fiscal/Gregorian Day Helper Methods */

    public Fiscal454Calendar firstDayInFiscalYear() {
	// The clone keeps this calendar's zone and time of day, and only its date fields are set
	// below, so before() compares instants at the same clock time and a moment on the start Sunday
	// counts as inside the new year.
	Fiscal454Calendar fc = (Fiscal454Calendar)clone();

	// Set date to be closest Sunday to January 31st
	int year = get(Calendar.YEAR);
	fc.set(year, 0, 31);
	findClosestSunday(fc);
	// If this date falls before this calendar year's start Sunday, it belongs to the fiscal year
	// that started in the previous calendar year.
	if (before(fc)) {
	    fc.set(year-1, 0, 31);
	    findClosestSunday(fc);
	    if (before(fc)) {
		fc.set(year-2, 0, 31);
		findClosestSunday(fc);
	    }
	}

	return fc;
    }

    /* Finds the Sunday which starts the week nearest January 31st for the given year */
    private void findClosestSunday(Fiscal454Calendar fiscalCalendar) {
	int amount = 0;
	int dow = fiscalCalendar.get(Calendar.DAY_OF_WEEK);

	// Sunday stays put; Monday and Tuesday move back 1 or 2 days; Wednesday through Saturday move
	// forward 4 down to 1 day. For example, a Wednesday January 31 becomes Sunday February 4, and
	// a Tuesday becomes Sunday January 29.
	if (dow != 1) {
	    if (dow < 4) {
		amount = 1 - dow;
	    } else {
		amount = 8 - dow;
	    }
	}
	fiscalCalendar.add(Calendar.DATE, amount);
    }

    public Fiscal454Calendar lastDayInFiscalYear() {
	Fiscal454Calendar fc = (Fiscal454Calendar)clone();

	// Set date to be closest Saturday to January 31st
	int year = get(Calendar.YEAR);
	fc.set(year, 0, 31);
	findClosestSaturday(fc);

	// If this date is past this year's closing Saturday, the fiscal year ends at next year's one;
	// a moment on that Saturday itself is not after it and stays in the current year.
	if (getTime().after(fc.getTime())) {
	    fc.set(year+1, 0, 31);
	    findClosestSaturday(fc);
	}

	return fc;
    }

    /* Finds the Saturday which ends the week nearest January 31st for the given year */
    private void findClosestSaturday(Fiscal454Calendar fiscalCalendar) {
	int amount = 0;
	int dow = fiscalCalendar.get(Calendar.DAY_OF_WEEK);

	// Sunday through Tuesday move back 1-3 days and Wednesday through Friday move forward 3-1
	// days, so for each year the Saturday is always the day before the Sunday findClosestSunday
	// picks, between January 28 and February 3.
	if (dow != 7) {
	    if (dow < 4) {
		amount = 0 - dow;
	    } else {
		amount = 7 - dow;
	    }
	}
	fiscalCalendar.add(Calendar.DATE, amount);
    }

    public Fiscal454Calendar firstDayInFiscalSeason() {
	if (fiscalPeriod() <= 6) {
	    return firstDayInFiscalYear();
	}

	Fiscal454Calendar temp = firstDayInFiscalYear();
	// 182 days is 26 weeks, or six periods; adding via DAY_OF_YEAR moves by days and rolls over
	// into the next calendar year when needed.
	temp.add(Calendar.DAY_OF_YEAR, 182);
	return temp;
    }

    public Fiscal454Calendar lastDayInFiscalSeason() {
	if (fiscalPeriod() <= 6) {
	    Fiscal454Calendar temp = firstDayInFiscalYear();
	    // Offset 181 is day 182, the last day of period 6.
	    temp.add(Calendar.DAY_OF_YEAR, 181);
	    return temp;
	}

	return lastDayInFiscalYear();
    }

    public Fiscal454Calendar firstDayInFiscalQuarter() {
	Fiscal454Calendar tempDay = firstDayInFiscalYear();

	int day = dayInFiscalYear();
	int amt = 0;
	// Quarter starts are offsets 0, 91, 182 and 273; days 365-371 are above 273, so they stay in
	// quarter 4.
	if (day > 182) {
	    if (day > 273)
		amt = 273;
	    else
		amt = 182;
	} else if (day > 91) {
	    amt = 91;
	} else {
	    amt = 0;
	}

	tempDay.add(Calendar.DAY_OF_YEAR, amt);

	return tempDay;
    }

    public Fiscal454Calendar lastDayInFiscalQuarter() {
	Fiscal454Calendar tempDay = firstDayInFiscalYear();

	int day = dayInFiscalYear();
	int amt = 0;

	if (day > 182) {
	    if (day > 273) {
		// Quarter 4 runs to the fiscal year's last day, so it is 14 weeks in a 371-day year.
		amt = totalDaysInFiscalYear()-1;
	    } else {
		amt = 272;
	    }
	} else if (day > 91) {
	    amt = 181;
	} else {
	    amt = 90;
	}

	tempDay.add(Calendar.DAY_OF_YEAR, amt);

	return tempDay;
    }

    public Fiscal454Calendar firstDayInFiscalPeriod() {
	Fiscal454Calendar tempDay = firstDayInFiscalYear();
	int day = dayInFiscalYear();

	int amt = 0;
	// Mirrors fiscalPeriod but adds day offsets instead of period counts; day 200 leaves amt 182
	// and day 18, so the period begins on fiscal day 183.
	if (day > 182) {
	    amt+=182;
	    day-=182;
	    }

	if (day > 91) {
	    amt+=91;
	    day-=91;
	    }

	if (day > 63) {
	    amt+=63;
	    }
	else if (day > 28) {
	    amt+=28;
	    }

	tempDay.add(Calendar.DAY_OF_YEAR, amt);

	return tempDay;
	}

    public Fiscal454Calendar lastDayInFiscalPeriod() {
	int period = fiscalPeriod();

	// Period 12 takes the fiscal year's end directly, so its length is 28 or 35 days to match the
	// year.
	if (period == 12)
	    return lastDayInFiscalYear();

	Fiscal454Calendar tempDay = firstDayInFiscalPeriod();
	int value = period - ((period/3)*3);

	// Offsets 34 and 27 land on the last Saturday of a 35-day or 28-day period.
	if (value == 2) {
	    // 5 week period
	    tempDay.add(Calendar.DAY_OF_YEAR, 34);
	} else {
	    // 4 week period
	    tempDay.add(Calendar.DAY_OF_YEAR, 27);
	}

	return tempDay;
    }

    public Fiscal454Calendar firstDayOfWeek() {
	Fiscal454Calendar tempDay = (Fiscal454Calendar)clone();
	// SUNDAY is 1, so a Wednesday (4) moves back 3 days; adding to DAY_OF_WEEK shifts by whole
	// days and can cross month or year boundaries.
	int daysOff = Calendar.SUNDAY - get(Calendar.DAY_OF_WEEK);
	tempDay.add(Calendar.DAY_OF_WEEK, daysOff);
	return tempDay;
    }

    public Fiscal454Calendar lastDayOfWeek() {
	Fiscal454Calendar tempDay = (Fiscal454Calendar)clone();
	// SATURDAY is 7, so a Wednesday moves forward 3 days.
	int daysOff = Calendar.SATURDAY - get(Calendar.DAY_OF_WEEK);
	tempDay.add(Calendar.DAY_OF_WEEK, daysOff);
	return tempDay;
    }

    /* Gets */

    public String nameOfFiscalSeason() {
	// Periods 1-6 make up the first 182 days, the same split that firstDayInFiscalSeason uses.
	if (fiscalPeriod() <= 6)
	    return "Spring";
        return "Fall";
    }

    public String nameOfGregorianMonth() {
	return monthNames[get(Calendar.MONTH)];
    }

    public String nameOfGregorianMonthAbbr() {
	// Takes the first three letters and upper-cases them, for example "FEB".
	return nameOfGregorianMonth().substring(0, 3).toUpperCase();
    }

    public String nameOfFiscalPeriod() {
	// Indexes by the period number rather than period minus one, so period 1 reads "February" and
	// period 12 reads the thirteenth entry, "January".
	return monthNames[fiscalPeriod()];
    }

    public String nameOfFiscalPeriodAbbr() {
	return nameOfFiscalPeriod().substring(0, 3).toUpperCase();
    }

    public String nameOfDayOfWeek() {
	// DAY_OF_WEEK runs from 1 for Sunday to 7, so index 0 is never used.
	return dowNames[get(Calendar.DAY_OF_WEEK)];
    }

    public String nameOfDayOfWeekAbbr2() {
	// Two upper-case letters, for example "SU"; the three-letter form below gives "SUN".
	return nameOfDayOfWeek().substring(0, 2).toUpperCase();
    }

    public String nameOfDayOfWeekAbbr3() {
	return nameOfDayOfWeek().substring(0, 3).toUpperCase();
    }

    /**
     * Returns one of the holiday constants or an empty string. Fixed-date holidays that fall on a
     * weekend are also reported on the Friday before or the Monday after.
     */
    public String nameOfHoliday() {
	// Check first so if the 1st falls on Sat or Sun, it can get checked again
	if (get(Calendar.MONTH) == Calendar.JANUARY && get(Calendar.DATE) == 1)
	    return NEW_YEARS_DAY;

	// New Years Day - observed on Friday Dec 31st or Monday Jan 2nd
	if ((get(Calendar.MONTH) == Calendar.DECEMBER && get(Calendar.DATE) == 31 &&
	     get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) ||
	    (get(Calendar.MONTH) == Calendar.JANUARY && get(Calendar.DATE) == 2 &&
	     get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY)) {
	    return NEW_YEARS_DAY;
	}

	// March or April Easter
	if (((get(Calendar.MONTH) == Calendar.MARCH)||(get(Calendar.MONTH) == Calendar.APRIL)) &&
	    (get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) && isEaster()) {
	    return EASTER;
	}

	// Memorial Day
	if (get(Calendar.MONTH) == Calendar.MAY &&
	    get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY &&
	    get(Calendar.DATE) > (31-7)) {
	    // In a 31-day May, a Monday dated 25 or later is the last Monday of the month.
	    return MEMORIAL_DAY;
	}

	// Fourth of July
	if (get(Calendar.MONTH) == Calendar.JULY) {
	    // July 4 itself, or the Friday July 3 or Monday July 5 when the Fourth falls on a weekend.
	    if (((get(Calendar.DATE) == 4) ||
		((get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY &&
		  (get(Calendar.DATE) == 3)))) ||
		get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY &&
		(get(Calendar.DATE) == 5)) {
		return FOURTH_OF_JULY;
	    }
	}

	// Labor Day
	if (get(Calendar.MONTH) == Calendar.SEPTEMBER &&
	    get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY &&
	    get(Calendar.DATE) < 8) {
	    // A Monday dated 1-7 is the first Monday of September.
	    return LABOR_DAY;
	}


	// Thanksgiving Day
	if (get(Calendar.MONTH) == Calendar.NOVEMBER &&
	    get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY &&
	    get(Calendar.DATE) > 21 &&
	    get(Calendar.DATE) < 29) {
	    // A Thursday dated 22-28 is the fourth Thursday of November.
	    return THANKSGIVING;
	}

	// Christmas Day
	if (get(Calendar.MONTH) == Calendar.DECEMBER) {
	    // Monday December 26 and Friday December 24 are the weekend shifts, checked before the
	    // plain December 25 test.
	    if (((get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) &&
		 (get(Calendar.DATE) == 26)) ||
		((get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) &&
		 (get(Calendar.DATE) == 24))) {
		return CHRISTMAS;
		}
	    if (get(Calendar.DATE) == 25)
		return CHRISTMAS;
	}

	// Callers treat the empty string as "no holiday".
	return "";
	}

    /**
     * Same holidays as nameOfHoliday, but only on the actual date: the observed Friday and Monday
     * shifts for New Year, July 4 and Christmas return false here.
     */
    public boolean isActualHoliday() {
        // Check first so if the 1st falls on Sat or Sun, it will show
        if (get(Calendar.MONTH) == Calendar.JANUARY && get(Calendar.DATE) == 1)
            return true;

        // March or April Easter
        if (((get(Calendar.MONTH) == Calendar.MARCH)||(get(Calendar.MONTH) == Calendar.APRIL)) &&
            (get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) && isEaster()) {
            return true;
            }

        // Memorial Day
        if (get(Calendar.MONTH) == Calendar.MAY &&
            get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY &&
            get(Calendar.DATE) > (31-7)) {
            return true;
        }

        // Fourth of July
       if (get(Calendar.MONTH) == Calendar.JULY &&
            (get(Calendar.DATE) == 4))
            return true;

        // Labor Day
        if (get(Calendar.MONTH) == Calendar.SEPTEMBER &&
            get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY &&
            get(Calendar.DATE) < 8) {
            return true;
        }


        // Thanksgiving Day
        if (get(Calendar.MONTH) == Calendar.NOVEMBER &&
            get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY &&
            get(Calendar.DATE) > 21 &&
            get(Calendar.DATE) < 29) {
                return true;
            }

        // Christmas Day
        if (get(Calendar.MONTH) == Calendar.DECEMBER &&
            (get(Calendar.DATE) == 25)) {
                return true;
            }

        return false;
        }

    public boolean isCorporateHoliday() {
	// A holiday counts only on a weekday, so a Saturday or Sunday holiday is not corporate here;
	// its weekday observed date is matched separately by nameOfHoliday.
	String holiday = nameOfHoliday();

	if ( ((holiday != "") &&
              (get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) &&
              (get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY)))
	    return true;
	else
	    return false;
    }

    public boolean isCorporateBusinessDay() {
	// Weekends are never business days; weekdays are business days unless they are a corporate
	// holiday.
	if ((get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) &&
	    (get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY))
	{
	    if (isCorporateHoliday())
		return false;
	    else
		return true;
	} else
	    return false;
    }

    public boolean isStoreHoliday() {
	String holiday = nameOfHoliday();

	// The == checks compare against the very constant references that nameOfHoliday returns.
	// Requiring isActualHoliday drops an observed Christmas on December 24 or 26, so only Easter,
	// Thanksgiving and Christmas on their real dates count.
	if ((holiday == EASTER || holiday == THANKSGIVING || holiday == CHRISTMAS) &&
	    (isActualHoliday()))
	    return true;
	else
	    return false;
    }

    private boolean isEaster() {
	// Computes the Gregorian Easter Sunday for the year and compares it to this date
	int n, k, i, j, p, centuries, day;
	int year = get(Calendar.YEAR);
	int month=0;

	// Years before 1582 are never treated as Easter.
	if (year < 1582)
	    return false;

	centuries = year/100;

	n = year-19*(year/19);
	k = (centuries-17)/25;
	i = centuries-(centuries/4)-(centuries-k)/3+19*n+15;
	i = i-30*(i/30);
	i = i-(i/28)*(1-(i/28)*(29/(i+1))*((21-n)/11));
	j = year+year/4+i+2-centuries+(centuries/4);
	j = j-7*(j/7);
	p = i-j;

	// month comes out as 3 or 4 (March or April). For 2024: n=10, i=4, j=1, p=3, so month = 3 +
	// 43/44 = 3 and day = 3 + 28 = 31, giving March 31. The month - 1 below converts to Calendar's
	// zero-based month.
	month = 3+(p+40)/44;
	day=p+28-31*(month/4);

	if (get(Calendar.MONTH) == month-1 && get(Calendar.DATE) == day)
	    return true;
	else
	    return false;
    }

    /**
     * Returns 0 for a null compareDate. The period gap plus 12 per fiscal year of difference; for
     * fiscal 2024 period 2 against fiscal 2023 period 11: 2 - 11 + 12 = 3. The result is positive
     * when this date is later.
     */
    public int periodDifference(Fiscal454Calendar compareDate) {
	if (compareDate == null)
	    return 0;

	int total=0;
	total = fiscalPeriod()-compareDate.fiscalPeriod();

	if (fiscalYear() != compareDate.fiscalYear()) {
	    total+=((fiscalYear()-compareDate.fiscalYear())*12);
	}
	return total;
    }

    public int weekDifference(Fiscal454Calendar compareDate) {
	if (compareDate == null)
	    return 0;

	int total = 0;

	// Within one fiscal year, fiscal week numbers are subtracted directly.
	if (fiscalYear() == compareDate.fiscalYear()) {
	    total = weekInFiscalYear()-compareDate.weekInFiscalYear();
	} else {
	    // Across fiscal years, each date is first moved to the Saturday ending its week, so the
	    // gap is an exact multiple of 7 and the division counts whole weeks.
	    long start = daysSinceBaseline(this) + (Calendar.SATURDAY - get(Calendar.DAY_OF_WEEK));
	    long end = daysSinceBaseline(compareDate) + (Calendar.SATURDAY - compareDate.get(Calendar.DAY_OF_WEEK));

	    total = (int)((start-end) / 7);
	}

	return total;
    }

    public int dayDifference(Fiscal454Calendar compareDate) {
	if (compareDate == null)
	    return 0;

        // Ignores time of day; the result is positive when this date is later.
        long result = daysSinceBaseline(this)-daysSinceBaseline(compareDate);
        return (int)result;
    }

    /**
     * Returns 0 for a null compareDate. Counts business days from compareDate's day up to but not
     * including this date's day: positive when this date is later, negative when earlier. For
     * example, Monday to Wednesday of a holiday-free week gives 2, and the reverse gives -2.
     */
    public int businessDayDifference(Fiscal454Calendar compareDate) {
	if (compareDate == null)
	    return 0;

	int businessDays = 0;
	Fiscal454Calendar tempDate = (Fiscal454Calendar)compareDate.clone();

	// Copying this date's time of day onto the walker means before() and after() stop exactly when
	// the calendar dates match.
	tempDate.set(Calendar.HOUR_OF_DAY, get(Calendar.HOUR_OF_DAY));
	tempDate.set(Calendar.MINUTE, get(Calendar.MINUTE));
	tempDate.set(Calendar.SECOND, get(Calendar.SECOND));
	tempDate.set(Calendar.MILLISECOND, get(Calendar.MILLISECOND));

        int yearA=get(Calendar.YEAR);
        int yearB=compareDate.get(Calendar.YEAR);
        int yearDiff=yearA-yearB;

        try {
            // More than one calendar year apart: the span is split into two partial counts that
            // each stay within one year (so the recursive calls walk day by day), plus whole years
            // read from the table.
            if (yearDiff > 1) {
                // Dec 31 of year B falls between the two partial counts; it counts only when it is a
                // business day.
                int quickTotal=new Fiscal454Calendar(yearB,Calendar.DECEMBER,31).isCorporateBusinessDay() ? 1 : 0;
                quickTotal+=businessDayDifference(new Fiscal454Calendar(yearA,Calendar.JANUARY,1));
                for (int i=yearB + 1;i<yearA;i++)
                    quickTotal+=busDaysInYear[i];
                quickTotal+=new Fiscal454Calendar(yearB,Calendar.DECEMBER,31)
                        .businessDayDifference(compareDate);
                return quickTotal;
            } else if (yearDiff < -1) {
                int quickTotal=0;
                quickTotal+=businessDayDifference(new Fiscal454Calendar(yearA,Calendar.DECEMBER,31));
                for (int i=yearA + 1;i<yearB;i++)
                    quickTotal-=busDaysInYear[i];
                quickTotal+=new Fiscal454Calendar(yearB,Calendar.JANUARY,1)
                        .businessDayDifference(compareDate);
                return quickTotal;
            }
        } catch (ArrayIndexOutOfBoundsException aioobe) {
            // Year outside the precalculated table; count day by day instead
        }

	// Walks one day at a time, so the cost grows with the span; differences of at most one
	// calendar year, and years past the table, always take this path.
	if (tempDate.before(this))
	    while (tempDate.before(this)) {
		if (tempDate.isCorporateBusinessDay()) businessDays++;
		tempDate.add(Calendar.DATE, 1);
	    }
	else if (tempDate.after(this))
	    while (tempDate.after(this)) {
		if (tempDate.isCorporateBusinessDay())
		    businessDays--;

		tempDate.add(Calendar.DATE, -1);
	    }

	return businessDays;
    }

    /**
     * Moves this calendar in place. Each step advances at least one day and keeps going until it
     * reaches a business day, so any nonzero count ends on a business day; 0 leaves the date
     * unchanged even on a weekend.
     */
    public void addBusinessDays(int days) {
	while (days > 0) {
	    do {
	        add(Calendar.DATE, 1);
	    } while (!isCorporateBusinessDay());
	    days--;
	}

	while (days < 0) {
	    do {
	        add(Calendar.DATE, -1);
	    } while (!isCorporateBusinessDay());
	    days++;
	}
    }

    /**
     * The formatter is created once and shared by all instances; its zone is reset on each call
     * because each calendar may carry a different zone.
     */
    public String formatDate() {
	if (dateFormat == null)
	    dateFormat = new SimpleDateFormat("MM/dd/yyyy");

	dateFormat.setTimeZone(getTimeZone());
	return dateFormat.format(getTime());
    }

    public String formatDateTime() {
	if (dateTimeFormat == null)
	    dateTimeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

	dateTimeFormat.setTimeZone(getTimeZone());
	return dateTimeFormat.format(getTime());
    }

    /**
     * (year - 1901) * 365.25 truncated gives 44560 for 2023, 44925 for 2024 and 45291 for 2025, so
     * consecutive years differ by 365 or 366, with 366 after each year divisible by 4. Differences
     * between two results are day counts for dates from 1901 through 2099; the absolute value has
     * no meaning of its own.
     */
    private long daysSinceBaseline(Fiscal454Calendar fc) {
        // Number of days to add depends on the year, so calculate it
        long days = (long)((fc.get(Calendar.YEAR)-1901)*365.25)  + fc.get(Calendar.DAY_OF_YEAR);
	return days;
    }

    /**
     * Lazily created by formatDate and formatDateTime, and shared across all instances.
     */
    private static SimpleDateFormat dateFormat = null;
    private static SimpleDateFormat dateTimeFormat = null;

    // Formatting values
    private static final String dowNames[] = {"Undefined","Sunday","Monday","Tuesday","Wednesday","Thursday","Friday","Saturday"};

    /**
     * Thirteen entries: indexes 0-11 serve nameOfGregorianMonth, and index 12 lets
     * nameOfFiscalPeriod look up period 12.
     */
    private static final String monthNames[] = {"January","February","March","April","May","June",
                                                "July","August","September","October","November","December","January"};

    // Days per month when it is NOT a leap year
    private static final int maxMonthDays[] = {31,28,31,30,31,30,31,31,30,31,30,31};

    // Holiday names
    public static final String NEW_YEARS_DAY="New Years Day";
    /**
     * isStoreHoliday compares these by reference, so nameOfHoliday must return these exact
     * constants.
     */
    public static final String EASTER="Easter";
    public static final String MEMORIAL_DAY="Memorial Day";
    public static final String FOURTH_OF_JULY="Fourth of July";
    public static final String LABOR_DAY="Labor Day";
    public static final String THANKSGIVING="Thanksgiving";
    public static final String CHRISTMAS="Christmas Day";

    // Precalculated total business days per year, indexed by year
    private static final int [] busDaysInYear = {255, 255, 254, 255, 256, 255, 254, 255, 255, 255, 255, 255, 255, 254,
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


};
