/*
 * Checks that calendar answers computed through the mainframe routine agree with the pure-Java
 * MelvivexCalendarImplementation for each code in TYPES. The mainframe is started once, through
 * StandIns, before any test. result calls a named method reflectively and turns its answer into a
 * comparable string. assertAgree drives every interface method that takes arguments, with
 * arguments built from DATES, so one loop compares the JMS calendar and the old tree's
 * implementation; the bean is compared on two methods. A MelvivexCalendarException on a side
 * becomes the string "refused", so refusals are compared too.
 */
package com.melvivex.is.co.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

import com.melvivex.is.StandIns;
import com.melvivex.is.calendar.ejb.MelvivexCalendarHome;
import com.melvivex.is.co.calendar.model.jms.JmsCalendar;
import com.melvivex.is.jndi.RemoteInterfaceFactory;

/**
 * The calendar through the mainframe routine DPKUT500 (its stand-in) agrees with the pure-Java co
 * calendar: the co JmsCalendar, the old tree's MelvivexCalendarImplementation (JNI, then JMS) and
 * the old MelvivexCalendarBean through its home.
 */
public class MainframeCalendarTest {
	/**
	 * Calendar type codes given to both trees; each test builds one calendar per code.
	 */
	private static final String[] TYPES = {"A0", "F2", "F4"};
	/** A holiday, a year boundary, the 53-week fiscal year 2000 and a weekend. */
	private static final GregorianCalendar[] DATES = {new GregorianCalendar(2003, 6, 4), new GregorianCalendar(2002, 11, 31),
			new GregorianCalendar(2001, 1, 2), new GregorianCalendar(2006, 0, 28)};

	/**
	 * Runs once before any test, since every test here sends requests to the mainframe routine.
	 */
	@BeforeClass
	public static void startMainframe() throws Exception {
		StandIns.startMainframe();
	}

	/** Results in a form both trees share: dates as yyyyMMdd, weeks and periods as CCYYNN. */
	private static String result(Object target, String name, Object[] args) throws Exception {
		// getMethod needs the declared parameter classes, so they are rebuilt from the argument
		// values.
		Class[] types = new Class[args.length];
		for (int i = 0; i < args.length; i++) {
			// An Integer argument looks up a primitive int parameter and a GregorianCalendar looks
			// up GregorianCalendar; any other argument, such as a FiscalWeek, uses its own class,
			// which must be exactly the declared one.
			types[i] = args[i] instanceof GregorianCalendar ? GregorianCalendar.class : args[i] instanceof Integer ? int.class : args[i].getClass();
		}
		try {
			// A name or parameter list the target lacks throws NoSuchMethodException, which fails
			// the test.
			Object value = target.getClass().getMethod(name, types).invoke(target, args);
			// Dates become yyyyMMdd in the JVM's zone, so two trees returning different calendar
			// objects for the same day compare equal; other values are trimmed, so leading and
			// trailing blanks never cause a mismatch.
			return value instanceof GregorianCalendar ? new SimpleDateFormat("yyyyMMdd").format(((GregorianCalendar) value).getTime())
					: String.valueOf(value).trim();
		} catch (InvocationTargetException e) {
			// The cause is matched by simple name so that both the co and the old-tree
			// MelvivexCalendarException, in different packages, count as a refusal; any other
			// cause fails with its toString as the message.
			assertTrue(e.getCause().toString(), e.getCause().getClass().getSimpleName().equals("MelvivexCalendarException"));
			return "refused";
		}
	}

	/** Every method of the calendar interface gives the same answer from both calendars. */
	private static void assertAgree(MelvivexCalendarInterface expected, Object actual, boolean oldTree) throws Exception {
		Method[] methods = MelvivexCalendarInterface.class.getMethods();
		for (int d = 0; d < DATES.length; d++) {
			GregorianCalendar date = DATES[d];
			// Two-date methods pair each date with the next one, wrapping: for d = 3 the other
			// date is DATES[0].
			GregorianCalendar other = DATES[(d + 1) % DATES.length];
			for (int i = 0; i < methods.length; i++) {
				Class[] params = methods[i].getParameterTypes();
				String name = methods[i].getName();
				Object[] args;
				Object[] oldArgs = null;
				// Methods without parameters are skipped, as they take no date to compare on.
				if (params.length == 0) {
					continue;
				} else if (params[0] == FiscalWeek.class) {
					// Field 1 is Calendar.YEAR, so for DATES[0] this is week 50 of 2003 with count
					// 3.
					args = new Object[] {new FiscalWeek(date.get(1), 50), Integer.valueOf(d + 3)};
					// The old tree has its own FiscalWeek and FiscalPeriod classes, so a parallel
					// argument array is built; with the co classes, result would not find the old
					// tree's method.
					oldArgs = new Object[] {new com.melvivex.is.calendar.FiscalWeek(date.get(1), 50), Integer.valueOf(d + 3)};
				} else if (params[0] == FiscalPeriod.class) {
					args = new Object[] {new FiscalPeriod(date.get(1), 11), Integer.valueOf(d + 2)};
					oldArgs = new Object[] {new com.melvivex.is.calendar.FiscalPeriod(date.get(1), 11), Integer.valueOf(d + 2)};
				} else if (params.length == 1) {
					args = new Object[] {date};
				} else if (params[1] == int.class) {
					// Counts differ per date: 5, 12, 19 and 26.
					args = new Object[] {date, Integer.valueOf(d * 7 + 5)};
				} else {
					args = new Object[] {date, other};
				}
				// The message names the method and the date, so a failure points at the case; the
				// old tree gets oldArgs only when this case built them.
				String want = result(expected, name, args);
				assertEquals(name + " " + new SimpleDateFormat("yyyyMMdd").format(date.getTime()), want,
						result(actual, name, oldTree && oldArgs != null ? oldArgs : args));
			}
		}
	}

