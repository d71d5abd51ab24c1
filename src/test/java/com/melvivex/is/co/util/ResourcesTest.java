/*
 * Checks how files for application IS/CO are located. MelvivexResourceLocator and
 * MelvivexFileFactory resolve names under is/co, MelvivexProperties loads a properties file, and
 * OSVariable reads variables with a default. The three-argument getFile resolves a name under the
 * folder an OS variable holds. Missing resources give null or the exceptions checked in the last
 * test.
 */
package com.melvivex.is.co.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.junit.Test;

import com.melvivex.is.util.ApplicationID;
import com.melvivex.is.util.MelvivexProperties;
import com.melvivex.is.util.OSVariable;

public class ResourcesTest {
	private static final ApplicationID IS_CO = new ApplicationID("IS", "CO");

	@Test
	public void findsAndReadsTheApplicationsFiles() throws Exception {
		// The system and subsystem ids become the lower-case folders is/co.
		assertTrue(MelvivexResourceLocator.getResourceAsURL(IS_CO, "util.properties").getPath().endsWith("is/co/util.properties"));
		File file = MelvivexFileFactory.getFile("logConfig.xml", IS_CO);
		assertTrue(file.isFile());
		assertEquals(file, MelvivexResourceLocator.getResourceAsFile(file.getPath()));
		assertEquals("localhost", new MelvivexProperties("util.properties", IS_CO).getProperty("email.host.backup1"));
		// K_LOG holds a relative path, so the log folder depends on the working directory.
		assertEquals("log", OSVariable.getValue("K_LOG"));
		assertEquals("fallback", OSVariable.getValue("K_NOT_SET", "fallback"));

		// K_LOG/<system>/<subsystem>/<file>
		File logFile = new File("log/is/co/is_co.log");
		// Writing a message first makes sure the log file exists before getFile looks for it.
		Logging.put("make sure the log exists", 2, "ResourcesTest");
		assertEquals(logFile.getAbsoluteFile(), MelvivexFileFactory.getFile("K_LOG", "is_co.log", IS_CO).getAbsoluteFile());
	}

	@Test
	public void aFileInAFolderWithASpaceIsFound() throws Exception {
		// A folder name with a space turns into %20 in a URL, so getFile must undo that to return
		// a real file.
		File folder = new File("target/folder with space");
		File xml = new File(folder, "is/co/spaced.xml");
		xml.getParentFile().mkdirs();
		new java.io.FileWriter(xml).close();
		Thread thread = Thread.currentThread();
		ClassLoader previous = thread.getContextClassLoader();
		// The context class loader now also searches the spaced folder; the finally puts the old
		// loader back for the other tests.
		thread.setContextClassLoader(new java.net.URLClassLoader(new java.net.URL[] {folder.toURI().toURL()}, previous));
		try {
			assertEquals(xml.getAbsoluteFile(), MelvivexFileFactory.getFile("spaced.xml", IS_CO).getAbsoluteFile());
		} finally {
			thread.setContextClassLoader(previous);
		}
	}

	@Test
	public void missingFilesGiveTheDeclaredErrors() throws Exception {
		ApplicationID nowhere = new ApplicationID("NO", "WHERE");
		assertNull(MelvivexResourceLocator.getResourceAsURL(nowhere, "absent.properties"));
		assertNull(MelvivexFileFactory.getFile("absent.xml", IS_CO));
		// A FileNotFoundException passes as it is; any other IOException must name the file. The
		// subclass is caught first, since Java rejects an unreachable catch.
		try {
			new MelvivexProperties("absent.properties", nowhere);
			throw new AssertionError("a missing properties file must fail");
		} catch (FileNotFoundException expected) {
		} catch (IOException expected) {
			assertTrue(expected.getMessage().contains("absent.properties"));
		}
		try {
			// An OS variable with no value must raise a configuration exception that names it.
			MelvivexFileFactory.getFile("K_UNDEFINED", "x.cfg", IS_CO);
			throw new AssertionError("an undefined OS variable must fail");
		} catch (MelvivexConfigurationException expected) {
			assertTrue(expected.getMessage().contains("K_UNDEFINED"));
		}
	}
}
