package com.melvivex.is.co.gui.datechooser;

import com.melvivex.is.co.calendar.CalendarType;
import com.melvivex.is.co.calendar.MelvivexCalendarException;
import com.melvivex.is.co.gui.TimeFormat;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Date chooser that displays the days of a month of a Gregorian calendar.
 */
class DateChooserGregorian extends DateChooserAbstract implements DateChooserInterface, ActionListener
{

  /**
   * Constructor
   * 
   * @param pCalendarType
   *          the CalendarType of the dates to be displayed
   * @param pGregorianCalendar
   *          the date to be highlighted in display
   * @param pTimeFormat
   *          the time format, or null if no time components are to be included
   * @throws MelvivexCalendarException
   * @throws RemoteException
   */
  public DateChooserGregorian(CalendarType pCalendarType, GregorianCalendar pGregorianCalendar, TimeFormat pTimeFormat)
      throws MelvivexCalendarException, RemoteException
  {
    // Both the displayed calendar and originalCalendar are clones, so moving between months never
    // changes the caller's object. pGregorianCalendar and pCalendarType must be non-null, or this
    // constructor throws NullPointerException.
    calendar = (GregorianCalendar) pGregorianCalendar.clone();
    originalCalendar = (GregorianCalendar) calendar.clone();

    // lenient, so that out-of-range field values are normalized by the calendar
    // expect non-null calendar parameter
    calendar.setLenient(true);

    calendarDescription = pCalendarType.toString();
    timeFormat = pTimeFormat;

    // The time selectors are read in handleAction only when a time format was given.
    includeTime = pTimeFormat != null;
    setup();
  }

  /**
   * Method updateCalendar
   */
  void updateCalendar()
  {
    try
    {
      // replace the previous days panel
      if (daysPanel != null)
      {
        remove(daysPanel);
      }

      daysPanel = new JPanel();

      GregorianCalendar cal = (GregorianCalendar) calendar.clone();
      // Moves to the locale's first day of the current week, so the header row starts with that
      // weekday. Setting DAY_OF_WEEK would be lost on a calendar made from fields and not yet
      // computed, so the days are counted back.
      cal.add(GregorianCalendar.DAY_OF_WEEK, cal.getFirstDayOfWeek() - cal.get(Calendar.DAY_OF_WEEK));

      // add days of week as day labels
      for (int j = 0; j < 7; ++j)
      {
        JLabel dayOfWeek = (JLabel) daysPanel.add(new JLabel(sdfDOW.format(cal.getTime()),
            SwingConstants.CENTER));
        dayOfWeek.setFont(font);
        // roll stays inside the same week, so the seven labels name each weekday once.
        cal.roll(Calendar.DAY_OF_WEEK, true);
      }

      // Counts the seven weekday labels already added as grid cells.
      int totalFilled = 7;

      cal = (GregorianCalendar) calendar.clone();
      cal.set(Calendar.DAY_OF_MONTH, 1);

      // fill in beginning
      int firstDOW = cal.get(Calendar.DAY_OF_WEEK);

      // One blank cell for each day before the 1st, counted from the locale's first weekday. With
      // weeks starting on Sunday, a month starting on Wednesday gets 3 blanks.
      int leadingBlanks = (firstDOW - cal.getFirstDayOfWeek() + 7) % 7;
      for (int i = 0; i < leadingBlanks; i++)
      {
        daysPanel.add(new JLabel(""));
        ++totalFilled;
      }

      cal.set(Calendar.DAY_OF_MONTH, 1);
      // Gives 28 to 31 depending on the month and leap year.
      int max = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

      for (int j = 0; j < max; j++)
      {
        DayButton button = new DayButton(this, cal, sdf.format(cal.getTime()));
        daysPanel.add(button);
        cal.add(Calendar.DAY_OF_MONTH, 1);
        ++totalFilled;
      }

      // GridLayout with a nonzero row count computes columns as (cells + rows - 1) / rows. 36
      // cells give 6 rows but only (36 + 5) / 6 = 6 columns, so one extra blank keeps 7 columns.
      // Every other total from 35 to 44 already yields 7.
      if (totalFilled == 36)
      {
        daysPanel.add(new JLabel(""));
        ++totalFilled;
      }

      // Rounds the cell count up to whole weeks. For example, 44 cells give 7 rows.
      int rows = (totalFilled + 6) / 7;
      daysPanel.setLayout(new GridLayout(rows, 7));
      add(BorderLayout.CENTER, daysPanel);
      validate();

      // Repacks so the dialog fits a grid that may have gained or lost a row.
      if (dialog != null)
      {
        dialog.pack();
      }

      cal = null;
      updateLabel();

    } catch (MelvivexCalendarException exception)
    {
      // this is a dumb place to print this error
      exception.printStackTrace();
      // Any calendar or remote failure while redrawing ends the process with status 16.
      System.exit(16);
    } catch (java.rmi.RemoteException r)
    {
      // this is a dumb place to print this error
      r.printStackTrace();
      System.exit(16);
    }

  } // end method updateCalendar()

