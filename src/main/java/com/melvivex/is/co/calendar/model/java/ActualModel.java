/*
 * Answers date questions on the plain calendar for the shared calendar interface: adding or
 * subtracting days and business days, month and weekday names, week bounds, holiday checks, and
 * day or business-day differences, while refusing fiscal requests with MelvivexCalendarException.
 * Methods that return a date wrap the argument in a new ActualCalendar, change or query it, and
 * hand that object back. Methods that return a name, number or flag first load the argument's date
 * and time into the single shared tempCalendar through setTempCalendar and then ask it, so each
 * such call overwrites the state left by the one before. No call order is required, and close
 * leaves the model usable.
 */
package com.melvivex.is.co.calendar.model.java;

import com.melvivex.is.co.calendar.ActualCalendar;
import com.melvivex.is.co.calendar.FiscalPeriod;
import com.melvivex.is.co.calendar.FiscalWeek;
import com.melvivex.is.co.calendar.MelvivexCalendarException;
import com.melvivex.is.co.calendar.MelvivexCalendarInterface;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * This is the concrete model for the Actual Melvivex Calendar.
 */
public class ActualModel implements MelvivexCalendarInterface {

	/**
	 * Scratch calendar shared by every query method, created on first use by setTempCalendar and
	 * then overwritten in place on each call rather than reallocated. Because each query writes to
	 * it, two threads calling one ActualModel at the same time can read each other's dates.
	 */
	ActualCalendar tempCalendar = null;

