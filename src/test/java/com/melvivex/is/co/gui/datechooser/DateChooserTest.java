/*
 * Drives the DateChooser dialog on the display for a Gregorian (A0) and a fiscal (F2) calendar,
 * with and without a TimeFormat. pick opens the modal dialog from a background call, fills its
 * time fields, then closes it or clicks a day, and waits for showDialog's result. Components are
 * found in chooser.state for checks before the dialog opens. Each test then reads getSelectedDate,
 * formatted by text, to check the date and time kept.
 */
package com.melvivex.is.co.gui.datechooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.melvivex.is.Swing;
import com.melvivex.is.co.calendar.CalendarType;
import com.melvivex.is.co.gui.JIntTextField;
import com.melvivex.is.co.gui.TimeFormat;

/** The date chooser's dialog, Gregorian (A0) and fiscal (F2), with and without time fields, driven on the display. */
public class DateChooserTest {
	private JFrame owner;
	/**
	 * The component showDialog is anchored to, inside the owner frame.
	 */
	private JButton anchor;

	@Before
	public void showOwner() throws Exception {
		Swing.onEdt(new Runnable() {
			public void run() {
				owner = new JFrame("owner");
				anchor = new JButton("date");
				owner.getContentPane().add(anchor);
				owner.pack();
				owner.setVisible(true);
			}
		});
	}

	@After
	public void closeOwner() {
		owner.dispose();
	}

