/*
 * Exposes one public date chooser that picks a concrete implementation at construction and
 * forwards every call to it. The constructor stores either a DateChooserGregorian or a
 * DateChooserFiscal in state. getSelectedDate, showDialog and acceptSelection then delegate to
 * that object unchanged.
 */
package com.melvivex.is.co.gui.datechooser;

import com.melvivex.is.co.calendar.CalendarType;
import com.melvivex.is.co.calendar.MelvivexCalendarException;
import com.melvivex.is.co.gui.TimeFormat;

import java.awt.Component;
import java.rmi.RemoteException;
import java.util.GregorianCalendar;

import javax.swing.JComponent;

public class DateChooser extends JComponent implements DateChooserInterface


	 {
    public static final int ACCEPT_OPTION = 0;
    public static final int CANCEL_OPTION = 1;
    
    public static final int MIN_YEAR = 1905;
    public static final int MAX_YEAR = 2095;

	/**
	 * The delegate that does the real work, set once in the four-argument constructor that the
	 * other constructors chain to.
	 */
	DateChooserInterface state;
    
    
	public DateChooser(CalendarType calType) throws MelvivexCalendarException, RemoteException

		 {
        // A new GregorianCalendar carries the current date and time, so this chooser opens on now
        // and has no time format.
        this(calType, new GregorianCalendar(), null);
		 }
    
	
	public DateChooser(CalendarType calType, TimeFormat format) throws MelvivexCalendarException, RemoteException

		 {
        this(calType, new GregorianCalendar(), format);
		 }
    
	
	public DateChooser(CalendarType calType, GregorianCalendar initDate) throws MelvivexCalendarException, RemoteException

		 {
        this(calType, initDate, null);
		}
    
    
    /**
     * A null format is passed straight to the delegate; the fiscal delegate treats null as "show
     * no time fields".
     */
    public DateChooser(CalendarType calType, GregorianCalendar initDate, TimeFormat format) throws MelvivexCalendarException, RemoteException

    {

        // The chooser is Gregorian only when calType equals "A0"; every other value is sent to the
        // fiscal implementation.
        if (calType.equals("A0"))
        	{
            state = new DateChooserGregorian(calType, initDate, format);
        	}

        else // must be a fiscal calendar
        	{
            state = new DateChooserFiscal(calType, initDate, format);
        	}
	
	}
    
	
    public GregorianCalendar getSelectedDate()

	{
        return state.getSelectedDate();
	}
    
    
    public int showDialog(Component parent, String title)

	{
        return state.showDialog(parent, title);
	}
    
    
    public void acceptSelection()

	{
        state.acceptSelection();
	}
	 }
