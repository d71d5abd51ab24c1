package com.melvivex.is.co.calendar;

import java.util.GregorianCalendar;

/**
 * The actual (Gregorian) Melvivex calendar. Business days, names, holidays and differences
 * follow the same holiday rules as Fiscal454Calendar, which it extends; ActualModel uses none of
 * its fiscal members.
 */
public class ActualCalendar extends Fiscal454Calendar {

    public ActualCalendar() {
	super();
    }

    public ActualCalendar(GregorianCalendar gregorianCalendar) {
	super(gregorianCalendar);
    }
}
