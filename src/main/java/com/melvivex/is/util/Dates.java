package com.melvivex.is.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * A helper class for working with date/time values.
 */
public final class Dates {

	// ---------------------------- PUBLIC CONSTANTS
	/**
	 * The pattern of a date string. Used as part of a SimpleDateFormat.
	 */
	public static final String DATE_PATTERN = "MM/dd/yyyy";

	/**
	 * The pattern of a datetime stamp. Used as part of a SimpleDateFormat.
	 */
	public static final String TIMESTAMP_PATTERN = "yyyy-MM-dd-HH:mm:ss";

	// ---------------------------- CONSTRUCTOR
	private Dates() {
	}

	// ---------------------------- MAIN LOGIC
	/**
	 * Returns a Timestamp object based on a given GregorianCalender object.
	 * 
	 * @param aGregorianCalendar
	 *            Input parameter to be converted
	 * @return Timestamp yielded from the input parameter.
	 */
	public static Timestamp gregorianCalendarToSqlTimestamp(GregorianCalendar aGregorianCalendar) {
		Timestamp timestamp = null;
		Date date = aGregorianCalendar.getTime();
		// get the fraction of a second and convert to nanos
		int nanos = (int) ((((date.getTime() % 1000) + 1000) % 1000) * 1000000);

		timestamp = new Timestamp(date.getTime());
		timestamp.setNanos(nanos);
		return timestamp;
	}

	/**
	 * Returns a java.sql.Date object based on a given GregorianCalender
	 * object.
	 * 
	 * @param aGregorianCalendar
	 *            Input parameter to be converted
	 * @return java.sql.Date yielded from the input parameter.
	 */
	public static java.sql.Date gregorianCalendarToSqlDate(GregorianCalendar aGregorianCalendar) {
		long time = 0;
		java.sql.Date date = null;
		time = aGregorianCalendar.getTime().getTime();
		date = new java.sql.Date(time);
		return date;
	}

	/**
	 * Returns a java.sql.Date object based on a given Calendar object.
	 * 
	 * @param aCalendar
	 *            Input parameter to be converted
	 * @return java.sql.Date yielded from the input parameter.
	 */
	public static java.sql.Date calendarToSqlDate(Calendar aCalendar) {
		long time = 0;
		java.sql.Date date = null;
		time = aCalendar.getTime().getTime();
		date = new java.sql.Date(time);
		return date;
	}

	/**
	 * Returns a Date object base upon a given GregorianCalendar object.
	 * 
	 * @param aGregorianCalendar
	 *            Input parameter to be converted
	 * @return Date yielded from the input parameter.
	 */
	public static Date gregorianCalendarToDate(GregorianCalendar aGregorianCalendar) {
		long time = 0;
		Date date = null;
		time = aGregorianCalendar.getTime().getTime();
		date = new Date(time);
		return date;
	}

	/**
	 * Returns a String object based on a GregorianCalendar object.
	 * 
	 * @param aGregorianCalendar
	 *            the GregorianCalendar input to be converted.
	 * @return String
	 */
	public static String gregorianCalendarToStringDate(GregorianCalendar aGregorianCalendar) {

		SimpleDateFormat formatter = null;
		String date = null;

		// SimpleDateFormat is not thread-safe, so every call builds its own formatter instead of
		// sharing one.
		formatter = new SimpleDateFormat(DATE_PATTERN);
		date = formatter.format(aGregorianCalendar.getTime());
		return date;
	}

	/**
	 * Returns a String object based on a GregorianCalendar object.
	 * 
	 * @param aGregorianCalendar
	 *            the GregorianCalendar input to be converted.
	 * @return String using a predefined pattern
	 */
	public static String gregorianCalendarToStringTimestamp(GregorianCalendar aGregorianCalendar) {

		SimpleDateFormat formatter = null;
		String dateTime = null;

		formatter = new SimpleDateFormat(TIMESTAMP_PATTERN);
		dateTime = formatter.format(aGregorianCalendar.getTime());
		return dateTime;
	}

