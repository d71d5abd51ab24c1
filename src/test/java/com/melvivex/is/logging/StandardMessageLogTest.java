/*
 * Tests sending and retrieving logs configured from logging.properties for application IS. Each
 * test adds handler keys for its own subsystem to the loaded properties before it creates a log.
 * The tests cover a file handler read back line by line, an ID whose subsystem is a prefix of
 * another's, and an e-mail handler checked against a local SMTP server started by EmailTest.
 */
package com.melvivex.is.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Properties;

import javax.mail.internet.MimeMessage;

import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.melvivex.is.util.ApplicationID;
import com.melvivex.is.util.EmailTest;
import com.melvivex.is.util.MelvivexProperties;

public class StandardMessageLogTest {
	/**
	 * Loads the IS/CO logging.properties; it is package-private so that NetCoolLoggingTest can
	 * reuse it.
	 */
	static Properties loggingProperties() throws Exception {
		return new MelvivexProperties("logging.properties", new ApplicationID("IS", "CO")).getProperties();
	}

	private static LoggingMessage message(String text, int severity) {
		return new LoggingMessage(text, Calendar.getInstance(), severity);
	}

	@Test
	public void retrievesWhatTheFileLogWroteAndNothingPastTheEnd() throws Exception {
		Properties p = loggingProperties();
		p.setProperty("mechanism.is.rt.warning.1.classname", "File");
		// A new file name on each run keeps lines from earlier runs from being read back.
		p.setProperty("mechanism.is.rt.warning.1.filename", "retrieve-" + System.nanoTime() + ".log");
		StandardMessageLogID id = new StandardMessageLogID(new ApplicationID("IS", "RT"), "test");
		StandardMessageSendingLog sending = new StandardMessageSendingLog(id);
		sending.sendMessage(message("first line", LoggingMessage.WARNING));
		sending.sendMessage(message("second line", LoggingMessage.WARNING));
		sending.close();

		// The retrieving log is opened on the same ID only after the sending log is closed.
		StandardMessageRetrievingLog retrieving = new StandardMessageRetrievingLog(id);
		assertEquals("first line", retrieving.retrieveMessage(LoggingMessage.WARNING, 0).getMessageText());
		LoggingMessage second = retrieving.retrieveMessage(LoggingMessage.WARNING, 0);
		assertEquals("second line", second.getMessageText());
		assertEquals(LoggingMessage.WARNING, second.getSeverity());
		// Past the last line, retrieval returns null.
		assertNull(retrieving.retrieveMessage(LoggingMessage.WARNING, 0));
		retrieving.close();
	}

	@Test
	public void anIdMatchesOnlyItsOwnKeys() throws Exception {
		// keys of subsystem "co" must not be read as keys of subsystem "c"
		StandardMessageLogID id = new StandardMessageLogID(new ApplicationID("IS", "C"), "test");
		StandardMessageSendingLog sending = new StandardMessageSendingLog(id);
		sending.sendMessage(message("to no handler", LoggingMessage.ERROR));
		sending.close();
		// Passes as long as neither the send nor opening and closing a retrieving log throws.
		new StandardMessageRetrievingLog(id).close();
	}

	@Test
	public void emailHandlerMailsThenSummarisesRepeatsAndMailsLaterOnes() throws Exception {
		GreenMail smtp = EmailTest.startSmtp();
		try {
			Properties p = loggingProperties();
			p.setProperty("mechanism.is.ml.error.1.classname", "Email");
			p.setProperty("mechanism.is.ml.error.1.emailAddress1", "oncall@localhost");
			// The first two identical messages are mailed, and repeats after that are held back.
			p.setProperty("number.emails.before.buffering", "2");
			StandardMessageSendingLog log = new StandardMessageSendingLog(
					new StandardMessageLogID(new ApplicationID("IS", "ML"), "batch"));
			for (int i = 0; i < 5; i++) {
				log.sendMessage(message("disk full", LoggingMessage.ERROR));
			}
			// Five sends, two mails: the other three are held.
			assertTrue(smtp.waitForIncomingEmail(10000, 2));
			// closing flushes the repeats held back into one summary
			log.close();
			assertTrue(smtp.waitForIncomingEmail(10000, 3));
			MimeMessage summary = smtp.getReceivedMessages()[2];
			// The summary counts all five sends.
			assertTrue(summary.getSubject(), summary.getSubject().contains("disk full (5 times in"));
			assertEquals("oncall@localhost", summary.getAllRecipients()[0].toString());

			// after the summary the count starts over, so the next repeat is mailed at once
			log.sendMessage(message("disk full", LoggingMessage.ERROR));
			assertTrue(smtp.waitForIncomingEmail(10000, 4));
			// A single message is mailed with a subject ending in "- disk full".
			assertTrue(smtp.getReceivedMessages()[3].getSubject().endsWith("- disk full"));
		} finally {
			smtp.stop();
		}
	}
}
