/*
 * Shows a fiscal calendar as a grid of fiscal weeks and navigates it period by period. The
 * constructor copies the start date, sets the shared fields DateChooserAbstract expects, and calls
 * setup. updateCalendar asks MelvivexCalendarImplementation for the current period's first day and
 * week count to lay out the day buttons and week numbers. handleAction reads the time fields on a
 * day click, sets returnValue and disposes the dialog. Any calendar or remote failure in these
 * paths prints a stack trace and ends the process with status 16.
 */
package com.melvivex.is.co.gui.datechooser;

import com.melvivex.is.co.calendar.CalendarType;
import com.melvivex.is.co.calendar.MelvivexCalendarException;
import com.melvivex.is.co.calendar.MelvivexCalendarImplementation;
import com.melvivex.is.co.gui.TimeFormat;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

class DateChooserFiscal extends DateChooserAbstract implements DateChooserInterface, ActionListener

	 {

	public DateChooserFiscal(CalendarType calType, GregorianCalendar initDate, TimeFormat format) throws MelvivexCalendarException, RemoteException

		{

        // Cloning keeps navigation from changing the caller's calendar, and a second clone fixes
        // originalCalendar at the starting instant for highlighting.
        calendar = (GregorianCalendar)initDate.clone();
		originalCalendar = (GregorianCalendar)calendar.clone();
        // Lenient mode lets set accept out-of-range field values and normalize them into a valid
        // date.
        calendar.setLenient(true);

        calendarDescription = calType.toString();
		
		melvivexCalendar = new MelvivexCalendarImplementation(calType);
        timeFormat = format;
        // A null format means no time panel and no time fields read on selection.
        includeTime = (format != null);
        
		setup();
		 }

	void updateCalendar()
		 {
		try
			{
			// The previous grid is removed first so repeated navigation does not stack several day
			// panels in the component.
			if (daysPanel != null)
				remove(daysPanel);

			daysPanel = new JPanel();

			// The weekday header starts at the weekday of the period's first day, as the rows of
			// days below do. roll steps through the seven days without leaving that week.
			GregorianCalendar setup = melvivexCalendar.getFirstDayInFiscalPeriod(calendar);
			JLabel jLabel = (JLabel) daysPanel.add(new JLabel("Week", SwingConstants.CENTER));
			jLabel.setFont(font);
			for (int i = 0; i < 7; i++)
				{
				JLabel jl = (JLabel) daysPanel.add(new JLabel(sdfDOW.format(setup.getTime()), SwingConstants.CENTER));
				jl.setFont(font);
				setup.roll(Calendar.DAY_OF_WEEK, true);					
				}
			int lastLayoutPosition = 8;

			setup = melvivexCalendar.getFirstDayInFiscalPeriod(calendar);

			int weeksInPeriod = melvivexCalendar.getNbrOfWeeksInFiscalPeriod(calendar);
			// Week numbers in the first column count up from the fiscal week of the period's first
			// day, one per row.
			int weeksNumber = melvivexCalendar.getWeekOfFiscalYear(setup);

			// one row per fiscal week: week number followed by its seven days
			for (int i = 0; i < weeksInPeriod; i++)

				 {
				JLabel jl = (JLabel) daysPanel.add(new JLabel(
								"" + (weeksNumber + i)
						, SwingConstants.CENTER));
				jl.setFont(font);
				for (int j = 0; j < 7; j++)

					 {
					// The same setup calendar is advanced after each button, which is why
					// DayButton stores a clone.
					DayButton button = new DayButton(this, setup, sdf.format(setup.getTime()));
					daysPanel.add(button);
					setup.add(Calendar.DATE, 1);
					++lastLayoutPosition;
					 }					
				}

				// One header row plus one row per week, eight columns each for the week number and
				// seven days; for example, a 4-week period gives a 5 by 8 grid of 40 cells, which
				// is 8 header cells plus 4 × 8 week cells.
				int rowsNeeded = melvivexCalendar.getNbrOfWeeksInFiscalPeriod(calendar) + 1;
				daysPanel.setLayout(new GridLayout(rowsNeeded, 8));
				add("Center", daysPanel);
				validate();

				// The period's week count can change the grid height, so an open dialog is
				// re-packed to fit; before showDialog, dialog is null.
				if (dialog != null)
					dialog.pack();
				
				setup = null;
				
				updateLabel();
			}

			catch (MelvivexCalendarException kce)

				 {
				kce.printStackTrace();
				System.exit(16);
				}
		catch (java.rmi.RemoteException re)
			 {
			re.printStackTrace();
			System.exit(16);
			 }

		 }

	void updateLabel() throws MelvivexCalendarException, java.rmi.RemoteException
		{
		 // The label reads as the trimmed fiscal period name, a space, then getFiscalYearCCYY for
		 // the current calendar.
		 dateText.setText(melvivexCalendar.getFiscalPeriodName(calendar).trim() + " " + melvivexCalendar.getFiscalYearCCYY(calendar));
		}

	/**
	 * Handles both day-button clicks and arrow clicks. Only a day click copies the time fields
	 * into calendar, sets ACCEPT_OPTION and disposes the dialog, which releases showDialog. Every
	 * call then re-enables or disables the arrows from calendar's year.
	 */
	void handleAction(ActionEvent e)

		 {
		 
		try
			 {
			if (e.getSource() instanceof DayButton)

				 {
				returnValue = ACCEPT_OPTION;
                    
						if (includeTime)
							{
								String hr = hourSelector.getText();
								// An empty field leaves that calendar field as it was; non-numeric
								// text makes parseInt throw, which the outer catch turns into an
								// exit.
								if (!hr.equals(""))
									{
										if (timeFormat.getFormat() == TimeFormat.STANDARD_TIME_WITH_SECONDS || timeFormat.getFormat() == TimeFormat.STANDARD_TIME_WITHOUT_SECONDS)
											{
												// HOUR takes 0 to 11, so twelve o'clock is 0.
												calendar.set(Calendar.HOUR, Integer.parseInt(hr) % 12);
												
													if (((String)am_pm_Selector.getSelectedItem()).equals("AM"))
														calendar.set(Calendar.AM_PM, Calendar.AM);
													else
														calendar.set(Calendar.AM_PM, Calendar.PM);                            
											}
                            
										else // must be military time
											{
												calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hr));
											}
									}
                                    
									String mn = minuteSelector.getText();
									if (!mn.equals(""))
										calendar.set(Calendar.MINUTE, Integer.parseInt(mn));
                                        
										// Formats without seconds keep the "00" default, so the
										// selected time always has its seconds reset to 0.
										String sc = "00";
										if (timeFormat.getFormat() == TimeFormat.MILITARY_TIME_WITH_SECONDS || timeFormat.getFormat() == TimeFormat.STANDARD_TIME_WITH_SECONDS)
											sc = secondSelector.getText();                        
                        
										if (!sc.equals(""))
											calendar.set(Calendar.SECOND, Integer.parseInt(sc));
							}
                
				if (dialog != null)
					dialog.dispose();

				acceptSelection();
				}

	    // The back arrows are disabled whenever calendar's year equals MIN_YEAR and the forward
	    // arrows whenever it equals MAX_YEAR.
	    if (calendar.get(Calendar.YEAR) == MIN_YEAR)
		    {
			prevMonth.setEnabled(false);
			prevYear.setEnabled(false);
		    }
		else
		    {
			prevMonth.setEnabled(true);
			prevYear.setEnabled(true);
		    }

		if (calendar.get(Calendar.YEAR) == MAX_YEAR)
		    {
			nextMonth.setEnabled(false);
			nextYear.setEnabled(false);
		    }
			else
		    {	
				nextMonth.setEnabled(true);
				nextYear.setEnabled(true);
		    }
	    }

	catch (Exception exception)
		 {
		exception.printStackTrace();
		System.exit(16);
		 }

	 }

	/**
	 * Each pass jumps to the current period's first day and steps back one day, landing on the
	 * last day of the previous period, so after 12 passes calendar is on the last day of the
	 * period twelve back.
	 */
	void prevYearActionPerformed(ActionEvent e)

		 {

	try {
	    if (calendar.get(Calendar.YEAR) > MIN_YEAR)
		{
		for (int i = 0; i < 12; i++)
		    {
		    
			calendar =  melvivexCalendar.getFirstDayInFiscalPeriod(calendar);
			calendar.add(Calendar.DATE, -1);
		    }
			updateCalendar();		    
		}
	
		}
	catch (Exception exception)
		{
		exception.printStackTrace();
		System.exit(16);
		}

		 }
	
	/**
	 * Moves calendar to the last day of the previous period, then rebuilds the grid for it.
	 */
	void prevMonthActionPerformed(ActionEvent e)

		 {

	try
		 {
		if (calendar.get(Calendar.YEAR) > MIN_YEAR)
	    	{
	    	calendar = melvivexCalendar.getFirstDayInFiscalPeriod(calendar);
	    	calendar.add(Calendar.DATE, -1);
			updateCalendar();
		    }
		}
	catch (Exception exception)
		 {
		exception.printStackTrace();
		System.exit(16);
		 }
	}

	/**
	 * Moves calendar to the first day of the next period, one day past the current period's last
	 * day.
	 */
	void nextMonthActionPerformed(ActionEvent e)

		 {
	try
			 {
	    	if (calendar.get(Calendar.YEAR) < MAX_YEAR)
		    	{
	    		calendar = melvivexCalendar.getLastDayInFiscalPeriod(calendar);
	    		calendar.add(Calendar.DATE, 1);
				updateCalendar();
			    }
			 }
	catch (Exception exception)
			 {
			exception.printStackTrace();
			System.exit(16);
			 }
		 }

	/**
	 * Repeats the next-period step 12 times, ending on the first day of the period twelve ahead.
	 * As with the backward moves, only the starting year is checked against the bound.
	 */
	void nextYearActionPerformed(ActionEvent e)

		 {
	try
			 {
	    	if (calendar.get(Calendar.YEAR) < MAX_YEAR)
		    	{
		    	for (int i = 0; i < 12; i++)
			    	{
		    		calendar = melvivexCalendar.getLastDayInFiscalPeriod(calendar);
		    		calendar.add(Calendar.DATE, 1);	    		
			    	}
					updateCalendar();
			    }
			 }
	catch (Exception exception)
			 {
			exception.printStackTrace();
			System.exit(16);
			 }
		 }
	}
