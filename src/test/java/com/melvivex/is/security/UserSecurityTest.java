/*
 * Logs in through UserSecurityImplementation, both directly and through the UserSecurity bean that
 * RemoteInterfaceFactory returns, and checks that both give the same user. The security rows are
 * inserted once for the class. assertUserOne then checks the name and the function and cluster
 * permissions loaded for the user. The failed logins check the message of the
 * MelvivexSecurityException and the RACF response it carries.
 */
package com.melvivex.is.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

import com.melvivex.is.jndi.RemoteInterfaceFactory;
import com.melvivex.is.security.ejb.UserSecurity;
import com.melvivex.is.security.ejb.UserSecurityBusiness;
import com.melvivex.is.security.ejb.UserSecurityHome;

/** The old tree's login: RACF over HTTP (sekcs300), then the security tables through DriverManager. */
public class UserSecurityTest {
	@BeforeClass
	public static void setUp() throws Exception {
		// Reuses the row setup of the co package's UserSecurityTest, so both tests read the same
		// permissions.
		com.melvivex.is.co.security.UserSecurityTest.insertSecurityRows();
	}

	private static void assertUserOne(UserSecurityBusiness user) throws Exception {
		assertEquals("ISUSER1", user.getUserId());
		assertEquals("Ada", user.getFirstName());
		// The middle initial is a char, so it is compared with a char literal and not a String.
		assertEquals('B', user.getMiddleInitial());
		assertEquals("Lovelace", user.getLastName());
		assertEquals(2, user.getFunctionPermissionsByFunctionGroup("ORDERS").length);
		assertTrue(user.getFunctionPermissionState(new FunctionIdentifier("ORDERS", "ENTER")).isUpdateable());
		assertEquals(2, user.getClusterPermissionsByClusterLevel("DPT").length);
		assertTrue(user.getClusterPermission(new ClusterIdentifier("MCL", "M7")).isReadOnly());
		assertTrue(user.getClusterPermission(new ClusterIdentifier("SCL", "M7")).isUpdateable());
	}

	@Test
	public void logsInOverHttpRacfAndTheDatabase() throws Exception {
		assertUserOne(new UserSecurityImplementation("isuser1", "secret1"));
		try {
			new UserSecurityImplementation("isuser1", "badpass");
			fail("a wrong password must not log in");
		} catch (MelvivexSecurityException expected) {
			// The user ID in the message is upper-case even though lower case was passed in.
			assertTrue(expected.getMessage().contains("Authentication of UserId (ISUSER1)"));
			assertEquals("0008", expected.getRACFResponse().getReturnCode());
		}
		try {
			new UserSecurityImplementation("isexpire", "secret3");
			fail("an expired password must not log in");
		} catch (MelvivexSecurityException expected) {
			assertEquals("0003", expected.getRACFResponse().getReturnCode());
		}
	}

	@Test
	public void logsInThroughTheUserSecurityBean() throws Exception {
		UserSecurity user = (UserSecurity) RemoteInterfaceFactory.getRemoteInterface(UserSecurityHome.class, new Object[] {"isuser1", "secret1"});
		assertUserOne(user);
		user.remove();
	}
}
