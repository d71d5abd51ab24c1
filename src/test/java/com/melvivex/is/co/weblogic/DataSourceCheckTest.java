/*
 * Boots StandInServer from a generated domain config. The config holds a pool on an in-memory H2
 * database, a pool whose URL is expected to fail, and DataSourceCheck as a startup class with the
 * given arguments. The test then polls the is_co log for the check's lines. Each test uses its own
 * name prefix, so lines from the two boots are told apart in the shared log.
 */
package com.melvivex.is.co.weblogic;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.melvivex.is.co.util.LoggingTest;

import weblogic.standin.StandInServer;

public class DataSourceCheckTest {
	private static int count(String text, String part) {
		// Splitting with limit -1 keeps trailing empty pieces, so the count is pieces minus one:
		// "a,b," split on "," gives 3 pieces, 2 matches. Pattern.quote makes the part match
		// literally.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	/** Boots a stand-in configuration holding a pool that connects and one that can't. */
	private static void boot(String name, String arguments) throws Exception {
		File config = File.createTempFile("config", ".xml");
		Files.write(config.toPath(), ("<Domain>"
				+ "<JDBCConnectionPool Name=\"" + name + "_UP\" DriverName=\"org.h2.Driver\" URL=\"jdbc:h2:mem:" + name + "\" Properties=\"user=sa\" MaxCapacity=\"2\"/>"
				+ "<JDBCConnectionPool Name=\"" + name + "_DOWN\" DriverName=\"org.h2.Driver\" URL=\"jdbc:h2:tcp://127.0.0.1:1/nothing\" Properties=\"user=sa\" MaxCapacity=\"2\"/>"
				+ "<StartupClass Name=\"check\" ClassName=\"com.melvivex.is.co.weblogic.DataSourceCheck\" Arguments=\"" + arguments + "\"/>"
				+ "</Domain>").getBytes("UTF-8"));
		StandInServer.boot(config);
		// The config file is deleted once boot has returned.
		config.delete();
	}

	private static String awaitLog(String part, int times) throws Exception {
		String text = LoggingTest.logText();
		// Polls up to 100 times at 100 ms, about 10 seconds. It returns the latest text even if
		// the count was not reached, leaving the assertions to fail.
		for (int i = 0; i < 100 && count(text, part) < times; i++) {
			Thread.sleep(100);
			text = LoggingTest.logText();
		}
		return text;
	}

	@Test
	public void checksEachDataSourceOnceAtStartup() throws Exception {
		boot("ONCE", "");
		String text = awaitLog("DataSource ONCE_UP: OK", 1);
		assertTrue(text.contains("DataSource Validation will occur once at startup of WebLogic."));
		// A good pool is logged at level 2 and a failed one at level 3.
		assertTrue(text.contains("(2) DataSource ONCE_UP: OK"));
		assertTrue(text.contains("(3) DataSource ONCE_DOWN: Failed"));
	}

	@Test
	public void checksAgainAtTheInterval() throws Exception {
		// checkInterval=1500 makes the check repeat, so a second OK line for the good pool is
		// awaited.
		boot("EVERY", "checkInterval=1500");
		String text = awaitLog("DataSource EVERY_UP: OK", 2);
		assertTrue(text.contains("DataSource Validation will occur every 1500 milliseconds."));
		assertTrue(count(text, "DataSource EVERY_UP: OK") >= 2);
		assertTrue(count(text, "DataSource EVERY_DOWN: Failed") >= 1);
	}
}
