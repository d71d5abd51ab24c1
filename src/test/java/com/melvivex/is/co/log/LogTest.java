/*
 * Writes a message at each level through Log and checks that the log file holds a line for each
 * one and the error's exception.
 */
package com.melvivex.is.co.log;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class LogTest {
	@Test
	public void writesEveryLevelThroughLog4jAsLogConfigSays() throws Exception {
		// A fresh marker, so lines left in the file by earlier runs can't satisfy the checks.
		String marker = "log-test " + System.nanoTime();
		assertTrue(Log.isDebugEnabled(LogTest.class));
		Log.debug(LogTest.class, marker + " debug");
		Log.info(LogTest.class, marker + " info");
		Log.warn(LogTest.class, marker + " warn");
		Log.error(LogTest.class, marker + " error", new IllegalStateException("cause"));
		Log.fatal(LogTest.class, marker + " fatal");
		String text = new String(Files.readAllBytes(new File("log/is/co/is_co_log4j.log").toPath()), "ISO-8859-1");
		for (String level : new String[] {"DEBUG", "INFO", "WARN", "ERROR", "FATAL"}) {
			// %-5s pads the level to five characters, as in "INFO  com...LogTest - marker".
			assertTrue(level, text.contains(String.format("%-5s %s - %s", level, LogTest.class.getName(), marker)));
		}
		assertTrue(text.contains("java.lang.IllegalStateException: cause"));
	}
}
