package com.melvivex.is.co.security.racf;

import com.melvivex.is.co.messaging.MelvivexMessagingTimeoutException;
import com.melvivex.is.co.messaging.MessagingImplementation;
import com.melvivex.is.co.security.MelvivexSecurityException;
import com.melvivex.is.co.security.MelvivexTimeoutException;
import com.melvivex.is.co.util.Logging;
import com.melvivex.is.util.ApplicationID;
import com.melvivex.is.util.MelvivexProperties;

import java.io.IOException;
import java.text.SimpleDateFormat;

import javax.jms.JMSException;
import javax.jms.TextMessage;

/**
 * Provides the facility to query IBM's <em>Resource Access Control Facility</em> (RACF)
 * for information about a user.
 * <p>
 * This class will return information pertaining to the RACF user
 * password for any user defined in the RACF security system.
 * <p>
 * This class will allow the changing of passwords for any user defined in the
 * RACF security system.
 * <p>
 * Although this class can be used to query the RACF security system directly,
 * it should be used only in the most extreme conditions.  It is intended that
 * all user security be implemented through the security EJBs.
 * This includes closing connections to RACF promptly after use.
 *
 */
public class RACFQuery {

	/**
	 * Userid.
	 */
	private String userId;
	/**
	 * Current password.
	 */
	private String currentPassword;
	/**
	 * New password.
	 */
	private String newPassword;

	/**
	 * Class constructor.
	 * 
	 * @exception    MelvivexSecurityException {@link MelvivexSecurityException}.
	 */
	public RACFQuery( ) throws MelvivexSecurityException {
		// Opens the messaging connection at construction, so callers must call close when done.
		// I/O and JMS failures are logged at level 5 and rethrown as MelvivexSecurityException.
		try{
			melvivexProperties = new MelvivexProperties("security.properties", new ApplicationID("is", "co"));
	    msgi = new MessagingImplementation(
	    		melvivexProperties.getProperty("READ_QUEUE_MANAGER"),
	    		melvivexProperties.getProperty("HOST_NAME"),
	    		melvivexProperties.getProperty("CHANNEL"),
	    		melvivexProperties.getProperty("READ_QUEUE_MANAGER"),
	    		melvivexProperties.getProperty("READ_QUEUE"),
	    		melvivexProperties.getProperty("WRITE_QUEUE_MANAGER"),
	    		melvivexProperties.getProperty("WRITE_QUEUE"));
		} catch ( IOException ioe ){
			Logging.put("I/O Error instantiating RACFQuery", 5, this.getClass().getName());
			throw new MelvivexSecurityException(ioe, "I/O Error");
		} catch (JMSException jmse ) {
			Logging.put("JMS Error instantiating RACFQuery" + lineBreak + INDENT + jmse.getMessage(), 5, this.getClass().getName());
			throw new MelvivexSecurityException(jmse, "JMS Error");
		}
	}
	/**
	 * Checks the password status for the current user.
	 * 
	 * @param userID String. User's internal system identifier.
	 * @return RACFStatusResponse
	 * @throws MelvivexSecurityException {@link MelvivexSecurityException}.
	 */
	public RACFStatusResponse checkUserStatus(String userID, String password) throws MelvivexSecurityException {

		String reply;

		try {
			// RACF request fields are fixed width: eight upper-case characters each
			String paddedUserID = userID.concat(pad).substring(0, 8).toUpperCase();
			// Longer values are cut to eight characters and shorter ones are space-filled; "ab12"
			// becomes "AB12" plus four spaces.
			String paddedPassword = password.concat(pad).substring(0, 8).toUpperCase();
			// The request is 24 characters: user id, current password, and a blank eight-character
			// new-password field.
			String request = new StringBuffer(paddedUserID).append(paddedPassword).append(NO_PASSWORD_CHANGE).toString();
			reply = sekcs301(request);
		} catch (JMSException e) {
			Logging.put(userID + "-JMS Error" + lineBreak + INDENT + e.getMessage(), 5, this.getClass().getName());
			throw new MelvivexSecurityException(e, "JMS Error");
		}

		// The reply is parsed and checked before returning, so a non-zero RACF code surfaces as an
		// exception, never as a returned object.
		RACFStatusResponse rsr = new RACFStatusResponse(reply);
		rsr.checkReturnCode(userID);

		return rsr;
	}

