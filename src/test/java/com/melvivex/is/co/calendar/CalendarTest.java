/*
 * Checks MelvivexCalendarImplementation for three calendar types against dates worked out by hand.
 * A0 is the Gregorian calendar with business days and holidays, F2 is the 4-5-4 fiscal calendar,
 * and F4 has fiscal years that run with the calendar year. Each test builds its calendar from a
 * CalendarType code and compares dates as yyyy-MM-dd strings, so the time of day matters only
 * where the last test reads the hour.
 */
package com.melvivex.is.co.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/** The pure-Java business calendar against dates worked out by hand. */
public class CalendarTest {
	/**
	 * Takes a one-based month and subtracts one for GregorianCalendar's zero-based months, so
	 * day(2003, 7, 4) is July 4.
	 */
	private static GregorianCalendar day(int year, int month, int date) {
		return new GregorianCalendar(year, month - 1, date);
	}

	private static String ymd(Calendar aDate) {
		return new SimpleDateFormat("yyyy-MM-dd").format(aDate.getTime());
	}

	private static MelvivexCalendarImplementation calendar(String type) throws Exception {
		return new MelvivexCalendarImplementation(new CalendarType(type));
	}

	@Test
	public void actualCalendarShiftsNamesHolidaysAndDifferences() throws Exception {
		MelvivexCalendarImplementation a0 = calendar("A0");
		// Three calendar days from Dec 30 cross the year end to Jan 2, and decrementing by three
		// returns to the start.
		assertEquals("2004-01-02", ymd(a0.getIncrementedByDays(day(2003, 12, 30), 3)));
		assertEquals("2003-12-30", ymd(a0.getDecrementedByDays(day(2004, 1, 2), 3)));
		// Friday July 4 and the weekend are skipped
		assertEquals("2003-07-07", ymd(a0.getIncrementedByBusinessDays(day(2003, 7, 3), 1)));
		// back over New Year's Day
		assertEquals("2003-12-31", ymd(a0.getDecrementedByBusinessDays(day(2004, 1, 2), 1)));
		GregorianCalendar july4 = day(2003, 7, 4);
		assertEquals("JULY", a0.getNameOfMonth(july4));
		assertEquals("JUL", a0.getNameOfMonthAbbr(july4));
		assertEquals("FRIDAY", a0.getDayOfWeekName(july4));
		assertEquals("FRI", a0.getDayOfWeekNameAbbr3(july4));
		assertEquals("FR", a0.getDayOfWeekNameAbbr2(july4));
		assertEquals(Calendar.FRIDAY, a0.getDayOfWeek(july4));
		// 2004 is a leap year, so February has 29 days.
		assertEquals(29, a0.getDaysInMonth(day(2004, 2, 10)));
		// Weeks run from Sunday to Saturday, so the Friday falls in the week from Jun 29 to Jul 5.
		assertEquals("2003-06-29", ymd(a0.getFirstDayOfWeek(july4)));
		assertEquals("2003-07-05", ymd(a0.getLastDayOfWeek(july4)));
		// July 4 is an actual and corporate holiday but not a store holiday, whereas the fourth
		// Thursday of November is a store holiday.
		assertTrue(a0.isActualHoliday(july4) && a0.isCorporateHoliday(july4));
		assertFalse(a0.isCorporateBusinessDay(july4) || a0.isStoreHoliday(july4));
		assertEquals("FOURTH OF JULY", a0.getHolidayName(july4));
		assertTrue(a0.isStoreHoliday(day(2003, 11, 27)));
		// Christmas on a Saturday is observed on Friday the 24th
		assertEquals("CHRISTMAS DAY", a0.getHolidayName(day(2004, 12, 24)));
		// The observed Friday carries the holiday's name but is not itself an actual holiday.
		assertFalse(a0.isActualHoliday(day(2004, 12, 24)));
		assertTrue(a0.isCorporateBusinessDay(day(2003, 7, 7)));
		// Jan 3 2000 to Jan 6 2003 is 366 + 365 + 365 + 3 = 1099 days; the later date goes first,
		// so the result is positive.
		assertEquals(1099, a0.getDaysDifference(day(2003, 1, 6), day(2000, 1, 3)));
		// Dec 31 2000 was a Sunday: 767 business days, counted day by day
		assertEquals(767, a0.getBusinessDaysDifference(day(2003, 1, 6), day(2000, 1, 3)));
		// 1099 days are exactly 157 weeks, or 785 weekdays, so 18 weekday holidays account for the
		// gap down to 767; swapping the arguments only flips the sign.
		assertEquals(-767, a0.getBusinessDaysDifference(day(2000, 1, 3), day(2003, 1, 6)));
		try {
			// A0 has no fiscal years, so any fiscal query must throw MelvivexCalendarException.
			a0.getFiscalYearNbr(july4);
			fail("the actual calendar has no fiscal years");
		} catch (MelvivexCalendarException expected) {
		}
	}

