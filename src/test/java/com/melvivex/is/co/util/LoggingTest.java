/*
 * Reads the file log/is/co/is_co.log that Logging.put writes. A level-3 message must appear as
 * "(3) message [source]", level 0 must write nothing to that file, and level 9 must print a report
 * to standard output instead of throwing. Other test classes call logText to read the same file.
 */
package com.melvivex.is.co.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

public class LoggingTest {
	static final File IS_CO_LOG = new File("log/is/co/is_co.log");

	public static String logText() throws Exception {
		// ISO-8859-1 maps every byte to one character, so any bytes in the log decode.
		return new String(Files.readAllBytes(IS_CO_LOG.toPath()), "ISO-8859-1");
	}

	@Test
	public void putWritesTheFileLogUnderKLog() throws Exception {
		String marker = "logging-test " + System.nanoTime();
		Logging.put(marker, 3, "LoggingTest");
		assertTrue(logText().contains("(3) " + marker + " [LoggingTest]"));
	}

	@Test
	public void aLevelWithoutHandlersWritesNothingAndABadLevelIsReportedNotThrown() throws Exception {
		String marker = "trace-only " + System.nanoTime();
		Logging.put(marker, 0, "LoggingTest");
		assertFalse(logText().contains(marker));

		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The swapped System.out is restored in the finally, even if put throws.
		System.setOut(new PrintStream(out, true));
		try {
			Logging.put(marker, 9, "LoggingTest");
		} finally {
			System.setOut(old);
		}
		assertTrue(out.toString().contains("Logging is hosed"));
		assertFalse(logText().contains(marker));
	}
}
