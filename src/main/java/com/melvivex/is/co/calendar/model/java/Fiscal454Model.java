/*
 * Answers date and fiscal questions for the shared calendar interface on a 4-5-4 fiscal calendar:
 * day and business-day arithmetic, names, week bounds and holiday checks as in the plain model,
 * plus fiscal year, quarter, period, season and week values and differences. Methods that return a
 * date wrap the argument in a new Fiscal454Calendar and return the result of asking it. Methods
 * that return a name, number or flag load the argument into the single shared tempCalendar through
 * setTempCalendar and query it, so each call overwrites the previous one's state. Fiscal week
 * arithmetic is turned into a day offset from the fiscal year's first day, while period arithmetic
 * is passed to FiscalPeriod.add on a new FiscalPeriod.
 */
package com.melvivex.is.co.calendar.model.java;

import com.melvivex.is.co.calendar.Fiscal454Calendar;
import com.melvivex.is.co.calendar.FiscalPeriod;
import com.melvivex.is.co.calendar.FiscalWeek;
import com.melvivex.is.co.calendar.MelvivexCalendarException;
import com.melvivex.is.co.calendar.MelvivexCalendarInterface;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * This is the concrete model for the Fiscal 4-5-4 Melvivex Calendar.
 */
public class Fiscal454Model implements MelvivexCalendarInterface{

	/**
	 * Scratch calendar shared by every query method, created on first use and overwritten in place
	 * on each call. Two threads calling one Fiscal454Model at the same time can therefore see each
	 * other's dates.
	 */
	Fiscal454Calendar tempCalendar = null;

