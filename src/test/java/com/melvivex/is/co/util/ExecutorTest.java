/*
 * Checks that Executor.execute returns a command's exit status for both the array and string
 * forms, with and without a second argument, and returns nonzero when the program cannot start. It
 * also checks that EventLogging.log writes through an isca104 program while one is present and
 * falls back to the is_co log once it is gone.
 */
package com.melvivex.is.co.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;

public class ExecutorTest {
	@Test
	public void returnsTheExitCodeAndDrainsOutput() {
		// far more output than a pipe buffer holds
		assertEquals(0, Executor.execute(new String[] {"sh", "-c", "yes line | head -c 2000000; yes err | head -c 2000000 >&2"}));
		assertEquals(3, Executor.execute(new String[] {"sh", "-c", "exit 3"}, null));
		assertEquals(1, Executor.execute("false"));
		assertEquals(0, Executor.execute("true", null));
	}

	@Test
	public void aCommandThatCannotStartIsAFailure() {
		assertTrue(Executor.execute(new String[] {"/nonexistent/program"}) != 0);
		assertTrue(Executor.execute("/nonexistent/program") != 0);
	}

	@Test
	public void eventLoggingRunsIsca104AndFallsBackToLoggingWithoutIt() throws Exception {
		// The program is copied in and made executable only for the try block, and the finally
		// deletes it, so the second log call runs without it.
		File bin = new File("target/eventlog-bin");
		File program = new File(bin, "isca104");
		File events = new File("log/isca104.log");
		bin.mkdirs();
		Files.copy(new File("stubs/bin/isca104").toPath(), program.toPath(), StandardCopyOption.REPLACE_EXISTING);
		program.setExecutable(true);
		// The nanoTime marker makes the text unique, because the log files keep lines from earlier
		// runs.
		String marker = "event " + System.nanoTime();
		try {
			EventLogging.log(marker, "BATCH", 42, EventLoggingType.WARNING);
			String text = new String(Files.readAllBytes(events.toPath()), "ISO-8859-1");
			// Expected line: source, code and W for WARNING joined by bars, then other text and
			// the marker. The program's output must not also show up in the is_co log.
			assertTrue(text.matches("(?s).*BATCH\\|42\\|W\\|[^\\n]* " + marker + "\\n.*"));
			assertTrue(!LoggingTest.logText().contains(marker));
		} finally {
			program.delete();
		}
		EventLogging.log(marker + " again", "BATCH", 43, EventLoggingType.ERROR);
		// The fallback writes the message at level 5 with the code in brackets after it.
		assertTrue(LoggingTest.logText().contains("(5) ") && LoggingTest.logText().contains(marker + " again [43]"));
	}
}
