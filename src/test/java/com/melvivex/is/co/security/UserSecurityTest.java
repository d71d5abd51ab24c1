/*
 * Checks one login path in two ways: by constructing UserSecurityImplementation directly, and by
 * fetching a remote interface for UserSecurityHome through RemoteInterfaceFactory. A one-time
 * class setup starts StandIns. It then loads the security schema into an in-memory H2 database and
 * seeds it with one user's name, function permissions and cluster permissions. Both tests check
 * that user through assertUserOne. The failure cases are told apart only by the exact exception
 * class each login raises.
 */
package com.melvivex.is.co.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

import com.melvivex.is.StandIns;
import com.melvivex.is.co.security.ejb.UserSecurity;
import com.melvivex.is.co.security.ejb.UserSecurityBusiness;
import com.melvivex.is.co.security.ejb.UserSecurityHome;
import com.melvivex.is.jndi.RemoteInterfaceFactory;

/** The co login: RACF over MQ, then names and permissions from the security tables (H2 in Oracle mode). */
public class UserSecurityTest {
	/** Rows of the security tables for the RACF stand-in's users; used by the old tree's test too. */
	public static void insertSecurityRows() throws Exception {
		StandIns.startMainframe();
		StandIns.bootServer();
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after this connection closes, so
		// the seeded rows are still there when the code under test opens its own connections to
		// the same "is" database.
		Connection c = DriverManager.getConnection("jdbc:h2:mem:is;MODE=Oracle;DB_CLOSE_DELAY=-1", "sa", "");
		Statement s = c.createStatement();
		s.execute("RUNSCRIPT FROM 'classpath:is/co/securitySchema.sql'");
		// MERGE with a KEY updates a row that already has that key instead of adding a second one,
		// so running the seeding more than once leaves one row per user.
		s.execute("MERGE INTO TUSERID KEY (USER_USERGP_ID) VALUES ('ISUSER1', 'Ada', 'B', 'Lovelace'), ('ISEXPIRE', 'Ex', NULL, 'Pired')");
		// The last column is the access code; assertUserOne expects 'U' to read back as updateable
		// and 'R' as read-only.
		s.execute("MERGE INTO TFNCUSR KEY (USER_ID, FUNCGP_ID, FUNC_ID) VALUES ('ISUSER1', 'ORDERS', 'ENTER', 'U'),"
				+ " ('ISUSER1', 'ORDERS', 'VIEW', 'R'), ('ISUSER1', 'REPORTS', 'RUN', 'R')");
		// TITMCLT is filled with a plain INSERT, which has no key to merge on, so the table is
		// emptied first to keep ids 10 to 14 unique on a repeated run.
		s.execute("DELETE FROM TITMCLT");
		// The last two columns bound each cluster's effective period relative to SYSDATE. Id 11
		// ended yesterday, id 13 ends in 30 days, and a NULL end leaves the period open. Ids 12
		// and 14 share key M7 under different levels.
		s.execute("INSERT INTO TITMCLT VALUES (10, 'DPT', 'D100', SYSDATE - 30, NULL), (11, 'DPT', 'D200', SYSDATE - 30, SYSDATE - 1),"
				+ " (12, 'MCL', 'M7', SYSDATE - 30, NULL), (13, 'DPT', 'D300', SYSDATE - 30, SYSDATE + 30), (14, 'SCL', 'M7', SYSDATE - 30, NULL)");
		s.execute("MERGE INTO TCLSUSR KEY (USER_ID, CLUSTR_ID) VALUES ('ISUSER1', 10, 'U'), ('ISUSER1', 11, 'U'), ('ISUSER1', 12, 'R'), ('ISUSER1', 13, 'R'),"
				+ " ('ISUSER1', 14, 'U')");
		c.close();
	}

	@BeforeClass
	public static void setUp() throws Exception {
		insertSecurityRows();
	}

	/**
	 * Worked case for DPT: clusters 10, 11 and 13 are DPT, 11's period has ended, so 2 remain with
	 * D100 first. REPORTS/DELETE has no row, so it must come back as no access.
	 */
	static void assertUserOne(UserSecurityBusiness user) throws Exception {
		assertEquals("ISUSER1", user.getUserId());
		assertEquals("Ada", user.getFirstName());
		assertEquals('B', user.getMiddleInitial());
		assertEquals("Lovelace", user.getLastName());
		FunctionPermission[] orders = user.getFunctionPermissionsByFunctionGroup("ORDERS");
		assertEquals(2, orders.length);
		assertTrue(user.getFunctionPermissionState(new FunctionIdentifier("ORDERS", "ENTER")).isUpdateable());
		assertTrue(user.getFunctionPermissionState(new FunctionIdentifier("REPORTS", "RUN")).isReadOnly());
		assertTrue(user.getFunctionPermissionState(new FunctionIdentifier("REPORTS", "DELETE")).isNoAccess());
		// D200's effective period has ended
		ClusterPermission[] departments = user.getClusterPermissionsByClusterLevel("DPT");
		assertEquals(2, departments.length);
		assertEquals("D100", departments[0].getClusterIdentifier().getClusterLevelKey());
		assertTrue(user.getClusterPermission(new ClusterIdentifier("DPT", "D300")).isReadOnly());
		// D200 has a 'U' row, yet it reads as no access because its period is over.
		assertTrue(user.getClusterPermission(new ClusterIdentifier("DPT", "D200")).isNoAccess());
		assertTrue(user.getClusterPermission(new ClusterIdentifier("MCL", "M7")).isReadOnly());
		// The same key M7 is read-only under MCL but updateable under SCL, so the level is part of
		// a cluster's identity.
		assertTrue(user.getClusterPermission(new ClusterIdentifier("SCL", "M7")).isUpdateable());
	}

	/**
	 * Returns null when the login succeeds, or else the exact class of the security exception, so
	 * a subclass and its base are not confused.
	 */
	private static Class loginFailure(String user, String password) {
		try {
			new UserSecurityImplementation(user, password);
			return null;
		} catch (MelvivexSecurityException e) {
			return e.getClass();
		}
	}

	@Test
	public void logsInThroughRacfAndTheDatabase() throws Exception {
		// The user id is given in lower case, yet assertUserOne expects getUserId to return
		// ISUSER1 and finds the upper-case rows.
		assertUserOne(new UserSecurityImplementation("isuser1", "secret1"));
		assertEquals(MelvivexPasswordExpiredException.class, loginFailure("isexpire", "secret3"));
		assertEquals(MelvivexUserIDRevokedException.class, loginFailure("isrevoke", "secret4"));
		// A wrong password must raise the base MelvivexSecurityException itself, not one of its
		// subclasses.
		assertEquals(MelvivexSecurityException.class, loginFailure("isuser1", "badpass"));
	}

	@Test
	public void logsInThroughTheUserSecurityBean() throws Exception {
		UserSecurity user = (UserSecurity) RemoteInterfaceFactory.getRemoteInterface(UserSecurityHome.class, new Object[] {"isuser1", "secret1"});
		assertUserOne(user);
		try {
			RemoteInterfaceFactory.getRemoteInterface(UserSecurityHome.class, new Object[] {"isrevoke", "secret4"});
			fail("a revoked user must not log in");
		} catch (com.melvivex.is.jndi.RemoteInterfaceRetrievalException e) {
			// The refusal arrives wrapped twice: the retrieval exception contains an exception
			// whose cause is the revoked-user exception.
			assertEquals(MelvivexUserIDRevokedException.class, e.getContainedException().getCause().getClass());
		}
		user.remove();
	}
}
