/*
 * Drives RACFQuery against the mainframe that StandIns starts: status checks with a good password,
 * a wrong one and another user, then a password change that a later status check must accept. The
 * test pins the return code, user ID, change-by date and message of a reply, and expects null from
 * the change for isnewbad.
 */
package com.melvivex.is.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;

import org.junit.BeforeClass;
import org.junit.Test;

import com.melvivex.is.StandIns;

/** The old tree's RACF check over HTTP (sekcs300 of the mainframe stand-in, reached through the HTTP proxy setting). */
public class RACFQueryTest {
	@BeforeClass
	public static void startMainframe() throws Exception {
		StandIns.startMainframe();
	}

	@Test
	public void checksStatusAndChangesPasswords() throws Exception {
		RACFQuery query = new RACFQuery();
		RACFResponse good = query.getUserStatus("isuser1", "secret1");
		assertEquals("0000", good.getReturnCode());
		// The ID comes back upper-cased although it was sent in lower case.
		assertEquals("ISUSER1", good.getUserID());
		assertEquals("20270301", new SimpleDateFormat("yyyyMMdd").format(good.getChangePasswordByDate()));
		assertEquals("PASSWORD IS VALID", good.getMessage());
		assertEquals("0008", query.getUserStatus("isuser1", "wrong").getReturnCode());
		assertEquals("0019", query.getUserStatus("isrevoke", "secret4").getReturnCode());

		assertEquals("0000", query.changeUserPassword("isoldexp", "secret6", "fresh6"));
		// This shows the change took effect, because the new password now passes the status check.
		assertEquals("0000", query.getUserStatus("isoldexp", "fresh6").getReturnCode());
		assertNull(query.changeUserPassword("isnewbad", "secret5", "other5"));
	}
}