  /**
   * Updates the header of a DateChooser, displaying the calendar month and year.
   * 
   * @throws MelvivexCalendarException
   * @throws RemoteException
   */
  void updateLabel() throws MelvivexCalendarException, RemoteException
  {
    // Format date
    Date date = calendar.getTime();
    dateText.setText(sdfHeader.format(date));
  }

  /**
   * Method handleAction
   * 
   * @param pActionEvent
   */
  void handleAction(ActionEvent pActionEvent)
  {
    try
    {
      if (pActionEvent.getSource() instanceof DayButton)
      {
        returnValue = 0;

        if (includeTime)
        {
          // include time components
          String hh;
          String nn;
          String ss;

          hh = hourSelector.getText();
          // Empty text leaves the hour unchanged. Non-numeric text throws NumberFormatException,
          // which ends the process in the catch below.
          if (!hh.equals(""))
          {
            // twelve hour time formats
            if (timeFormat.getFormat() == 1
                || timeFormat.getFormat() == 2)
            {
              // HOUR takes 0 to 11, so twelve o'clock is 0.
              calendar.set(Calendar.HOUR, Integer.parseInt(hh) % 12);
              if (((String) am_pm_Selector.getSelectedItem()).equals("AM"))
              {
                calendar.set(Calendar.AM_PM, GregorianCalendar.AM);
              }
              else
              {
                calendar.set(Calendar.AM_PM, GregorianCalendar.PM);
              }
            }
            else
            {
              // 24 hour time format
              calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hh));
            }
          }

          nn = minuteSelector.getText();
          if (!nn.equals(""))
          {
            calendar.set(Calendar.MINUTE, Integer.parseInt(nn));
          }

          // Formats without a seconds field always set seconds to zero.
          ss = "00";
          // time formats that include seconds
          if (timeFormat.getFormat() == 3
              || timeFormat.getFormat() == 1)
          {
            ss = secondSelector.getText();
          }
          if (!ss.equals(""))
          {
            calendar.set(Calendar.SECOND, Integer.parseInt(ss));
          }
        }

        if (dialog != null)
        {
          dialog.dispose();

        }

        acceptSelection();

      }

      // This runs after every action, not only day clicks, so the navigation buttons match the
      // year bounds enforced by the four methods below.
      if (calendar.get(Calendar.YEAR) == 1905)
      {
        prevMonth.setEnabled(false);
        prevYear.setEnabled(false);
      }
      else
      {
        prevMonth.setEnabled(true);
        prevYear.setEnabled(true);
      }
      if (calendar.get(Calendar.YEAR) == 2095)
      {
        nextMonth.setEnabled(false);
        nextYear.setEnabled(false);
      }
      else
      {
        nextMonth.setEnabled(true);
        nextYear.setEnabled(true);
      }
    } catch (Exception pException)
    {
      // This also covers NumberFormatException from the time fields.
      pException.printStackTrace();
      System.exit(16);
    }
  } // end method handleAction

  /**
   * Method prevYearActionPerformed
   * 
   * @param e
   */
  void prevYearActionPerformed(java.awt.event.ActionEvent e)
  {
    if (calendar.get(Calendar.YEAR) > 1905)
    {
      // Subtracting a year from 29 February lands on 28 February, for example 2000 to 1999.
      calendar.add(GregorianCalendar.YEAR, -1);
      updateCalendar();
    }
  }

  /**
   * Method prevMonthActionPerformed
   * 
   * @param e
   */
  void prevMonthActionPerformed(java.awt.event.ActionEvent e)
  {
    // January 1906 can still go back to December 1905, but nothing earlier.
    if (calendar.get(Calendar.YEAR) <= 1905)
    {
      // no earlier months than those of the year 1905
      return;
    }
    else
    {
      // The day is clamped to the new month's length. For example, 31 March becomes 28 or 29
      // February.
      calendar.add(GregorianCalendar.MONTH, -1);
      updateCalendar();
    }
  }

  /**
   * Method nextMonthActionPerformed
   * 
   * @param e
   */
  void nextMonthActionPerformed(java.awt.event.ActionEvent e)
  {
    // December 2094 can still advance to January 2095, but nothing later.
    if (calendar.get(Calendar.YEAR) >= 2095)
    {
      // no later months than those of the year 2095
      return;
    }
    else
    {
      calendar.add(GregorianCalendar.MONTH, 1);
      updateCalendar();
    }
  }

  /**
   * Method nextYearActionPerformed
   * 
   * @param e
   */
  void nextYearActionPerformed(java.awt.event.ActionEvent e)
  {
    if (calendar.get(Calendar.YEAR) < 2095)
    {
      calendar.add(GregorianCalendar.YEAR, 1);
      updateCalendar();
    }
  }

} // end class DateChooserGregorian
