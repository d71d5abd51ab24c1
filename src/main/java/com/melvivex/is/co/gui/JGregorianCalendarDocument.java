package com.melvivex.is.co.gui;

import com.melvivex.is.co.calendar.CalendarType;

import java.awt.Color;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Fixed-width mask for a date, optionally followed by a time. Typed characters overwrite the
 * character at the caret instead of being inserted, so the text length never changes while
 * checking is on. Only text that passes parseDate becomes lastValidValue.
 */
class JGregorianCalendarDocument extends PlainDocument
{
    JTextField parent;
    CalendarType calendarType;
    TimeFormat timeFormat;
    String currentVal;
    /**
     * "None" never parses under the pattern, so getLastValidValue returns the current date until a
     * valid value is typed or set.
     */
    String lastValidValue = "None";
    boolean checkingEnabled = true;
    String datePattern = "MM/dd/yyyy";
    String emptyPattern = "__/__/____";
    SimpleDateFormat sdf;

    { // initializer block

        // by default, there is no time entered
        sdf = new SimpleDateFormat();
    }

    public JGregorianCalendarDocument(CalendarType calendarType, TimeFormat timeFormat, GregorianCalendar gregorianCalendar)
    {
        super();

        this.calendarType= calendarType;
        this.timeFormat = timeFormat;

        if (this.timeFormat == null)
        {
            // if no time is set, set the date pattern onto the sdf.
            sdf.applyPattern(datePattern);
        }
        else
        {
            // With a time format the pattern is the date, a space, then the time pattern. The
            // empty mask gets the same date, space, time layout.
            StringBuffer datePatternSb = new StringBuffer();
            datePatternSb.append(datePattern);
            datePatternSb.append(" ");
            datePatternSb.append(timeFormat.getPattern());
            // set the datePattern including the time onto the sdf
            sdf.applyPattern(datePatternSb.toString());

            StringBuffer emptySb = new StringBuffer();
            emptySb.append(emptyPattern);
            emptySb.append(" ");
            emptySb.append(timeFormat.getEmptyPattern());
            emptyPattern = emptySb.toString();
        }

        // This only fills currentVal. The text itself reaches the document when the owning field
        // calls setText.
        setValue(gregorianCalendar);
    }

    public void setParent(JTextField parent)
    {
        this.parent = parent;
    }

    public String getValue()
    {
        return currentVal;
    }

    public void setValue(GregorianCalendar gregCal)
    {
        if (gregCal != null)
        {
            currentVal = sdf.format(gregCal.getTime());
        }
        else
        {
            currentVal = emptyPattern;
        }
    }

    public SimpleDateFormat getFormat()
    {
        return sdf;
    }

    public GregorianCalendar getLastValidValue()
    {
        try
        {
            GregorianCalendar gc = new GregorianCalendar();
            // A parse failure, including the "None" placeholder, gives a new calendar holding the
            // current date and time.
            gc.setTime(sdf.parse(lastValidValue));
            return gc;
        }
        catch (ParseException pe)
        {
            return new GregorianCalendar();
        }
    }

    public boolean isCurrentValueValid()
    {
        // Valid means the displayed value is exactly the last one that passed parseDate.
        return currentVal.equals(lastValidValue);
    }

    public boolean isCurrentValueEmpty()
    {
        return currentVal.equals(emptyPattern);
    }

    /** Only allow numbers and A and P to be inserted, and do it
        individually, not a whole string at a time */
    public void insertString(int offs, String str, AttributeSet a)
	throws BadLocationException
    {
        if (str == null) 
	{
           return;
        }

        // Checking is off only while the field's own setText methods run. The whole string is then
        // taken as-is, and it becomes the last valid value only if it parses.
        if (!checkingEnabled)
        {
	    currentVal = str;
	    if (parseDate(currentVal))
	      lastValidValue = currentVal;
            super.insertString(offs, str, a);
            return;
        }

	if (str.equalsIgnoreCase("A") || str.equalsIgnoreCase("P"))
	{
	    str = str.toUpperCase(); // only upper case is accepted
	    if (timeFormat == null || timeFormat.getFormat() == 3 ||
		timeFormat.getFormat() == 4)
	    { // No 12-hour time format.
		return;
	    }
	    // offs + 2 == length is the next-to-last character, the A/P slot.
	    if (currentVal.length() != offs + 2)
	      {
		// The only valid spot is the next-to-last char.
		return;
	      }
	}
	else // not A or P
	{
	    try
	    {
                // we will only do validation for each keystroke to ensure that each keypress does not blow up the other fields
		// by basically not allowing any non-numeric values at this time
		int intStr = Integer.parseInt(str);

		// accept single digits only
                if (intStr < 0 || intStr > 9)
		{
		    return;
		}
		// in the 12-hour formats the next-to-last position holds
		// A or P, so no digit is accepted there
                
		if (timeFormat != null && (timeFormat.getFormat() ==
					     1 || timeFormat.getFormat() ==
					     2))
                {
		    if (currentVal.length() == offs + 2)
		      return;
		}
		    
	    }
	    catch (NumberFormatException nfe)
	    {
		// reject non-numeric input
		return;
	    }
	}

	// From now on, this function assumes @currentVal = old val.
        String proposedResult = null;

        // Overwrite, not insert. For example, typing "3" at 0 over "12/25/2020" proposes
        // "32/25/2020", which fails parseDate and turns the text red.
        if (getLength() == 0)
        {
            proposedResult = str;
        }
        else
        {
            if (offs >= getLength())
            {
                // nothing to overwrite past the end of the mask
                return;
            }
            StringBuffer currentBuffer = new StringBuffer(getText(0, getLength()));
            currentBuffer.replace(offs, offs + 1, str);
            proposedResult = currentBuffer.toString();
        }

	if (parseDate(proposedResult))
	{
	    parent.setForeground(Color.black);
	    lastValidValue = proposedResult;
	}
	else
	{
	    parent.setForeground(Color.red);
	}

        currentVal = proposedResult;
        // super.remove is needed because this class's remove ignores removals while checking is
        // on. Removing one character and inserting one keeps the length fixed.
        if (offs < getLength())
            super.remove(offs, 1);
        super.insertString(offs, str, a);
    }

    /** Removal is only allowed while checking is disabled */
    public void remove(int offs, int len) throws BadLocationException
    {
        // While checking is on, removals are ignored so the mask keeps its length. Backspace is
        // remapped to a caret move by the field.
        if (!checkingEnabled)
        {
            super.remove(offs, len);
            return;
        }
        return;
    }

    public boolean parseDate(String proposedResult)
    {
	if (proposedResult == null || proposedResult.length() == 0)
	    return false;

	try
	{
	    // The round trip must reproduce the input exactly. A lenient rollover such as "13/01/2020"
	    // formats back as "01/01/2021" and is rejected, and so are unpadded fields.
	    String formattedResult = sdf.format(sdf.parse(proposedResult));

	    if (!formattedResult.equals(proposedResult))
		return false;
	}
	catch (Exception e)
	{
	    return false;
	}

	// the year always follows the MM/dd/ part of the pattern
	int year = Integer.parseInt(proposedResult.substring(6, 10));

	// Both ends of the range are accepted.
	if (year >= 1905 && year <= 2095)
	{
	    return true;
	}

	return false; // no match == invalid
    }
}
