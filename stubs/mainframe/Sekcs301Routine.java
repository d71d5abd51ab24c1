/*
 * Stand-in for SEKCS301, the mainframe's RACF check over MQ, which can't be had here. The request
 * is user id 8, password 8 and new password 8 (blank for a status check), as
 * co/security/racf/RACFQuery sends it; the reply is the return code (4 digits) and an 80-character
 * message, then for code 0 the password expiry, last change and last use dates (yyyyMMdd), the
 * invalid attempts and the days left (4 digits each), as RACFStatusResponse and RACFResponse parse
 * it. The users are those of RacfUsers.
 */
package mainframe;

final class Sekcs301Routine {
	private Sekcs301Routine() {
	}

	static String answer(String aRequest, RacfUsers aUsers) {
		String request = (aRequest + "                        ").substring(0, 24);
		String id = request.substring(0, 8).trim();
		String newPassword = request.substring(16, 24).trim();
		int code = newPassword.length() == 0 ? aUsers.check(id, request.substring(8, 16))
				: aUsers.change(id, request.substring(8, 16), newPassword);
		StringBuffer reply = new StringBuffer(String.format("%04d%-80s", Integer.valueOf(code), RacfUsers.message(code)));
		if (code == RacfUsers.OK) {
			reply.append(aUsers.user(id).statusFields());
		}
		return reply.toString();
	}
}