	/**
	 * Needs no setup; nothing here throws the declared exception, and tempCalendar stays null
	 * until the first query.
	 */
	public ActualModel() throws MelvivexCalendarException {
	}
	/**
	 * Calendar.add on DAY_OF_MONTH rolls across month and year ends, so adding 5 days to the 29th
	 * of a 30-day month gives the 4th of the next month. The result is the new ActualCalendar
	 * built from the argument, returned as a GregorianCalendar.
	 */
	public GregorianCalendar getIncrementedByDays(GregorianCalendar calendar,
			int days) throws MelvivexCalendarException {
		ActualCalendar ac = new ActualCalendar(calendar);
		ac.add(Calendar.DAY_OF_MONTH, days);
		return ac;
	}
	/**
	 * Negates the count and adds it, so days = 3 from the 2nd of March in a non-leap year lands on
	 * the 27th of February. A negative count moves forward, and Integer.MIN_VALUE negates to
	 * itself, so it still moves backward.
	 */
	public GregorianCalendar getDecrementedByDays(GregorianCalendar calendar,
			int days) throws MelvivexCalendarException {
		ActualCalendar ac = new ActualCalendar(calendar);
		ac.add(Calendar.DAY_OF_MONTH, 0-days);
		return ac;
	}
	/**
	 * How many calendar days a business day spans, and which days count, is decided inside
	 * ActualCalendar.addBusinessDays, not in this class.
	 */
	public GregorianCalendar getIncrementedByBusinessDays(
			GregorianCalendar calendar, int days)
			throws MelvivexCalendarException {
		ActualCalendar ac = new ActualCalendar(calendar);
		ac.addBusinessDays(days);
		return ac;
	}
	/**
	 * Same as getIncrementedByBusinessDays with the count negated, so both directions share one
	 * stepping rule.
	 */
	public GregorianCalendar getDecrementedByBusinessDays(
			GregorianCalendar calendar, int days)
			throws MelvivexCalendarException {
		ActualCalendar ac = new ActualCalendar(calendar);
		ac.addBusinessDays(0-days);
		return ac;
	}
	public FiscalWeek getIncrementedByWeeks(FiscalWeek fiscalWeek, int weeks)
			throws MelvivexCalendarException {
		// The actual calendar has no fiscal weeks, periods, quarters, seasons or years. This
		// method and every other fiscal method in this class always throw MelvivexCalendarException,
		// so callers must use the fiscal model for these.
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	public FiscalWeek getDecrementedByWeeks(FiscalWeek fiscalWeek, int weeks)
			throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	public FiscalPeriod getIncrementedByPeriods(FiscalPeriod fiscalPeriod,
			int periods) throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	public FiscalPeriod getDecrementedByPeriods(FiscalPeriod fiscalPeriod,
			int periods) throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	/**
	 * The month name comes from the shared tempCalendar and is upper-cased with the JVM's default
	 * locale, so the exact text depends on both ActualCalendar's naming and that locale.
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
	 * Unlike the full day name, the three- and two-letter abbreviations are returned exactly as
	 * ActualCalendar gives them, without upper-casing.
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
	 * position in a business week.
	 */
	public int getDayOfWeek(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.get(Calendar.DAY_OF_WEEK);
	}
	/**
	 * Uses a new local ActualCalendar rather than tempCalendar, so the date-returning methods
	 * leave the shared scratch calendar untouched.
	 */
	public GregorianCalendar getFirstDayOfWeek(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		ActualCalendar ac = new ActualCalendar(calendar);
		return ac.firstDayOfWeek();
	}
	public GregorianCalendar getLastDayOfWeek(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		ActualCalendar ac = new ActualCalendar(calendar);
		return ac.lastDayOfWeek();
	}
	/**
	 * The business-day and holiday checks share one pattern, loading tempCalendar and then asking
	 * it, so only the fields copied by setTempCalendar reach the check.
	 */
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
	 * A null second date returns 0 before the first date is looked at, so a null calendar paired
	 * with a null bCalendar also returns 0. The first date gets its own ActualCalendar and the
	 * second goes into tempCalendar, so the two never share an object; the sign and counting rule
	 * come from ActualCalendar.dayDifference.
	 */
	public int getDaysDifference(GregorianCalendar calendar,
			GregorianCalendar bCalendar) throws MelvivexCalendarException {
		if (bCalendar == null) return 0;
		ActualCalendar ac = new ActualCalendar(calendar);
		setTempCalendar(bCalendar);
		return ac.dayDifference(tempCalendar);
	}
	/**
	 * Same null rule and setup as getDaysDifference, but counts through businessDayDifference.
	 */
	public int getBusinessDaysDifference(GregorianCalendar calendar,
			GregorianCalendar bCalendar) throws MelvivexCalendarException {
		if (bCalendar == null) return 0;
		ActualCalendar ac = new ActualCalendar(calendar);
		setTempCalendar(bCalendar);
		return ac.businessDayDifference(tempCalendar);
	}
	public boolean isActualHoliday(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.isActualHoliday();
	}
	/**
	 * The holiday name is upper-cased here; if nameOfHoliday returns null for a day that is no
	 * holiday, toUpperCase throws NullPointerException.
	 */
	public String getHolidayName(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		setTempCalendar(calendar);
		return tempCalendar.nameOfHoliday().toUpperCase();
	}
	public int getFiscalYearNbr(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	public GregorianCalendar getFirstDayOfFiscalYear(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	public GregorianCalendar getLastDayOfFiscalYear(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	public int getNbrOfWeeksInFiscalYear(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	public int getWeekOfFiscalYear(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	public int getNbrOfDaysInFiscalYear(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	public String getCurrentFiscalSeason(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	public int getFiscalQuarterNbr(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	public GregorianCalendar getFirstDayInFiscalQuarter(
			GregorianCalendar calendar) throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	public GregorianCalendar getLastDayInFiscalQuarter(
			GregorianCalendar calendar) throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	public int getNbrOfWeeksInFiscalQuarter(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	public int getWeekOfFiscalQuarter(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	public int getPeriodInFiscalYear(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	public GregorianCalendar getFirstDayInFiscalPeriod(
			GregorianCalendar calendar) throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	public GregorianCalendar getLastDayInFiscalPeriod(
			GregorianCalendar calendar) throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	public int getNbrOfWeeksInFiscalPeriod(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	public int getWeekOfFiscalPeriod(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	public int getFiscalYearCCYY(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	public GregorianCalendar getFirstDayInFiscalSeason(
			GregorianCalendar calendar) throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	public GregorianCalendar getLastDayInFiscalSeason(
			GregorianCalendar calendar) throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	/**
	 * Only the day-based differences above are supported; week and period differences throw like
	 * the other fiscal methods.
	 */
	public int getWeeksDifference(GregorianCalendar calendar,
			GregorianCalendar bCalendar) throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	/* (non-Javadoc)
	 * @see com.melvivex.is.co.calendar.MelvivexCalendarInterface#getPeriodsDifference(java.util.GregorianCalendar, java.util.GregorianCalendar)
	 */
	public int getPeriodsDifference(GregorianCalendar calendar, GregorianCalendar bCalendar)
			throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	/* (non-Javadoc)
	 * @see com.melvivex.is.co.calendar.MelvivexCalendarInterface#getFiscalPeriodName(java.util.GregorianCalendar)
	 */
	public String getFiscalPeriodName(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
	}
	/* (non-Javadoc)
	 * @see com.melvivex.is.co.calendar.MelvivexCalendarInterface#getFiscalPeriodNameAbbr(java.util.GregorianCalendar)
	 */
	public String getFiscalPeriodNameAbbr(GregorianCalendar calendar)
			throws MelvivexCalendarException {
		throw new MelvivexCalendarException("A Fiscal Calendar Type is required for this operation.");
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
	 * it on first use. The argument's time zone, leniency and first-day-of-week are not copied, so
	 * tempCalendar keeps its own; a null argument throws NullPointerException at the first get.
	 */
	private void setTempCalendar(GregorianCalendar calendar){
		if (tempCalendar == null) { tempCalendar = new ActualCalendar(); }
		tempCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
		tempCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
		tempCalendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
		tempCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
		tempCalendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
		tempCalendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND));
		tempCalendar.set(Calendar.MILLISECOND, calendar.get(Calendar.MILLISECOND));
	}


}
