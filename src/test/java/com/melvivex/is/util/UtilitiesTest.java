/*
 * Checks the static helpers of Strings, Dates, Reflections, Exceptions and EntityLists, along with
 * DateComparator, RandomString and DateSpan, against fixed inputs whose outputs are asserted
 * exactly. Two nested classes support these checks: Bean gives Reflections a public constructor,
 * getter and CharSequence method to find, and Item gives EntityLists entities with chosen IDs.
 */
package com.melvivex.is.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.GregorianCalendar;

import org.junit.Test;

import com.melvivex.is.co.util.DateSpan;
import com.melvivex.is.persist.Entity;
import com.melvivex.is.persist.PersistableList;

public class UtilitiesTest {
	@Test
	public void stringsReplacePadEscapeAndConvert() {
		assertEquals("a+b+c", Strings.replaceToken("a-b-c", "-", "+"));
		assertEquals("00042", Strings.padLeft("0", "42", 5));
		assertEquals("ab   ", Strings.padRight(" ", "ab", 5));
		// padLeft does not truncate, so a value longer than the width comes back whole.
		assertEquals("toolong", Strings.padLeft("0", "toolong", 3));
		// A multi-character pad is cut to the width, so 42 padded to 4 gives 0042.
		assertEquals("0042", Strings.padLeft("000000", "42", 4));
		// fillString repeats the pattern and cuts it at the length: seven characters of abc are
		// abc, abc and a.
		assertEquals("abcabca", Strings.fillString("abc", 7));
		assertEquals("path;x", Strings.appendStringIfUnique("path", ";x"));
		assertEquals("path;x", Strings.appendStringIfUnique("path;x", ";x"));
		assertTrue(Strings.isBlankOrNull(" \t") && Strings.isBlankOrNull(null) && !Strings.isBlankOrNull("a"));
		// The space becomes a non-breaking entity, the markup characters become entities and the
		// newline becomes <BR>.
		assertEquals("a&nbsp;&lt;b&gt;&amp;<BR>", Strings.toHtmlString("a <b>&\n"));
		assertTrue(Strings.stringYNToBoolean("y"));
		assertEquals("N", Strings.booleanToYNString(false));
	}

	@Test
	public void datesConvertCompareAndSort() {
		GregorianCalendar july4 = Dates.stringDateToGregorianCalendar("07/04/2003");
		assertEquals(new GregorianCalendar(2003, 6, 4), july4);
		assertEquals("07/04/2003", Dates.calendarToStringDate(july4));
		GregorianCalendar stamp = Dates.stringTimestampToGregorianCalendar("2003-07-04-13:30:15");
		Timestamp sql = Dates.gregorianCalendarToSqlTimestamp(stamp);
		assertEquals("2003-07-04-13:30:15", Dates.gregorianCalendarToStringTimestamp(Dates.sqlTimestampToGregorianCalendar(sql)));
		GregorianCalendar before1970 = new GregorianCalendar(1960, 0, 1, 12, 0, 0);
		before1970.set(GregorianCalendar.MILLISECOND, 500);
		Timestamp early = Dates.gregorianCalendarToSqlTimestamp(before1970);
		assertEquals(before1970.getTime().getTime(), early.getTime());
		// Before 1970 the epoch milliseconds are negative, yet the half second must still come out
		// as 500000000 nanoseconds.
		assertEquals(500000000, early.getNanos());
		// The year between these two calendars includes a 29 February, so it is 366 days.
		assertEquals(366, Dates.getDaysDifference(new GregorianCalendar(2003, 6, 4), new GregorianCalendar(2004, 6, 4)));
		GregorianCalendar[] dates = {new GregorianCalendar(2005, 0, 1), july4, new GregorianCalendar(1999, 11, 31)};
		Dates.sortGregorianCalendarArray(dates);
		// Sorting is in place and ascending, so the middle calendar is the same object in the
		// middle slot.
		assertSame(july4, dates[1]);
		assertEquals(-1, new DateComparator().compare(dates[0], dates[1]));
		try {
			new DateComparator().compare(july4, "07/04/2003");
			fail("only calendars compare");
		} catch (IllegalArgumentException expected) {
		}
	}