	/**
	 * Returns a GregorianCalendar based upon a given String denoting a
	 * timestamp.
	 * 
	 * @param aTimestamp
	 *            the String to be converted.
	 * @return GregorianCalendar containing the input value.
	 * @throws IllegalArgumentException
	 *             if aTimestamp doesn't match format given by TIMESTAMP_PATTERN.
	 */
	public static GregorianCalendar stringTimestampToGregorianCalendar(String aTimestamp) {

		// This formatter stays lenient, unlike the one in stringDateToGregorianCalendar.
		// Out-of-range fields roll over rather than fail, so month 13 becomes January of the next
		// year.
		SimpleDateFormat formatter = new SimpleDateFormat(TIMESTAMP_PATTERN);
		Date dateTime = null;

		try {
			dateTime = formatter.parse(aTimestamp);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Unable to parse '" + aTimestamp + "'; should be in the format: "
					+ TIMESTAMP_PATTERN);
		}
		return dateToGregorianCalendar(dateTime);
	}

	/**
	 * Returns a String object based on a Calendar object.
	 * 
	 * @param aCalendar
	 *            the Calendar input to be converted.
	 * @return String
	 */
	public static String calendarToStringDate(Calendar aCalendar) {

		SimpleDateFormat formatter = null;
		String date = null;

		formatter = new SimpleDateFormat(DATE_PATTERN);
		date = formatter.format(aCalendar.getTime());
		return date;
	}

	/**
	 * Returns a GregorianCalendar based upon a given Timestamp.
	 * 
	 * @param aTimestamp
	 *            the Timestamp to be converted.
	 * @return GregorianCalendar containing the input value.
	 */
	public static GregorianCalendar sqlTimestampToGregorianCalendar(Timestamp aTimestamp) {
		long time = 0;
		GregorianCalendar calendar = null;
		Date date = null;

		time = aTimestamp.getTime();
		// The calendar uses the default time zone and locale. Only millisecond precision of the
		// Timestamp survives.
		calendar = new GregorianCalendar();
		date = new Date(time);

		calendar.setTime(date);
		return calendar;
	}

	/**
	 * Returns a GregorianCalendar based upon a given java.sql.Date.
	 * 
	 * @param aDate
	 *            the java.sql.Date to be converted.
	 * @return GregorianCalendar containing the input value.
	 */
	public static GregorianCalendar sqlDateToGregorianCalendar(java.sql.Date aDate) {
		GregorianCalendar calendar = null;

		calendar = new GregorianCalendar();
		calendar.setTime(aDate);
		return calendar;
	}

	/**
	 * Returns a GregorianCalendar based upon a given String denoting a date.
	 * 
	 * @param aString
	 *            the String to be converted.
	 * @return GregorianCalendar containing the input value (at 00:00:00).
	 * @throws IllegalArgumentException
	 *             if aString doesn't match format given by DATE_PATTERN.
	 */
	public static GregorianCalendar stringDateToGregorianCalendar(String aString) {
		SimpleDateFormat simpleDateFormat = null;
		Date date = null;
		GregorianCalendar calendar = null;

		simpleDateFormat = new SimpleDateFormat(DATE_PATTERN);
		// Non-lenient parsing rejects impossible dates such as "02/30/2020" instead of rolling
		// them into March.
		simpleDateFormat.setLenient(false);
		date = new Date(0);
		calendar = new GregorianCalendar();
		try {
			date = simpleDateFormat.parse(aString);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Invalid string date (must be in format MM/DD/CCYY'):" + aString);
		}
		calendar = dateToGregorianCalendar(date);
		return calendar;
	}

	/**
	 * The result is in the default time zone and locale. Every string parser here funnels through
	 * this method.
	 */
	public static GregorianCalendar dateToGregorianCalendar(Date aDate) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(aDate);
		return cal;
	}

	/** constant used to determine divider */
	private static final long MILLISECONDS_PER_DAY = 1000 * 60 * 60 * 24;

	/**
	 * Determine the number of days between a day A and a day B, based upon DD:HH:MM:SS:MS
	 * 
	 * @param aBaseline
	 *            the day used to take difference from
	 * @param aDelta
	 *            the day to compare to base
	 * @return the difference in days, rounded to the nearest whole day
	 */
	public static int getDaysDifference(GregorianCalendar aBaseline, GregorianCalendar aDelta) {
		long base = aBaseline.getTime().getTime();
		long delta = aDelta.getTime().getTime();

		long difference = delta - base;

		// Float division followed by rounding. 36 hours gives 1.5 and rounds to 2, while -36 hours
		// gives -1.5 and rounds to -1. A 23-hour daylight-saving day gives about 0.96 and counts
		// as 1.
		float div = (float) difference / MILLISECONDS_PER_DAY;

		int result = Math.round(div);

		return result;
	}

	/**
	 * Set a date to 00:00:00:00
	 * 
	 * @param calendar
	 *            calendar set get set
	 */
	public static void setTimeToZero(Calendar calendar) {
		// HOUR is set first so that HOUR_OF_DAY, set last, wins Calendar's field resolution. AM_PM
		// is left untouched.
		calendar.set(Calendar.HOUR, 0);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	/**
	 * Set a date to the end of the day, i.e. 23:59:59:999 (DD:HH:MM:SS:MS)
	 * 
	 * @param calendar
	 *            calendar to set
	 */
	public static void setTimeToEndOfDay(Calendar calendar) {
		// HOUR_OF_DAY must stay after HOUR. The most recently set hour field decides the time, and
		// 23 here gives 23:59:59.999.
		calendar.set(Calendar.HOUR, 11);
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);
	}

	/**
	 * Create a GregorianCalendar with the maximum year, month, and day allowed.
	 * 
	 * @return the maximum date, set to the end of the day
	 */
	public static GregorianCalendar getMaxGregorianCalendarDate() {
		GregorianCalendar calendar = new GregorianCalendar();
		// Year and month are set before the day, so the day maximum is computed for December of
		// the largest supported year, which is the 31st.
		calendar.set(Calendar.YEAR, calendar.getActualMaximum(Calendar.YEAR));
		calendar.set(Calendar.MONTH, calendar.getActualMaximum(Calendar.MONTH));
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		setTimeToEndOfDay(calendar);
		return calendar;
	}

	/**
	 * Sorts a GregorianCalendar array.
	 * 
	 * @param gDate
	 *            The GregorianCalendar array to be sorted
	 * @return GregorianCalendar[] sorted.
	 */
	public static GregorianCalendar[] sortGregorianCalendarArray(GregorianCalendar[] gDate) {
		// Sorts the caller's array in place and returns the same reference. A null element makes
		// DateComparator throw IllegalArgumentException.
		Arrays.sort(gDate, new DateComparator());
		return gDate;
	}

}
