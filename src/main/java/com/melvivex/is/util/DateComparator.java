package com.melvivex.is.util;

import java.util.Comparator;
import java.util.GregorianCalendar;

/**
 * @see GregorianCalendar
 */
public class DateComparator implements Comparator {

	/**
	 * Not implemented - will always throw an exception
	 */
	public boolean equals(Object aComparator) {
		// This always throws, so any code that calls equals on the comparator itself fails.
		throw new UnsupportedOperationException("equals() is not implemented for " + this.getClass().getName());
	}

	/**
	 * Will compare two GregorianCalendar
	 * 
	 * @param aDate1
	 *            first calendar to be compared.
	 * @param aDate2
	 *            second calendar to be compared.
	 * @return Returns -1 if aDate1 is before aDate2, +1 if it is after, and 0
	 *         otherwise.
	 */
	public int compare(Object aDate1, Object aDate2) {

		int result = 0;

		// A null argument is not an instance of GregorianCalendar, so it is rejected here as well.
		if (!(aDate1 instanceof GregorianCalendar))
			throw new IllegalArgumentException("Argument 1 is not a GregorianCalendar.");

		if (!(aDate2 instanceof GregorianCalendar))
			throw new IllegalArgumentException("Argument 2 is not a GregorianCalendar.");

		GregorianCalendar g1 = (GregorianCalendar) aDate1;
		GregorianCalendar g2 = (GregorianCalendar) aDate2;

		// Neither before nor after means the same instant, which leaves result at 0 even when
		// equals is false because other calendar settings differ.
		if (g1.before(g2))
			result = -1;

		if (g1.equals(g2))
			result = 0;

		if (g1.after(g2))
			result = 1;

		return result;
	}
}