	@Test
	public void jmsCalendarAgreesWithThePureJavaCalendar() throws Exception {
		for (int t = 0; t < TYPES.length; t++) {
			CalendarType type = new CalendarType(TYPES[t]);
			JmsCalendar jms = new JmsCalendar(type);
			// false keeps the co argument classes, since JmsCalendar is in the co tree.
			assertAgree(new MelvivexCalendarImplementation(type), jms, false);
			jms.close();
		}
	}

	@Test
	public void theOldTreeCalendarAndItsBeanAgreeWithThePureJavaCalendar() throws Exception {
		for (int t = 0; t < TYPES.length; t++) {
			com.melvivex.is.calendar.CalendarType oldType = new com.melvivex.is.calendar.CalendarType(TYPES[t]);
			MelvivexCalendarInterface java = new MelvivexCalendarImplementation(new CalendarType(TYPES[t]));
			assertAgree(java, new com.melvivex.is.calendar.MelvivexCalendarImplementation(oldType), true);
			// The bean comes from its home with the old CalendarType as the create argument; only
			// getDaysDifference and getIncrementedByBusinessDays are compared on it.
			Object bean = RemoteInterfaceFactory.getRemoteInterface(MelvivexCalendarHome.class, new Object[] {oldType});
			assertEquals(result(java, "getDaysDifference", new Object[] {DATES[0], DATES[1]}),
					result(bean, "getDaysDifference", new Object[] {DATES[0], DATES[1]}));
			assertEquals(result(java, "getIncrementedByBusinessDays", new Object[] {DATES[2], Integer.valueOf(9)}),
					result(bean, "getIncrementedByBusinessDays", new Object[] {DATES[2], Integer.valueOf(9)}));
		}
	}

	/** A refused date leaves the date asked before it answered afresh, not from the wiped result. */
	@Test
	public void aBadDateIsACalendarException() throws Exception {
		// A five-digit year, which the routine refuses with the message checked below.
		GregorianCalendar badYear = new GregorianCalendar(12345, 0, 1);
		JmsCalendar jms = new JmsCalendar(new CalendarType("F2"));
		try {
			// Asking a valid date first gives the calendar an earlier answer; the same question
			// after the refusal must still give FRIDAY.
			assertEquals("FRIDAY", jms.getDayOfWeekName(DATES[0]).trim());
			jms.getDayOfWeek(badYear);
			fail("DPKUT500 refuses the date");
		} catch (MelvivexCalendarException expected) {
			assertEquals("INVALID DATE OR COUNT", expected.getMessage());
			assertEquals("FRIDAY", jms.getDayOfWeekName(DATES[0]).trim());
		} finally {
			jms.close();
		}
		com.melvivex.is.calendar.MelvivexCalendarImplementation old =
				new com.melvivex.is.calendar.MelvivexCalendarImplementation(new com.melvivex.is.calendar.CalendarType("A0"));
		try {
			assertEquals("JULY", old.getNameOfMonth(DATES[0]).trim());
			old.getNameOfMonth(badYear);
			fail("DPKUT500 refuses the date");
		} catch (com.melvivex.is.calendar.MelvivexCalendarException expected) {
			assertEquals("JULY", old.getNameOfMonth(DATES[0]).trim());
		}
	}

	/** The routine is sent the day a calendar shows in its own zone, whatever the JVM's zone is. */
	@Test
	public void aCalendarInAnotherZoneIsAskedForTheDayItShows() throws Exception {
		boolean west = TimeZone.getDefault().getRawOffset() >= 0;
		// Etc zone names invert the sign: Etc/GMT+12 is UTC-12. In a JVM at or east of UTC, 23:00
		// on Monday 14 July at UTC-12 is 11:00 UTC on Tuesday, so reading the day in the JVM's
		// zone would give TUESDAY; the GMT-14 case fails toward Sunday in the same way.
		GregorianCalendar date = new GregorianCalendar(TimeZone.getTimeZone(west ? "Etc/GMT+12" : "Etc/GMT-14"));
		// Clearing drops the current time's fields, so only the hour and minute set below remain.
		date.clear();
		date.set(2003, 6, 14, west ? 23 : 1, 0);
		JmsCalendar jms = new JmsCalendar(new CalendarType("A0"));
		try {
			assertEquals("MONDAY", jms.getDayOfWeekName(date).trim());
		} finally {
			jms.close();
		}
		assertEquals("MONDAY", new com.melvivex.is.calendar.MelvivexCalendarImplementation(
				new com.melvivex.is.calendar.CalendarType("A0")).getDayOfWeekName(date).trim());
	}
}
