/*
 * Drives the co GUI widgets on the display: JIntTextField, JGregorianCalendarTextField, TimeFormat
 * and the ErrorHandler dialogs. Before each test a visible owner frame is built on the event
 * thread, and it is disposed after. Fields are changed through their actions and documents, as
 * keys would change them, then read back through text, colour and their validity checks. Modal
 * dialogs are opened through Swing.later so the test thread isn't blocked; it then finds the
 * window and answers it with the Swing helper.
 */
package com.melvivex.is.co.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.text.Document;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.melvivex.is.Swing;
import com.melvivex.is.co.calendar.CalendarType;
import com.melvivex.is.co.calendar.MelvivexCalendarException;
import com.melvivex.is.co.gui.framework.error.ErrorHandler;
import com.melvivex.is.exception.MelvivexException;

/** The integer and date fields, the time formats and the error dialogs, on the display. */
public class WidgetsTest {
	/**
	 * Parent for added components and for the error dialogs; replaced before each test.
	 */
	private JFrame owner;

	@Before
	public void showOwner() throws Exception {
		Swing.onEdt(new Runnable() {
			public void run() {
				owner = new JFrame("Widgets");
				owner.setSize(300, 120);
				owner.setVisible(true);
			}
		});
	}

	@After
	public void closeOwner() {
		owner.dispose();
	}

	/**
	 * Runs a named action from the field's action map directly, as its key binding would; a name
	 * missing from the map gives null and a NullPointerException.
	 */
	private static void action(JTextField field, String name) {
		field.getActionMap().get(name).actionPerformed(null);
	}

	@Test
	public void intFieldKeepsItsValueInRange() throws Exception {
		// Minimum 1, maximum 250, value 7, shown zero-padded to three digits as "007".
		JIntTextField field = new JIntTextField(1, 250, 7);
		assertEquals("007", field.getText());
		// 7 + 10 gives 17.
		action(field, "increment10Value");
		assertEquals(17, field.getIntValue());
		action(field, "maxValue");
		// At the maximum, incrementing stays at 250 rather than going past it or wrapping.
		action(field, "incrementValue");
		assertEquals("250", field.getText());
		action(field, "minValue");
		assertEquals("001", field.getText());

		// typing: letters are refused, a value out of range turns red and keeps the last good value
		Document doc = field.getDocument();
		// Offset 3 is the end of "001"; the letter is dropped.
		doc.insertString(3, "x", null);
		assertEquals("001", field.getText());
		doc.remove(0, 3);
		// 300 is above 250: the text is kept but shown red, getIntValue still returns the last
		// good value 1, and the verifier refuses it.
		doc.insertString(0, "300", null);
		assertEquals(Color.red, field.getForeground());
		assertEquals(1, field.getIntValue());
		assertFalse(field.getInputVerifier().verify(field));
		doc.remove(0, 3);
		// Once verified, a good value is re-padded to "042" and turns black again.
		doc.insertString(0, "42", null);
		assertTrue(field.getInputVerifier().verify(field));
		assertEquals("042", field.getText());
		assertEquals(Color.black, field.getForeground());
		doc.remove(0, 3);
		assertFalse("a blank field is not valid", field.getInputVerifier().verify(field));

		try {
			// A minimum above the maximum is refused at construction.
			new JIntTextField(10, 5, 7);
			fail("the minimum is above the maximum");
		} catch (MelvivexException expected) {
		}
	}

	@Test
	public void timeFormats() throws Exception {
		TimeFormat standard = new TimeFormat(TimeFormat.STANDARD_TIME_WITH_SECONDS);
		assertEquals("hh:mm:ss aa", standard.getPattern());
		// The empty pattern is as long as the pattern, so it can serve as the blank mask.
		assertEquals(standard.getPattern().length(), standard.getEmptyPattern().length());
		assertEquals("Time", standard.toStringShort());
		assertEquals("HH:mm", new TimeFormat(TimeFormat.MILITARY_TIME_WITHOUT_SECONDS).getPattern());
		assertTrue(standard.equals(new TimeFormat(1)));
		try {
			// Only the defined format numbers are accepted; 5 gives a MelvivexCalendarException.
			new TimeFormat(5);
			fail("there is no format 5");
		} catch (MelvivexCalendarException expected) {
		}
	}

