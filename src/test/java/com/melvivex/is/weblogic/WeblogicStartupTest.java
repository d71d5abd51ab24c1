/*
 * Writes pool definitions, encrypts them with SecretKeyCommandUtil into a temporary folder, points
 * connection.properties at the cipher and key files, and then runs
 * WeblogicStartupCommandMediator.startup. The returned log must name
 * EncryptedConnectionPoolStartup and contain no FAILED. The pool looked up through the WebLogic
 * JNDI context must give working connections, and a definition without maxCapacity must be
 * refused.
 */
package com.melvivex.is.weblogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.melvivex.is.crypto.ui.SecretKeyCommandUtil;
import com.melvivex.is.util.ApplicationID;
import com.melvivex.is.util.MelvivexProperties;

public class WeblogicStartupTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** Encrypts pool definitions as the README's setup does and points connection.properties at them. */
	private void encryptPools(String clearText) throws Exception {
		File clear = dir.newFile();
		Files.write(clear.toPath(), clearText.getBytes("ISO-8859-1"));
		File cipher = new File(dir.getRoot(), "connection.cipher");
		File key = new File(dir.getRoot(), "connection.key");
		SecretKeyCommandUtil.main(new String[] {"encrypt", clear.getPath(), cipher.getPath(), key.getPath()});
		// The settings must be in place before startup runs, because the test relies on the
		// startup reading this same properties object.
		Properties connection = new MelvivexProperties("connection.properties", new ApplicationID("IS", "CO")).getProperties();
		connection.setProperty("cipherfile", cipher.getPath());
		connection.setProperty("keyfile", key.getPath());
	}

	private static String pool(String name, boolean withMaxCapacity) {
		// Each pool is a block of keys prefixed with its name. DB_CLOSE_DELAY=-1 keeps the H2
		// in-memory database alive after its last connection closes, and maxCapacity is the one
		// key that the second test leaves out.
		return name + ".poolName=" + name + "\n" + name + ".driver=org.h2.Driver\n"
				+ name + ".url=jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1\n" + name + ".props=user=sa;password=\n"
				+ (withMaxCapacity ? name + ".maxCapacity=4\n" : "") + name + ".capacityIncrement=1\n";
	}

	@Test
	public void theMediatorRunsTheEncryptedPoolStartupAndThePoolGivesConnections() throws Exception {
		encryptPools(pool("STARTUP_POOL", true));
		String log = new WeblogicStartupCommandMediator().startup("startup", new Hashtable());
		assertTrue(log, log.contains("Executing command:" + EncryptedConnectionPoolStartup.class.getName()));
		assertFalse(log, log.contains("FAILED"));

		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
		DataSource pool = (DataSource) new InitialContext(env).lookup("STARTUP_POOL");
		// try-with-resources closes both the result set and the connection.
		try (Connection conn = pool.getConnection(); ResultSet rs = conn.createStatement().executeQuery("SELECT 41 + 1")) {
			rs.next();
			assertEquals(42, rs.getInt(1));
		}
		// running it again replaces the pool
		new WeblogicStartupCommandMediator().startup("startup", new Hashtable());
		// A second startup binds a new DataSource under the same name, so the lookup gives a
		// different object.
		assertTrue(new InitialContext(env).lookup("STARTUP_POOL") != pool);
	}

	@Test
	public void aMissingRequiredPoolPropertyIsReported() throws Exception {
		encryptPools(pool("HALF_POOL", false));
		try {
			new WeblogicStartupCommandMediator().startup("startup", new Hashtable());
			fail("the pool has no maxCapacity");
		} catch (IllegalArgumentException expected) {
			// The message ends with the name of the missing key.
			assertTrue(expected.getMessage().endsWith("missing property: maxCapacity"));
		}
	}
}
