/*
 * Runs BuildInfo.main with standard output captured and checks the build lines it prints.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class BuildInfoTest {
	@Test
	public void printsItsBuildLines() {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			BuildInfo.main(new String[0]);
		} finally {
			// Restored in finally, so a failing main does not leave output redirected for later
			// tests.
			System.setOut(old);
		}
		// \R splits on any line break, so the line count holds whatever line separator the
		// platform uses.
		String[] lines = out.toString().split("\\R");
		assertEquals(6, lines.length);
		assertTrue(lines[0].contains("Built on 05/08/2003"));
		assertTrue(lines[5].contains("Java 1.3.1"));
	}
}