	@Test
	public void dateFieldTypedAndChosen() throws Exception {
		final JGregorianCalendarTextField field = new JGregorianCalendarTextField("Pick a day", new CalendarType("A0"), new GregorianCalendar(2003, 6, 4));
		Swing.onEdt(new Runnable() {
			public void run() {
				owner.getContentPane().add(field);
				owner.validate();
			}
		});
		// The text field inside the date field, where the document edits below are made.
		JTextField text = (JTextField) Swing.find(field, JTextField.class, null);
		assertEquals("07/04/2003", text.getText());
		assertTrue(field.isCurrentValueValid());

		// typed digits overwrite the mask; a date that does not exist is refused
		Document doc = text.getDocument();
		// Typing at offset 1 overwrites the 7 in place: "07/04/2003" becomes "08/04/2003", and the
		// value becomes August 4.
		doc.insertString(1, "8", null);
		assertEquals("08/04/2003", text.getText());
		assertEquals("2003-08-04", new SimpleDateFormat("yyyy-MM-dd").format(field.getValue().getTime()));
		// "1" over offset 0 gives month 18, which doesn't exist: the text turns red and the value
		// stays August 4.
		doc.insertString(0, "1", null);
		assertFalse(field.isCurrentValueValid());
		assertEquals(Color.red, text.getForeground());
		assertEquals("2003-08-04", new SimpleDateFormat("yyyy-MM-dd").format(field.getValue().getTime()));
		// A letter is refused, so the text is unchanged.
		doc.insertString(3, "a", null);
		assertEquals("18/04/2003", text.getText());
		field.clearValue();
		// Clearing shows the mask of underscores and makes the value count as empty.
		assertEquals("__/__/____", text.getText());
		assertTrue(field.isCurrentValueEmpty());

		// the button opens the chooser on the field's value; the day picked is written back
		field.setValue(new GregorianCalendar(2003, 6, 4));
		Swing.shoot(owner, "date-field");
		final JButton button = (JButton) Swing.find(field, JButton.class, null);
		// The chooser is modal, so the click runs later on the event thread instead of blocking
		// this thread.
		Swing.later(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
		Window chooser = Swing.window("Pick a day");
		// The day is located by its text "July 21, 2003" in the chooser, which is titled by the
		// field's title.
		final JButton day = (JButton) Swing.find(chooser, JButton.class, "July 21, 2003");
		Swing.later(new Runnable() {
			public void run() {
				day.doClick();
			}
		});
		// Waits at most 100 × 50 ms, five seconds, for the chooser to close.
		for (int i = 0; i < 100 && chooser.isShowing(); i++) {
			Thread.sleep(50);
		}
		// An empty task through Swing.onEdt, so that events queued before it are handled before
		// the text is read.
		Swing.onEdt(new Runnable() {
			public void run() {
			}
		});
		assertEquals("07/21/2003", text.getText());
		assertTrue(field.isCurrentValueValid());
	}

	/** Shows the dialog of createErrorHandler(owner, message, type) and returns its pane. */
	private JOptionPane errorDialog(final String message, final int type) throws Exception {
		// Opened through Swing.later, as the dialog is modal.
		Swing.later(new Runnable() {
			public void run() {
				ErrorHandler.createErrorHandler(owner, message, type);
			}
		});
		return Swing.optionPane();
	}

	@Test
	public void errorDialogsShowTheMessage() throws Exception {
		Swing.later(new Runnable() {
			public void run() {
				// The one-message form: only the message is checked, not the title.
				ErrorHandler.createErrorHandler(owner, "The order was saved.");
			}
		});
		JOptionPane pane = Swing.optionPane();
		assertEquals("The order was saved.", pane.getMessage());
		Swing.shoot(Swing.window(JDialog.class.getName()), "error-handler");
		// Each dialog is answered so that it closes before the next one opens.
		Swing.answer(pane, JOptionPane.OK_OPTION);

		Swing.later(new Runnable() {
			public void run() {
				ErrorHandler.createErrorHandler(owner, "Orders", "Saved.");
			}
		});
		pane = Swing.optionPane();
		assertEquals("Saved.", pane.getMessage());
		assertEquals("Orders", ((JDialog) Swing.window("Orders")).getTitle());
		Swing.answer(pane, JOptionPane.OK_OPTION);

		// FACADE_ERROR is shown as a warning and INFORMATIONAL as information.
		pane = errorDialog("The order service is down.", ErrorHandler.FACADE_ERROR);
		assertEquals("The order service is down.", pane.getMessage());
		assertEquals(JOptionPane.WARNING_MESSAGE, pane.getMessageType());
		Swing.answer(pane, JOptionPane.OK_OPTION);

		pane = errorDialog("Two orders are waiting.", ErrorHandler.INFORMATIONAL);
		assertEquals("Two orders are waiting.", pane.getMessage());
		assertEquals(JOptionPane.INFORMATION_MESSAGE, pane.getMessageType());
		Swing.answer(pane, JOptionPane.OK_OPTION);
	}
}