	@Test
	public void fiscal454YearsQuartersPeriodsWeeksAndSeasons() throws Exception {
		MelvivexCalendarImplementation f2 = calendar("F2");
		GregorianCalendar july4 = day(2003, 7, 4);
		// fiscal 2003 runs from the Sunday nearest Jan 31 2003 to the Saturday nearest Jan 31 2004
		assertEquals(3, f2.getFiscalYearNbr(july4));
		assertEquals(2003, f2.getFiscalYearCCYY(july4));
		assertEquals("2003-02-02", ymd(f2.getFirstDayOfFiscalYear(july4)));
		assertEquals("2004-01-31", ymd(f2.getLastDayOfFiscalYear(july4)));
		// Feb 2 2003 to Jan 31 2004 is 364 days, which is 52 whole weeks.
		assertEquals(52, f2.getNbrOfWeeksInFiscalYear(july4));
		assertEquals(364, f2.getNbrOfDaysInFiscalYear(july4));
		// July 4 is 152 days after Feb 2, and 152 / 7 is 21 whole weeks, so it falls in week 22.
		assertEquals(22, f2.getWeekOfFiscalYear(july4));
		// Quarter 1 is 13 weeks, or 91 days, so quarter 2 starts May 4; July 4 is 61 days later,
		// which is week 9 of the quarter.
		assertEquals(2, f2.getFiscalQuarterNbr(july4));
		assertEquals("2003-05-04", ymd(f2.getFirstDayInFiscalQuarter(july4)));
		assertEquals("2003-08-02", ymd(f2.getLastDayInFiscalQuarter(july4)));
		assertEquals(13, f2.getNbrOfWeeksInFiscalQuarter(july4));
		assertEquals(9, f2.getWeekOfFiscalQuarter(july4));
		// Each quarter has periods of 4, 5 and 4 weeks: period 4 runs from May 4 to May 31, and
		// period 5 covers the five weeks from Jun 1 to Jul 5, with July 4 in its fifth week, 33
		// days in.
		assertEquals(5, f2.getPeriodInFiscalYear(july4));
		assertEquals("2003-06-01", ymd(f2.getFirstDayInFiscalPeriod(july4)));
		assertEquals("2003-07-05", ymd(f2.getLastDayInFiscalPeriod(july4)));
		assertEquals(5, f2.getNbrOfWeeksInFiscalPeriod(july4));
		assertEquals(5, f2.getWeekOfFiscalPeriod(july4));
		// Period 1 is named after February, so period 5 is JUNE; SPRING spans the first two
		// quarters.
		assertEquals("JUNE", f2.getFiscalPeriodName(july4));
		assertEquals("SPRING", f2.getCurrentFiscalSeason(july4));
		assertEquals("2003-02-02", ymd(f2.getFirstDayInFiscalSeason(july4)));
		assertEquals("2003-08-02", ymd(f2.getLastDayInFiscalSeason(july4)));
		// Jun 1 to July 4 is 33 days, four whole weeks.
		assertEquals(4, f2.getWeeksDifference(july4, day(2003, 6, 1)));
		// Dec 15 2002 lies in period 11 of fiscal 2002, so the count is 12 − 11 + 5 = 6 periods.
		assertEquals(6, f2.getPeriodsDifference(july4, day(2002, 12, 15)));
		// Week 50 plus 5 is 55, which overflows the 52 weeks of 2003 into week 3 of 2004; below,
		// period 2 minus 3 wraps to period 11 of 2002. toString gives the four-digit year, then
		// the two-digit week or period.
		assertEquals("200403", f2.getIncrementedByWeeks(new FiscalWeek(2003, 50), 5).toString());
		assertEquals("200211", f2.getDecrementedByPeriods(new FiscalPeriod(2003, 2), 3).toString());

		// fiscal 2000 (Jan 30 2000 to Feb 3 2001) has 53 weeks, the extra one in period 12
		GregorianCalendar jan15 = day(2001, 1, 15);
		assertEquals(2000, f2.getFiscalYearCCYY(jan15));
		assertEquals(53, f2.getNbrOfWeeksInFiscalYear(jan15));
		assertEquals(371, f2.getNbrOfDaysInFiscalYear(jan15));
		// In 53-week years such as 2000 and 2023, week 52 plus one stays in the same year, and
		// week 1 of 2024 minus two lands on week 52 of 2023 rather than week 51.
		assertEquals("200053", f2.getIncrementedByWeeks(new FiscalWeek(2000, 52), 1).toString());
		assertEquals("202353", f2.getIncrementedByWeeks(new FiscalWeek(2023, 52), 1).toString());
		assertEquals("202352", f2.getDecrementedByWeeks(new FiscalWeek(2024, 1), 2).toString());
		// Jan 15 2001 is 351 days after Jan 30 2000, which puts it in week 51; the extra week
		// makes period 12 five weeks long, or 35 days, and quarter 4 fourteen weeks long.
		assertEquals(51, f2.getWeekOfFiscalYear(jan15));
		assertEquals(12, f2.getPeriodInFiscalYear(jan15));
		assertEquals("2000-12-31", ymd(f2.getFirstDayInFiscalPeriod(jan15)));
		assertEquals("2001-02-03", ymd(f2.getLastDayInFiscalPeriod(jan15)));
		assertEquals(5, f2.getNbrOfWeeksInFiscalPeriod(jan15));
		assertEquals(14, f2.getNbrOfWeeksInFiscalQuarter(jan15));
		assertEquals(35, new Fiscal454Calendar(jan15).totalDaysInFiscalPeriod());
		// Over the same span the fiscal calendar gives the same 767 business days as A0.
		assertEquals(767, f2.getBusinessDaysDifference(day(2003, 1, 6), day(2000, 1, 3)));
		// whole years from the table: 2017 has 254 business days
		assertEquals(510, f2.getBusinessDaysDifference(day(2018, 6, 15), day(2016, 6, 15)));
	}