	public RACFResponse changeUserPassword(String userID, String currentPassword, String newPassword) throws MelvivexSecurityException {
		Logging.put(userID + "-Changing Password...", 1, this.getClass().getName());
		String reply;
		try {
			String paddedUserID = userID.concat(pad).substring(0, 8).toUpperCase();
			String paddedCurrentPassword = currentPassword.concat(pad).substring(0, 8).toUpperCase();
			String paddedNewPassword = newPassword.concat(pad).substring(0, 8).toUpperCase();
			// Same 24-character layout as the status check, with the new password in the third
			// field.
			String request = new StringBuffer(paddedUserID).append(paddedCurrentPassword).append(paddedNewPassword).toString();
	    	reply = sekcs301(request);
		} catch (JMSException e) {
			Logging.put(userID + "-JMS Error" + lineBreak + INDENT + e.getMessage(), 5, this.getClass().getName());
			throw new MelvivexSecurityException(e, "JMS Error");
		}
		RACFResponse rr = new RACFResponse(reply);
		// Returns only when the code is 0; codes 4, 19 and 31 map to their own exception types.
		rr.checkReturnCode(userID);

		return rr;
	}

	/**
	 * Interfaces with mainframe
	 * 
	 * @param request String.
	 * @return user status information.
	 * @throws JMSException
	 * @throws MelvivexTimeoutException
	 */
	private String sekcs301(String request) throws JMSException, MelvivexTimeoutException {
		String userID;

		// The property is in seconds and the messaging call takes milliseconds, so 30 becomes
		// 30000. A missing or non-numeric value throws NumberFormatException before anything is
		// sent.
		int timeout = Integer.parseInt(melvivexProperties.getProperty("TIMEOUT_IN_SECONDS"));
		try{
			TextMessage textMsg = msgi.createTextMessage(request);
			String msgId = msgi.sendTextMessageForReply(textMsg);
			String replyText = msgi.retrieveTextMessageReply(msgId, (timeout * 1000)).getText();
			return replyText;
		} catch (MelvivexMessagingTimeoutException e) {
			// Only the first eight characters, the user id field, go into the log. The password
			// fields that follow are left out.
			userID = request.substring(0, 8).trim();
			Logging.put("SEKCS301 Timeout!  No response within " + timeout + " seconds (" + userID + ").", 4, this.getClass().getName());
			throw new MelvivexTimeoutException(e, "Timeout!  No response within " + timeout + " seconds.");
		}
	}

	/**
	 * Closes the messaging connection.
	 *
	 * @throws MelvivexSecurityException
	 */
	public void close() throws MelvivexSecurityException {
		try{
			msgi.close();
		} catch (JMSException jmse) {
			Logging.put("JMS Error - Closing Connection", 5, this.getClass().getName());
			throw new MelvivexSecurityException(jmse, "JMS Error");
		}
	}

	/**
	 * Closes the connection again when the object is collected. Any error is discarded because
	 * there is no caller to receive it.
	 */
	protected void finalize() {
		try {
			close();
		} catch (MelvivexSecurityException kse){}
	}

	private static final String lineBreak = System.getProperty("line.separator");

	private String returnCode;
	private String message;
	private String passwordExpires;
	private String passwordChanged;
	private String lastUse;
	private String invalidAttempts;
	private String daysLeft;

	private MessagingImplementation msgi;
	private MelvivexProperties melvivexProperties;
	
	private SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
	private static final String NO_PASSWORD_CHANGE = "        ";
	private static final String INDENT = "    ";
	/**
	 * Must be at least eight characters long so substring(0, 8) never overruns after
	 * concatenation, even for an empty input.
	 */
	private static final String pad = "                                                                                ";
}