	/**
	 * Needs no setup; nothing here throws the declared exception, and tempCalendar stays null
	 * until the first query.
	 */
	public Fiscal454Model() throws MelvivexCalendarException {
	}
	/**
	 * Calendar.add on DAY_OF_MONTH rolls across month and year ends, so adding 5 days to the 29th
	 * of a 30-day month gives the 4th of the next month, whatever fiscal period that falls in.
	 */
	public GregorianCalendar getIncrementedByDays(GregorianCalendar calendar,
			int days) throws MelvivexCalendarException {
		Fiscal454Calendar fc = new Fiscal454Calendar(calendar);
		fc.add(Calendar.DAY_OF_MONTH, days);
		return fc;
	}
	/**
	 * Negates the count and adds it, so a negative days moves forward; Integer.MIN_VALUE negates
	 * to itself and still moves backward.
	 */
	public GregorianCalendar getDecrementedByDays(GregorianCalendar calendar,
			int days) throws MelvivexCalendarException {
		Fiscal454Calendar fc = new Fiscal454Calendar(calendar);
		fc.add(Calendar.DAY_OF_MONTH, 0-days);
		return fc;
	}
	/**
	 * Which days count as business days is decided inside Fiscal454Calendar.addBusinessDays, not
	 * in this class.
	 */
	public GregorianCalendar getIncrementedByBusinessDays(
			GregorianCalendar calendar, int days)
			throws MelvivexCalendarException {
		Fiscal454Calendar fc = new Fiscal454Calendar(calendar);
		fc.addBusinessDays(days);
		return fc;
	}
	public GregorianCalendar getDecrementedByBusinessDays(
			GregorianCalendar calendar, int days)
			throws MelvivexCalendarException {
		Fiscal454Calendar fc = new Fiscal454Calendar(calendar);
		fc.addBusinessDays(0-days);
		return fc;
	}
	/**
	 * The fiscal year start is reached through a mid-June date in the given year, and the input
	 * week is then applied as a day offset from that start.
	 */
	public FiscalWeek getIncrementedByWeeks(FiscalWeek fiscalWeek, int weeks)
			throws MelvivexCalendarException {
		// Counted in days from the first day of the given week, so each fiscal year keeps its own
		// 52 or 53 weeks. The caller's object is not changed; a null fiscalWeek throws
		// NullPointerException.
		Fiscal454Calendar fc = new Fiscal454Calendar(fiscalWeek.getFiscalYear(), Calendar.JUNE, 15).firstDayInFiscalYear();
		// Example: week 10 plus 5 weeks adds (10 - 1 + 5) * 7 = 98 days to the first day, the
		// start of week 15. The product is int arithmetic, so a very large weeks overflows.
		fc.add(Calendar.DATE, (fiscalWeek.getFiscalWeek() - 1 + weeks) * 7);
		// Year and week are read back from the moved date, so running past the year's last week
		// carries into the following fiscal year. An input week of 0 gives (0 - 1 + 0) * 7 = -7
		// days, a date before the year's first day, and the result comes from whichever fiscal
		// year holds it.
		return new FiscalWeek(fc.fiscalYear(), fc.weekInFiscalYear());
	}
	public FiscalWeek getDecrementedByWeeks(FiscalWeek fiscalWeek, int weeks)
			throws MelvivexCalendarException {
		// Negating the count lets one method serve both directions, so a negative weeks moves
		// forward.
		return getIncrementedByWeeks(fiscalWeek, 0-weeks);
	}
	/**
	 * The change is made on a new FiscalPeriod built from the year and period numbers, and this
	 * method only reads the caller's object. How a total past the last period rolls into another
	 * year is up to FiscalPeriod.add.
	 */
	public FiscalPeriod getIncrementedByPeriods(FiscalPeriod fiscalPeriod,
			int periods) throws MelvivexCalendarException {
		FiscalPeriod fp = new FiscalPeriod(fiscalPeriod.getFiscalYear(), fiscalPeriod.getFiscalPeriod() );
		fp.add(periods);
		return fp;
	}
	/**
	 * Mirrors getIncrementedByPeriods with the count negated, so both directions share
	 * FiscalPeriod.add.
	 */
	public FiscalPeriod getDecrementedByPeriods(FiscalPeriod fiscalPeriod,
			int periods) throws MelvivexCalendarException {
		FiscalPeriod fp = new FiscalPeriod(fiscalPeriod.getFiscalYear(), fiscalPeriod.getFiscalPeriod() );
		fp.add(0-periods);
		return fp;
	}
	/**
	 * Upper-cased with the JVM's default locale, like the other full names in this class.
	 */
	public String getNameOfMonth(GregorianCalendar calendar)
	throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.nameOfGregorianMonth().toUpperCase();
	}
	public String getNameOfMonthAbbr(GregorianCalendar calendar)
	throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.nameOfGregorianMonthAbbr().toUpperCase();
	}
	public int getDaysInMonth(GregorianCalendar calendar)
	throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.totalDaysInGregorianMonth();
	}
	public String getDayOfWeekName(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.nameOfDayOfWeek().toUpperCase();
	}
	/**
	 * The three- and two-letter day abbreviations are returned as Fiscal454Calendar gives them,
	 * without upper-casing.
	 */
	public String getDayOfWeekNameAbbr3(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.nameOfDayOfWeekAbbr3();
	}
	public String getDayOfWeekNameAbbr2(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.nameOfDayOfWeekAbbr2();
	}
	/**
	 * Returns the java.util.Calendar weekday constant, 1 for Sunday through 7 for Saturday, not a
	 * day number within the fiscal week.
	 */
	public int getDayOfWeek(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.get(Calendar.DAY_OF_WEEK);
	}
	/**
	 * Uses a new local Fiscal454Calendar rather than tempCalendar, so the date-returning methods
	 * leave the shared scratch calendar untouched.
	 */
	public GregorianCalendar getFirstDayOfWeek(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		Fiscal454Calendar fc = new Fiscal454Calendar(calendar);
		return fc.firstDayOfWeek();
	}
	public GregorianCalendar getLastDayOfWeek(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		Fiscal454Calendar fc = new Fiscal454Calendar(calendar);
		return fc.lastDayOfWeek();
	}
	public boolean isCorporateBusinessDay(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.isCorporateBusinessDay();
	}
	public boolean isCorporateHoliday(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.isCorporateHoliday();
	}
	public boolean isStoreHoliday(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.isStoreHoliday();
	}
	/**
	 * A null second date returns 0 before the first is looked at. Otherwise the first date gets
	 * its own Fiscal454Calendar and the second goes into tempCalendar; the sign and counting rule
	 * come from dayDifference.
	 */
	public int getDaysDifference(GregorianCalendar calendar,
			GregorianCalendar bCalendar) throws MelvivexCalendarException {
		if (bCalendar == null) return 0;
		Fiscal454Calendar fc = new Fiscal454Calendar(calendar);
		setTempCalendar(bCalendar);
		return fc.dayDifference(tempCalendar);
	}
	public int getBusinessDaysDifference(GregorianCalendar calendar,
			GregorianCalendar bCalendar) throws MelvivexCalendarException {
		if (bCalendar == null) return 0;
		Fiscal454Calendar fc = new Fiscal454Calendar(calendar);
		setTempCalendar(bCalendar);
		return fc.businessDayDifference(tempCalendar);
	}
	public boolean isActualHoliday(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.isActualHoliday();
	}
	public String getHolidayName(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.nameOfHoliday().toUpperCase();
	}
	/**
	 * Drops the century: year4 - (year4 / 100) * 100 turns 1999 into 99 and 2005 into 5, an int
	 * with no leading zero. getFiscalYearCCYY gives the full number.
	 */
	public int getFiscalYearNbr(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		setTempCalendar(calendar);
		int year4 = tempCalendar.fiscalYear();
		int year2 = year4-(year4/100)*100;
		return year2;
	}
	/**
	 * The fiscal year bounds are computed on a fresh Fiscal454Calendar, so they follow the fiscal
	 * year that holds the argument rather than its calendar year.
	 */
	public GregorianCalendar getFirstDayOfFiscalYear(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		Fiscal454Calendar fc = new Fiscal454Calendar(calendar);
		return fc.firstDayInFiscalYear();
	}
	public GregorianCalendar getLastDayOfFiscalYear(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		Fiscal454Calendar fc = new Fiscal454Calendar(calendar);
		return fc.lastDayInFiscalYear();
	}
	/**
	 * Fiscal year size comes straight from the calendar; these counts are read from tempCalendar
	 * after loading the date.
	 */
	public int getNbrOfWeeksInFiscalYear(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.totalWeeksInFiscalYear();
	}
	public int getWeekOfFiscalYear(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.weekInFiscalYear();
	}
	public int getNbrOfDaysInFiscalYear(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.totalDaysInFiscalYear();
	}
	/**
	 * The season name is upper-cased with the default locale before it is returned.
	 */
	public String getCurrentFiscalSeason(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.nameOfFiscalSeason().toUpperCase();
	}
	public int getFiscalQuarterNbr(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.fiscalQuarter();
	}
	public GregorianCalendar getFirstDayInFiscalQuarter(
			GregorianCalendar calendar) throws MelvivexCalendarException {
		Fiscal454Calendar fc = new Fiscal454Calendar(calendar);
		return fc.firstDayInFiscalQuarter();
	}
	public GregorianCalendar getLastDayInFiscalQuarter(
			GregorianCalendar calendar) throws MelvivexCalendarException {
		Fiscal454Calendar fc = new Fiscal454Calendar(calendar);
		return fc.lastDayInFiscalQuarter();
	}
	public int getNbrOfWeeksInFiscalQuarter(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.totalWeeksInFiscalQuarter();
	}
	public int getWeekOfFiscalQuarter(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.weekInFiscalQuarter();
	}
	public int getPeriodInFiscalYear(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.fiscalPeriod();
	}
	public GregorianCalendar getFirstDayInFiscalPeriod(
			GregorianCalendar calendar) throws MelvivexCalendarException {
		Fiscal454Calendar fc = new Fiscal454Calendar(calendar);
		return fc.firstDayInFiscalPeriod();
	}
	public GregorianCalendar getLastDayInFiscalPeriod(
			GregorianCalendar calendar) throws MelvivexCalendarException {
		Fiscal454Calendar fc = new Fiscal454Calendar(calendar);
		return fc.lastDayInFiscalPeriod();
	}
	public int getNbrOfWeeksInFiscalPeriod(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.totalWeeksInFiscalPeriod();
	}
	public int getWeekOfFiscalPeriod(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.weekInFiscalPeriod();
	}
	/**
	 * The full fiscal year number, unlike getFiscalYearNbr, which cuts it to two digits.
	 */
	public int getFiscalYearCCYY(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.fiscalYear();
	}
	public GregorianCalendar getFirstDayInFiscalSeason(
			GregorianCalendar calendar) throws MelvivexCalendarException {
		Fiscal454Calendar fc = new Fiscal454Calendar(calendar);
		return fc.firstDayInFiscalSeason();
	}
	public GregorianCalendar getLastDayInFiscalSeason(
			GregorianCalendar calendar) throws MelvivexCalendarException {
		Fiscal454Calendar fc = new Fiscal454Calendar(calendar);
		return fc.lastDayInFiscalSeason();
	}
	/**
	 * Same null rule and setup as getDaysDifference; weekDifference and, below, periodDifference
	 * decide how partial weeks or periods count.
	 */
	public int getWeeksDifference(GregorianCalendar calendar,
			GregorianCalendar bCalendar) throws MelvivexCalendarException {
		if (bCalendar == null) return 0;
		Fiscal454Calendar fc = new Fiscal454Calendar(calendar);
		setTempCalendar(bCalendar);
		return fc.weekDifference(tempCalendar);
	}
	/* (non-Javadoc)
	 * @see com.melvivex.is.co.calendar.MelvivexCalendarInterface#getPeriodsDifference(java.util.GregorianCalendar, java.util.GregorianCalendar)
	 */
	public int getPeriodsDifference(GregorianCalendar calendar, GregorianCalendar bCalendar)
			throws MelvivexCalendarException {
		if (bCalendar == null) return 0;
		Fiscal454Calendar fc = new Fiscal454Calendar(calendar);
		setTempCalendar(bCalendar);
		return fc.periodDifference(tempCalendar);
	}
	/* (non-Javadoc)
	 * @see com.melvivex.is.co.calendar.MelvivexCalendarInterface#getFiscalPeriodName(java.util.GregorianCalendar)
	 */
	public String getFiscalPeriodName(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.nameOfFiscalPeriod().toUpperCase();
	}
	/* (non-Javadoc)
	 * @see com.melvivex.is.co.calendar.MelvivexCalendarInterface#getFiscalPeriodNameAbbr(java.util.GregorianCalendar)
	 */
	public String getFiscalPeriodNameAbbr(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		// Unlike getFiscalPeriodName, the abbreviation is not upper-cased.
		setTempCalendar(calendar);
		return tempCalendar.nameOfFiscalPeriodAbbr();
	}
	/**
	 * Holds no external resource; tempCalendar is kept, so the model still answers queries after
	 * close.
	 */
	public void close() throws MelvivexCalendarException {
		// nothing to do
	}

	/**
	 * Copies seven fields, year through millisecond, from the argument into tempCalendar, creating
	 * it on first use. The argument's time zone, leniency and first-day-of-week are not carried
	 * over, and a null argument throws NullPointerException at the first get.
	 */
	private void setTempCalendar(GregorianCalendar calendar){
		if (tempCalendar == null) { tempCalendar = new Fiscal454Calendar(); }
		tempCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
		tempCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
		tempCalendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
		tempCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
		tempCalendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
		tempCalendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND));
		tempCalendar.set(Calendar.MILLISECOND, calendar.get(Calendar.MILLISECOND));
	}

}