	/**
	 * Formats in the JVM's zone with the time, so the kept or dropped hours, minutes and seconds
	 * are checked too.
	 */
	static String text(GregorianCalendar c) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
	}

	/** Opens the dialog, lets the caller fill it, then clicks the day button named dayTip (its tool tip). */
	private int pick(final DateChooser chooser, String[] time, String dayTip, String screenshot) throws Exception {
		// An array so the runnable can write the result; -1 means showDialog hasn't returned,
		// which the wait below relies on.
		final int[] result = {-1};
		Swing.later(new Runnable() {
			public void run() {
				result[0] = chooser.showDialog(anchor, "Pick");
			}
		});
		final Window dialog = Swing.window("Pick");
		if (time != null) {
			// Time entries fill the int fields in dialog order; an entry past the fields selects
			// the AM/PM item. For {"12", "30", "PM"} with two fields, "PM" goes to the combo box.
			List fields = Swing.all(dialog, JIntTextField.class);
			for (int i = 0; i < fields.size(); i++) {
				((JIntTextField) fields.get(i)).setText(time[i]);
			}
			if (time.length > fields.size()) {
				((JComboBox) Swing.find(dialog, JComboBox.class, null)).setSelectedItem(time[fields.size()]);
			}
		}
		if (screenshot != null) {
			Swing.shoot(dialog, screenshot);
		}
		// With no day given the window is closed, as its close button would, and the chooser then
		// answers CANCEL_OPTION.
		if (dayTip == null) {
			Swing.onEdt(new Runnable() {
				public void run() {
					dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
				}
			});
		} else {
			final JButton day = (JButton) Swing.find(dialog, DateChooserAbstract.DayButton.class, dayTip);
			Swing.later(new Runnable() {
				public void run() {
					day.doClick();
				}
			});
		}
		// Waits at most 200 × 50 ms, ten seconds; -1 is returned if showDialog never returned.
		for (int i = 0; i < 200 && result[0] < 0; i++) {
			Thread.sleep(50);
		}
		return result[0];
	}

	@Test
	public void gregorianChooserWithTwelveHourTime() throws Exception {
		DateChooser chooser = new DateChooser(new CalendarType("A0"), new GregorianCalendar(2003, 6, 4, 9, 15), new TimeFormat(TimeFormat.STANDARD_TIME_WITHOUT_SECONDS));
		assertEquals("July 2003", ((JLabel) Swing.find((Container) chooser.state, JLabel.class, "July 2003")).getText());
		// the weekday header starts on Sunday, as the days below it do
		assertEquals("Sun", ((JLabel) Swing.all((Container) chooser.state, JLabel.class).get(1)).getText());
		// twelve thirty in the afternoon stays on the day picked
		assertEquals(DateChooser.ACCEPT_OPTION, pick(chooser, new String[] {"12", "30", "PM"}, "July 15, 2003", "date-chooser-gregorian"));
		assertEquals("2003-07-15 12:30:00", text(chooser.getSelectedDate()));

		chooser = new DateChooser(new CalendarType("A0"), new GregorianCalendar(2003, 6, 4, 0, 45, 30), new TimeFormat(TimeFormat.MILITARY_TIME_WITHOUT_SECONDS));
		// without a seconds field the seconds become zero
		assertEquals(DateChooser.ACCEPT_OPTION, pick(chooser, new String[] {"23", "05"}, "July 01, 2003", null));
		assertEquals("2003-07-01 23:05:00", text(chooser.getSelectedDate()));
	}

	@Test
	public void navigationAndClosingWithoutATimeFormat() throws Exception {
		// Without a TimeFormat no int fields are built, and the start time 10:20:30 is kept.
		DateChooser chooser = new DateChooser(new CalendarType("A0"), new GregorianCalendar(2003, 0, 31, 10, 20, 30));
		assertTrue(Swing.all((Container) chooser.state, JIntTextField.class).isEmpty());
		((JButton) Swing.find((Container) chooser.state, DateChooserAbstract.ArrowButton.class, "Next Month")).doClick();
		Swing.find((Container) chooser.state, JLabel.class, "February 2003");
		((JButton) Swing.find((Container) chooser.state, DateChooserAbstract.ArrowButton.class, "Previous Year")).doClick();
		Swing.find((Container) chooser.state, JLabel.class, "February 2002");
		assertEquals(DateChooser.ACCEPT_OPTION, pick(chooser, null, "February 14, 2002", null));
		// the time of day is kept
		assertEquals("2002-02-14 10:20:30", text(chooser.getSelectedDate()));

		chooser = new DateChooser(new CalendarType("A0"), new GregorianCalendar(2003, 0, 31));
		// Closing cancels and leaves the start date, at midnight.
		assertEquals(DateChooser.CANCEL_OPTION, pick(chooser, null, null, null));
		assertEquals("2003-01-31 00:00:00", text(chooser.getSelectedDate()));
	}

	@Test
	public void fiscalChooserShowsAPeriodByWeeks() throws Exception {
		DateChooser chooser = new DateChooser(new CalendarType("F2"), new GregorianCalendar(2003, 6, 4, 8, 0), new TimeFormat(TimeFormat.STANDARD_TIME_WITH_SECONDS));
		// fiscal June 2003 runs from Sunday June 1 to Saturday July 5, weeks 18 to 22
		Swing.find((Container) chooser.state, JLabel.class, "JUNE 2003");
		assertEquals("Sun", ((JLabel) Swing.all((Container) chooser.state, JLabel.class).get(2)).getText());
		Swing.find((Container) chooser.state, JLabel.class, "18");
		Swing.find((Container) chooser.state, JLabel.class, "22");
		// Five weeks of seven days: 35 day buttons.
		assertEquals(35, Swing.all((Container) chooser.state, DateChooserAbstract.DayButton.class).size());
		// Three int fields (hours, minutes, seconds), then PM for the combo box.
		assertEquals(DateChooser.ACCEPT_OPTION, pick(chooser, new String[] {"12", "05", "09", "PM"}, "July 04, 2003", "date-chooser-fiscal"));
		assertEquals("2003-07-04 12:05:09", text(chooser.getSelectedDate()));

		((JButton) Swing.find((Container) chooser.state, DateChooserAbstract.ArrowButton.class, "Next Month")).doClick();
		Swing.find((Container) chooser.state, JLabel.class, "JULY 2003");
		// 28 day buttons: four weeks of seven days.
		assertEquals(28, Swing.all((Container) chooser.state, DateChooserAbstract.DayButton.class).size());
	}
}
