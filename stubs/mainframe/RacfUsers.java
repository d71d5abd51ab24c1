/*
 * Stand-in for the RACF user registry of the mainframe, which can't be had here (a sign-in
 * service). The users come from a settings file of the stand-in, one line a user:
 *   USERID=password,status,changed
 * status: 0 ok, 3 password expired, 19 revoked, 4 any new password is refused; changed: the date
 * of the last password change (yyyyMMdd); a password expires 90 days after it.
 * Return codes answered: 0 ok, 3 expired, 4 new password invalid (also when it repeats the current
 * one), 8 wrong password, 12 unknown user, 19 revoked.
 */
package mainframe;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

final class RacfUsers {
	static final int OK = 0, EXPIRED = 3, NEW_PASSWORD_INVALID = 4, WRONG_PASSWORD = 8, UNKNOWN_USER = 12, REVOKED = 19;
	private static final long DAY = 24L * 60 * 60 * 1000;

	/** One user's record and the dates and counts the answers report. */
	static final class User {
		String password;
		int status;
		Date changed;
		Date lastUsed;
		int invalidAttempts;

		Date expires() {
			return new Date(changed.getTime() + 90 * DAY);
		}

		int daysLeft() {
			return (int) Math.max(0, (expires().getTime() - System.currentTimeMillis()) / DAY);
		}

		/** The status fields both RACF answers end with: expiry, last change and last use dates (yyyyMMdd), invalid attempts and days left (4 digits each). */
		String statusFields() {
			SimpleDateFormat ymd = new SimpleDateFormat("yyyyMMdd");
			return ymd.format(expires()) + ymd.format(changed) + ymd.format(lastUsed)
					+ String.format("%04d%04d", Integer.valueOf(invalidAttempts), Integer.valueOf(daysLeft()));
		}
	}

	private final Map users = new HashMap();

	RacfUsers(String aFile) throws IOException {
		Properties settings = new Properties();
		InputStream in = new FileInputStream(aFile);
		try {
			settings.load(in);
		} finally {
			in.close();
		}
		for (Iterator names = settings.stringPropertyNames().iterator(); names.hasNext();) {
			String id = (String) names.next();
			String[] parts = settings.getProperty(id).split(",");
			User user = new User();
			user.password = parts[0].trim().toUpperCase();
			user.status = Integer.parseInt(parts[1].trim());
			try {
				user.changed = new SimpleDateFormat("yyyyMMdd").parse(parts[2].trim());
			} catch (java.text.ParseException e) {
				throw new IOException("Bad change date for " + id + ": " + parts[2]);
			}
			user.lastUsed = user.changed;
			users.put(id.trim().toUpperCase(), user);
		}
	}

	synchronized User user(String anId) {
		return (User) users.get(anId.trim().toUpperCase());
	}

	/** Checks a user's password; a good one is recorded as a use. */
	synchronized int check(String anId, String aPassword) {
		User user = user(anId);
		if (user == null) {
			return UNKNOWN_USER;
		} else if (user.status == REVOKED) {
			return REVOKED;
		} else if (!user.password.equals(aPassword.trim().toUpperCase())) {
			user.invalidAttempts++;
			return WRONG_PASSWORD;
		}
		user.invalidAttempts = 0;
		user.lastUsed = new Date();
		return user.status == EXPIRED ? EXPIRED : OK;
	}

	/** Changes a user's password after checking the current one. */
	synchronized int change(String anId, String aPassword, String aNewPassword) {
		int code = check(anId, aPassword);
		if (code != OK && code != EXPIRED) {
			return code;
		}
		User user = user(anId);
		String newPassword = aNewPassword.trim().toUpperCase();
		if (user.status == NEW_PASSWORD_INVALID || newPassword.length() == 0 || newPassword.equals(user.password)) {
			return NEW_PASSWORD_INVALID;
		}
		user.password = newPassword;
		user.status = OK;
		user.changed = new Date();
		return OK;
	}

	static String message(int aCode) {
		switch (aCode) {
		case OK:
			return "PASSWORD IS VALID";
		case EXPIRED:
			return "PASSWORD HAS EXPIRED";
		case NEW_PASSWORD_INVALID:
			return "NEW PASSWORD IS NOT VALID";
		case WRONG_PASSWORD:
			return "PASSWORD IS NOT AUTHORIZED";
		case REVOKED:
			return "USER ID IS REVOKED";
		default:
			return "USER ID IS NOT DEFINED TO RACF";
		}
	}
}
