package com.melvivex.is.co.security.racf;

import com.melvivex.is.co.security.MelvivexNewPasswordInvalidException;
import com.melvivex.is.co.security.MelvivexSecurityException;
import com.melvivex.is.co.security.MelvivexUserIDRevokedException;
import com.melvivex.is.co.util.Logging;

import java.io.Serializable;

/**
 * This class represents the response from RACF <b>SEKCSx01</b>
 *
 */
public class RACFResponse implements Serializable{

	/**
	 * Constructor
	 * @param CICSReply String  - the response from RACF <b>SEKCSx01</b>
	 */
	public RACFResponse(String CICSReply) {
		// The first four characters are the numeric return code. A non-numeric prefix throws
		// NumberFormatException, and a reply shorter than four characters throws
		// StringIndexOutOfBoundsException.
		setReturnCode(Integer.parseInt(CICSReply.substring(0,4)));
		// Everything after the code, trimmed, becomes the message, including any fixed fields that
		// a subclass parses.
		setMessage(CICSReply.substring(4).trim());
	}
	
	/**
	 * return code from RACF (0 on success)
	 */
	private int returnCode;

	/**
	 * error message from RACF
	 */
	private String message;

	
	private void setReturnCode(int returnCode) { this.returnCode = returnCode; }
	public int getReturnCode() { return returnCode; }

	private void setMessage(String message) { this.message = message; }
	public String getMessage() { return message; }

	public String toString()
	{
	    StringBuffer stringBuffer;
		stringBuffer = new StringBuffer(lineBreak);
	    stringBuffer.append("*** RACFResponse ***");
	    stringBuffer.append(lineBreak);
	    stringBuffer.append("  returnCode: ");
	    stringBuffer.append(getReturnCode());
		stringBuffer.append(lineBreak);
        stringBuffer.append("     message: ");
        stringBuffer.append(getMessage());
		stringBuffer.append(lineBreak);
        return stringBuffer.toString();
    }

	/**
	 * Check RACF return code. if not successful, throw exception
	 * @param userId String
	 * @throws MelvivexSecurityException if RACF return code is 4 (new password invalid), 19 or 31 (revoked user) or any other non-zero code
	 */

	public void checkReturnCode(String userId) throws MelvivexSecurityException {
		// Every branch logs at level 1, and only code 0 returns normally.
		switch(getReturnCode()) {
			case 0:
				Logging.put(userId + "-" + getMessage(), 1, this.getClass().getName());
				break;
			case 4:
				Logging.put(userId + "-" + getMessage(), 1, this.getClass().getName());
				throw new MelvivexNewPasswordInvalidException(getMessage());
			case 19:
				Logging.put(userId + "-" + getMessage(), 1, this.getClass().getName());
				throw new MelvivexUserIDRevokedException(getMessage());
			case 31:
				Logging.put(userId + "-" + getMessage(), 1, this.getClass().getName());
				throw new MelvivexUserIDRevokedException(getMessage());
			default:
				Logging.put(userId + "-" + getMessage(), 1, this.getClass().getName());
				throw new MelvivexSecurityException(getMessage());
		}
	}
	// static members
	private static final String lineBreak = System.getProperty("line.separator");
}