	public static class Bean {
		private final String name;

		public Bean(String aName) { name = aName; }
		public String getName() { return name; }
		public void accept(CharSequence aText) {}
	}

	@Test
	public void reflectionsFindConstructAndResolve() throws Exception {
		Bean bean = (Bean) Reflections.createInstance(Bean.class.getName(), new Object[] {"x"});
		assertEquals("x", bean.getName());
		// a String argument finds the method declared for CharSequence
		Method accept = Reflections.findMethod(Bean.class, "accept", new Class[] {String.class});
		assertEquals(CharSequence.class, accept.getParameterTypes()[0]);
		assertEquals(int.class, Reflections.resolveClass("int"));
		assertEquals("getName", ((Method) Reflections.getAccessors(Bean.class).get(0)).getName());
		try {
			Reflections.createInstance("no.such.Class", new Object[0]);
			fail("there is no such class");
		} catch (ReflectiveConstructionException expected) {
		}
	}

	@Test
	public void randomStringsUseTheirAlphabetAndLength() {
		RandomString random = new RandomString();
		String fixed = random.generate(12, "AB", true);
		assertEquals(12, fixed.length());
		assertTrue(fixed.matches("[AB]+"));
		assertEquals(fixed, random.toString());
		String varying = random.generate(5);
		// Without the flag, the length varies from 1 up to the given maximum.
		assertTrue(varying.length() >= 1 && varying.length() <= 5);
	}

	static class Item extends Entity {
		Item(long anId) {
			// The test treats ID -1 as a new entity and IDs 1 and 2 as stored ones.
			setId(anId);
		}
	}

	@Test
	public void entityListsSplitNewUpdatedAndRemoved() {
		PersistableList before = new PersistableList();
		before.add(new Item(1));
		before.add(new Item(2));
		PersistableList after = new PersistableList();
		Item fresh = new Item(-1);
		after.add(new Item(2));
		after.add(fresh);
		assertEquals(1, EntityLists.getNewEntities(after).size());
		assertSame(fresh, EntityLists.getNewEntities(after).get(0));
		assertEquals(1, EntityLists.getUpdateEntities(after).size());
		// ID 2 counts as kept even though after holds a different Item object with that ID, so
		// only ID 1 is removed.
		PersistableList removed = EntityLists.getRemovedEntities(after, before);
		assertEquals(1, removed.size());
		assertEquals(1, ((Entity) removed.get(0)).getId());
		// addAll at index 0 puts the two before entries ahead of the two existing ones, giving 4
		// entries with ID 1 first.
		after.addAll(0, before);
		assertEquals(4, after.size());
		assertEquals(1, ((Entity) after.get(0)).getId());
	}

	@Test
	public void exceptionsGiveStackTracesAsText() {
		String trace = Exceptions.getExceptionStackTrace(new IllegalStateException("broken"));
		assertTrue(trace.startsWith("java.lang.IllegalStateException: broken"));
		// getStackTrace starts at its caller's frame, so its own frame is left out.
		assertTrue(Exceptions.getStackTrace().startsWith("at " + UtilitiesTest.class.getName() + ".exceptionsGiveStackTracesAsText"));
		assertEquals("null", Exceptions.getExceptionStackTrace(null));
	}

	@Test
	public void dateSpansIncludeOverlapAndRefuseReversedBounds() {
		DateSpan q3 = new DateSpan(new GregorianCalendar(2003, 6, 1), new GregorianCalendar(2003, 8, 30));
		assertTrue(q3.includes(new GregorianCalendar(2003, 7, 15)));
		// A date equal to the start is not included.
		assertFalse(q3.includes(new GregorianCalendar(2003, 6, 1)));
		assertTrue(q3.overlaps(new DateSpan(new GregorianCalendar(2003, 8, 1), new GregorianCalendar(2003, 11, 31))));
		assertFalse(q3.overlaps(new DateSpan(new GregorianCalendar(2004, 0, 1), new GregorianCalendar(2004, 2, 31))));
		try {
			new DateSpan(new GregorianCalendar(2003, 8, 30), new GregorianCalendar(2003, 6, 1));
			fail("the end is before the start");
		} catch (IllegalArgumentException expected) {
		}
	}
}
