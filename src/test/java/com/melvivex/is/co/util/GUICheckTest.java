/*
 * The run helper starts a second java process with the same java.home and class path, naming this
 * class as main and passing the answers as arguments. It reads the merged output to the end and
 * asserts an exit code of zero. In the child, main starts a daemon thread that waits on
 * Swing.optionPane, optionally hands the "Test GUI" window and the second argument to Swing.shoot,
 * and answers yes or no.
 */
package com.melvivex.is.co.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import javax.swing.JOptionPane;

import org.junit.Test;

import com.melvivex.is.Swing;

/**
 * GUICheck ends its JVM, so it runs in a JVM of its own: this class's main answers the question
 * (yes or no, as its argument says) once the dialog shows, then runs GUICheck.main.
 */
public class GUICheckTest {
	public static void main(final String[] args) throws Exception {
		Thread user = new Thread() {
			public void run() {
				try {
					JOptionPane pane = Swing.optionPane();
					// The second argument is optional; without it Swing.shoot is not called.
					if (args.length > 1) {
						Swing.shoot(Swing.window("Test GUI"), args[1]);
					}
					Swing.answer(pane, "yes".equals(args[0]) ? JOptionPane.YES_OPTION : JOptionPane.NO_OPTION);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		// A daemon thread cannot keep the child JVM alive by itself.
		user.setDaemon(true);
		user.start();
		GUICheck.main(new String[0]);
	}

	private static String run(String... answer) throws Exception {
		String[] command = new String[4 + answer.length];
		command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		command[1] = "-cp";
		command[2] = System.getProperty("java.class.path");
		command[3] = GUICheckTest.class.getName();
		System.arraycopy(answer, 0, command, 4, answer.length);
		// Merging standard error into standard output leaves one stream to read. Reading it to the
		// end before waitFor keeps the child from blocking on a full pipe.
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = p.getInputStream();
		for (int b; (b = in.read()) != -1;) {
			out.write(b);
		}
		// The exit code must be zero for a "no" answer too; the output is the failure message.
		assertEquals(out.toString(), 0, p.waitFor());
		return out.toString();
	}

	@Test
	public void answersYes() throws Exception {
		String out = run("yes", "gui-check");
		assertTrue(out, out.contains("\nGUITest\nUser can see dialog and responded to question in "));
		assertTrue(out, out.contains("Dialog flash took "));
	}

	@Test
	public void answersNoAndListsTheSystemProperties() throws Exception {
		String out = run("no");
		assertTrue(out, out.contains("\nUnable to see GUITest\nUser can not see GUI correctly.\n\tSystem Properties"));
		assertTrue(out, out.contains("java.version="));
	}
}
