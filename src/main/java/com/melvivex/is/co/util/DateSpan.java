package com.melvivex.is.co.util;

import com.melvivex.is.util.Dates;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Either limit may be null. The setters refuse a start after the end, and the getters hand out
 * clones.
 */
public class DateSpan implements Serializable, Cloneable {

    private Calendar startDate;
    private Calendar endDate;

    /**
     * Default constructor.
     */
    public DateSpan() {
        super();
    }

    /**
     * Constructor that sets the starting and ending date for this span.
     *
     * @param aStartDate A Calendar representing the start date of this span.
     * @param aEndDate A Calendar representing the end date of this span.
     * @throws IllegalArgumentException When set dates are invalid values.
     * @see setStartDate(Calendar)
     * @see setEndDate(Calendar)
     */
    public DateSpan(Calendar aStartDate, Calendar aEndDate) {
        // Start is set first while the end is still null, so only the end is checked against it.
        // Equal dates are allowed.
        this();
        this.setStartDate(aStartDate);
        this.setEndDate(aEndDate);
    }

    /**
     * Returns a copy of the starting date for this span. May be null.
     *
     * @return A copy of the start date of this span.
     */
    public Calendar getStartDate() {
        if (startDate == null) {
            return null;
        }
        return (Calendar) startDate.clone();
    }

    /**
     * Sets the starting date for this span. Must not set a date that contradicts the
     * end date (i.e. it must not set a date AFTER the end date).
     *
     * @param startDate A Calendar representing the beginning date to set.
     *
     * @throws IllegalArgumentException if set date would be after end date
     */
    public void setStartDate(Calendar startDate) {

        // Checked only when both limits are set. The comparison is strict, so a start equal to the
        // end is accepted.
        if (startDate != null && this.endDate != null) { //cannot set an illegal date
            if (startDate.after(this.endDate)) {
                //since both startDate and endDate are non-null, this must be a problem
                StringBuffer sb = new StringBuffer(100);
                sb.append("Date Span start date must not be after end date:\r\n");
                sb.append("Attempted start date to set = ");
                sb.append(Dates.calendarToStringDate(startDate));
                sb.append("\r\n");
                sb.append("End date = ");
                sb.append(Dates.calendarToStringDate(this.endDate));

                throw new IllegalArgumentException(sb.toString());

            }
        }
        this.startDate = startDate;
    }

    /**
     * Returns a copy of the ending date for this span. May be null.
     *
     * @return A copy of the end date of this span.
     */
    public Calendar getEndDate() {
        if (endDate == null) {
            return null;
        }
        return (Calendar) endDate.clone();
    }

    /**
     * Sets the ending date for this span. Must not set a date that contradicts the
     * start date (i.e. it must not set a date BEFORE the start date).
     *
     * @param endDate A Calendar representing the ending date to set.
     *
     * @throws IllegalArgumentException if set date would be before start date
     */
    public void setEndDate(Calendar endDate) {

        if (endDate != null && this.startDate != null) { //cannot set an illegal date
            if (endDate.before(this.startDate)) {
                //since both startDate and endDate are non-null, this must be a problem
                StringBuffer sb = new StringBuffer(100);
                sb.append("Date Span end date must not be before start date:\r\n");
                sb.append("Start date = ");
                sb.append(Dates.calendarToStringDate(this.startDate));
                sb.append("\r\n");
                sb.append("Attempted end date to set = ");
                sb.append(Dates.calendarToStringDate(endDate));

                throw new IllegalArgumentException(sb.toString());

            }
        }

        this.endDate = endDate;
    }

    /**
     * Determines if this span includes the date passed. If either limit of this span
     * is null, the result is false. The comparison date must
     * fall between the set dates. If a comparison date falls exactly on a set date, this range
     * does NOT include it.
     *
     * @param aDate The date to compare to this span.
     *
     * @return true if the date passed is inside this span.
     *
     */
    public boolean includes(Calendar aDate) {

        boolean result = false;

        if (startDate == null || endDate == null) { //no way to tell - always returns false
        } else if (aDate == null) { //a null time is not in the span.
        } else {
            // Bounds are exclusive, so a date equal to the start or the end returns false.
            result = aDate.after(this.startDate) && aDate.before(this.endDate);
        }

        return result;
    }

    /**
     * Determines if this span overlaps (any portion of it) the span passed. If either limit
     * of either span is <B>null</B>, the result is false.
     *
     * @param aSpan The span to compare to this date span.
     *
     * @return true if the span passed overlaps in ANY way this span.
     *
     */
    public boolean overlaps(DateSpan aSpan) {

        // Starts true and is cleared only when the spans are disjoint. Spans that touch at an
        // endpoint count as overlapping.
        boolean result = true;

        if (startDate == null || endDate == null) { //no way to tell - always returns false
            result = false;
        } else if (aSpan == null || aSpan.getStartDate() == null || aSpan.getEndDate() == null) { //a null time is not in the span.
            result = false;
        } else {
            //this starts after aSpan ends
            if (startDate.after(aSpan.getEndDate())) {
                result = false;
            }

            //this ends before aSpan starts
            if (endDate.before(aSpan.getStartDate())) {
                result = false;
            }

        }

        return result;
    }

    /**
     * Determines if this date span is the same as the span passed.
     *
     * @param aCompare The object to compare to this DateSpan.
     *
     * @return true if they are equal (identical date values).
     */
    public boolean equals(Object aCompare) {
        boolean result = false;

        if (aCompare == null) {
        } else if (aCompare instanceof DateSpan) {
            DateSpan compare = (DateSpan) aCompare;
            //check each of the values. If both are null or the equivalent, it's ok.
            boolean equalStarts = ((startDate == null && compare.getStartDate() == null) || (startDate != null && startDate.equals(compare.getStartDate())));
            // Calendar.equals compares more than the instant, including settings such as time
            // zone, so equal times can still differ.
            boolean equalEnds = (endDate == null && compare.getEndDate() == null || (endDate != null && endDate.equals(compare.getEndDate())));

            result = (equalStarts && equalEnds);
        }

        return result;
    }

    /**
     * Returns a hash code consistent with equals, built from both date values.
     *
     * @return The hash code of this DateSpan.
     */
    public int hashCode() {
        int result = (startDate == null) ? 0 : startDate.hashCode();
        result = 31 * result + ((endDate == null) ? 0 : endDate.hashCode());
        return result;
    }

    /**
     * Creates a new copy of this DateSpan that is independent of this DateSpan.
     *
     * @return Cloned Object of this DateSpan.
     */
    public Object clone() {

        // The getters already return copies, so the new span owns its Calendars. The setters
        // re-run the order check, which the source span already satisfies.
        DateSpan ds = new DateSpan();
        ds.setStartDate(this.getStartDate());
        ds.setEndDate(this.getEndDate());

        return ds;
    }


}