	@Test
	public void fiscalJanuaryToDecemberYears() throws Exception {
		MelvivexCalendarImplementation f4 = calendar("F4");
		GregorianCalendar july4 = day(2003, 7, 4);
		// each year starts with period 12 of the 454 year before
		assertEquals("2003-01-05", ymd(f4.getFirstDayOfFiscalYear(july4)));
		assertEquals("2004-01-03", ymd(f4.getLastDayOfFiscalYear(july4)));
		// F4 period 1 is the 454 period 12, so July 4, which is in 454 period 5, is in F4 period
		// 6, and the name JUNE stays with those weeks.
		assertEquals(6, f4.getPeriodInFiscalYear(july4));
		assertEquals("JUNE", f4.getFiscalPeriodName(july4));
		// Jan 3 2003 comes before the Jan 5 start, so it still belongs to fiscal 2002.
		assertEquals(2002, f4.getFiscalYearCCYY(day(2003, 1, 3)));
		// fiscal 2001 starts on Dec 31 2000 and has 53 weeks, the extra one in quarter 1
		GregorianCalendar newYearsEve = day(2000, 12, 31);
		assertEquals(2001, f4.getFiscalYearCCYY(newYearsEve));
		assertEquals(1, f4.getPeriodInFiscalYear(newYearsEve));
		// Its first period is the five-week period 12 of 454 fiscal 2000, so the 53rd week gives
		// quarter 1 fourteen weeks and the year 371 days, ending Jan 5 2002.
		assertEquals(53, f4.getNbrOfWeeksInFiscalYear(newYearsEve));
		assertEquals("2002-01-05", ymd(f4.getLastDayOfFiscalYear(newYearsEve)));
		assertEquals(14, f4.getNbrOfWeeksInFiscalQuarter(newYearsEve));
		assertEquals(371, f4.getNbrOfDaysInFiscalYear(newYearsEve));
		// Fiscal 2001 has 53 weeks, so week 50 plus 5 is 55 − 53, which is week 2 of 2002.
		assertEquals("200202", f4.getIncrementedByWeeks(new FiscalWeek(2001, 50), 5).toString());
		assertEquals(767, f4.getBusinessDaysDifference(day(2003, 1, 6), day(2000, 1, 3)));
		// The same two-year span as F2's 510 with the arguments swapped, so the count is negative.
		assertEquals(-510, f4.getBusinessDaysDifference(day(2016, 6, 15), day(2018, 6, 15)));

		// Months are zero-based here, so 6 is July; incrementing the date keeps the 15:30 time of
		// day.
		GregorianCalendar afternoon = new GregorianCalendar(2003, 6, 4, 15, 30);
		GregorianCalendar next = f4.getIncrementedByDays(afternoon, 1);
		assertEquals("2003-07-05", ymd(next));
		assertEquals(15, next.get(Calendar.HOUR_OF_DAY));
	}
}
