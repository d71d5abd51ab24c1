/*
 * Drives RACFQuery directly against the mainframe that StandIns starts once for the class. A
 * status check either returns a RACFStatusResponse or raises MelvivexSecurityException or one of
 * its subclasses, and the helper reduces that to the exception's class. Each query is closed after
 * use, inside a finally wherever a call in between can throw.
 */
package com.melvivex.is.co.security.racf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.GregorianCalendar;

import org.junit.BeforeClass;
import org.junit.Test;

import com.melvivex.is.StandIns;
import com.melvivex.is.co.security.MelvivexNewPasswordInvalidException;
import com.melvivex.is.co.security.MelvivexPasswordExpiredException;
import com.melvivex.is.co.security.MelvivexSecurityException;
import com.melvivex.is.co.security.MelvivexUserIDRevokedException;

/** RACF through SEKCS301 over MQ (the mainframe stand-in, users in stubs/mainframe/racf-users.properties). */
public class RACFQueryTest {
	@BeforeClass
	public static void startMainframe() throws Exception {
		StandIns.startMainframe();
	}

	/**
	 * Returns null on a successful status check, else the exact exception class; the finally
	 * closes the query on both paths.
	 */
	private static Class failureOf(String user, String password) throws Exception {
		RACFQuery query = new RACFQuery();
		try {
			query.checkUserStatus(user, password);
			return null;
		} catch (MelvivexSecurityException e) {
			return e.getClass();
		} finally {
			query.close();
		}
	}

	@Test
	public void checksAUsersStatus() throws Exception {
		RACFQuery query = new RACFQuery();
		RACFStatusResponse status = query.checkUserStatus("isuser1", "secret1");
		query.close();
		assertEquals(0, status.getReturnCode());
		assertTrue(status.getMessage().startsWith("PASSWORD IS VALID"));
		// GregorianCalendar counts months from zero, so the expected values use month indexes 2
		// and 11.
		assertEquals(new GregorianCalendar(2027, 2, 1), status.getPasswordExpires());
		assertEquals(new GregorianCalendar(2026, 11, 1), status.getPasswordChanged());
		assertEquals(0, status.getInvalidAttempts());
		// Days left depends on the current date, so only an upper bound is checked.
		assertTrue(status.getDaysLeft() <= 90);

		// These ids and passwords are upper case while the first check used lower case; the
		// expected outcomes show both forms are accepted.
		assertEquals(MelvivexPasswordExpiredException.class, failureOf("ISEXPIRE", "SECRET3"));
		assertEquals(MelvivexUserIDRevokedException.class, failureOf("ISREVOKE", "SECRET4"));
		assertEquals(MelvivexSecurityException.class, failureOf("ISUSER1", "WRONG"));
		// A wrong password and an unknown user both give the base exception class, not a subclass.
		assertEquals(MelvivexSecurityException.class, failureOf("NOBODY", "SECRET1"));
	}

	@Test
	public void changesAPasswordAndRefusesAnInvalidOne() throws Exception {
		RACFQuery query = new RACFQuery();
		try {
			assertEquals(0, query.changeUserPassword("isuser2", "secret2", "newpass2").getReturnCode());
			// The same query object checks the new password right after the change.
			assertEquals(0, query.checkUserStatus("isuser2", "newpass2").getReturnCode());
			try {
				query.changeUserPassword("isnewbad", "secret5", "another5");
				fail("RACF refuses this user's new passwords");
			} catch (MelvivexNewPasswordInvalidException expected) {
			}
		} finally {
			query.close();
		}
	}
}
