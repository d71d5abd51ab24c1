/*
 * Parses a RACF status reply into typed fields and turns its return code into either a log entry
 * or an exception. The inherited constructor reads the four-digit return code and trims the
 * message; this constructor then slices fixed-offset dates and counts out of the same reply, but
 * only when that code is 0. checkReturnCode must run after construction, since its success branch
 * formats the date fields that only a zero code fills in. toString uses the same zero test to
 * choose between the parsed values and N/A placeholders.
 */
package com.melvivex.is.co.security.racf;

import com.melvivex.is.co.security.MelvivexPasswordExpiredException;
import com.melvivex.is.co.security.MelvivexSecurityException;
import com.melvivex.is.co.security.MelvivexUserIDRevokedException;
import com.melvivex.is.co.util.Logging;
import com.melvivex.is.util.Dates;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

/**
 * This class represents the response from RACF <b>SEKCSx01</b>
 *
 */
public class RACFStatusResponse extends RACFResponse{

	/**
	 * Constructor
	 * @param CICSReply String  - the response from RACF <b>SEKCSx01</b>
	 */
	public RACFStatusResponse(String CICSReply) throws MelvivexSecurityException {
		super(CICSReply);
		// A failing reply leaves the three dates null and both counts at 0, and the getters return
		// exactly that, so callers must test getReturnCode before trusting them.
		if ( getReturnCode() == 0 ) {
			// The fields sit at fixed offsets: three eight-character YYYYMMDD dates at 84, 92 and
			// 100, then two four-digit counts at 108 and 112. A successful reply shorter than 116
			// characters makes substring throw StringIndexOutOfBoundsException, which is not
			// wrapped.
			setPasswordExpires(CICSReply.substring(84,92));
			setPasswordChanged(CICSReply.substring(92,100));
			setLastUsed(CICSReply.substring(100,108));
			// These two counts are not wrapped, so a non-numeric value escapes as a plain
			// NumberFormatException rather than MelvivexSecurityException.
			setInvalidAttempts(Integer.parseInt(CICSReply.substring(108,112)));
			setDaysLeft(Integer.parseInt(CICSReply.substring(112,116)));
		}
	}

	/**
	 * password expires date
	 */
	private GregorianCalendar passwordExpires;

	/**
	 * password changed date
	 */
	private GregorianCalendar passwordChanged;

	/**
	 * last used date
	 */
	private GregorianCalendar lastUsed;

	/**
	 * number of invalid attempts
	 */
	private int invalidAttempts;

	/**
	 * days left until expiration
	 */
	private int daysLeft;


	/**
	 * Set password expires
	 * @param passwordExpires String
	 * @throws MelvivexSecurityException
	 */
	private void setPasswordExpires(String passwordExpires) throws MelvivexSecurityException {
		// convertToGregCal reports non-digit text only as NumberFormatException. This wrapper
		// turns it into MelvivexSecurityException quoting the raw eight characters, and the two
		// setters below do the same for their dates.
		try {
			this.passwordExpires = convertToGregCal(passwordExpires);
		} catch (NumberFormatException e) {
			throw new MelvivexSecurityException("Invalid Password Expiration Date " + "\"" + passwordExpires + "\" returned from RACF.");
		}
	}
	/**
	 * retrieve password expires
	 * @return GregorianCalendar
	 */
	public GregorianCalendar getPasswordExpires() { return passwordExpires; }

	/**
	 * set password changed
	 * @param passwordChanged String
	 * @throws MelvivexSecurityException
	 */
	private void setPasswordChanged(String passwordChanged) throws MelvivexSecurityException {
		try {
			this.passwordChanged = convertToGregCal(passwordChanged);
		} catch (NumberFormatException e) {
			throw new MelvivexSecurityException("Invalid Password Changed Date " + "\"" + passwordChanged + "\" returned from RACF.");
		}
	}
	/**
	 * retrieve password changed
	 * @return GregorianCalendar
	 */
	public GregorianCalendar getPasswordChanged() { return passwordChanged; }

	/**
	 * set last used
	 * @param lastUsed String
	 * @throws MelvivexSecurityException
	 */
	private void setLastUsed(String lastUsed) throws MelvivexSecurityException {
		try {
			this.lastUsed = convertToGregCal(lastUsed);
		} catch (NumberFormatException e) {
			throw new MelvivexSecurityException("Invalid Last Used Date " + "\"" + lastUsed + "\" returned from RACF.");
		}
	}

	/**
	 * retrieve last used
	 * @return GregorianCalendar
	 */
	public GregorianCalendar getLastUsed() { return lastUsed; }

	/**
	 * Convert a date string in the format YYYYMMDD into a GregorianCalendar object.
	 * @param dateStr
	 */
	private GregorianCalendar convertToGregCal(String dateStr) {
		// Only the first eight characters are read, as four year digits, two month digits and two
		// day digits. Blanks or other non-digits make parseInt throw NumberFormatException.
		int year = Integer.parseInt(dateStr.substring(0,4));
		// GregorianCalendar months count from 0, so the month digits are reduced by one: "12"
		// becomes 11, which is December.
		int month = Integer.parseInt(dateStr.substring(4,6)) - 1;
		int day = Integer.parseInt(dateStr.substring(6,8));
		// The calendar is lenient by default, so an out-of-range month such as "13" rolls into the
		// next year instead of failing.
		return new GregorianCalendar(year,month,day);
	}

	private void setInvalidAttempts(int invalidAttempts) { this.invalidAttempts = invalidAttempts; }
	public int getInvalidAttempts() { return invalidAttempts; }

	private void setDaysLeft(int daysLeft) { this.daysLeft = daysLeft; }
	public int getDaysLeft() { return daysLeft; }


	public String toString()
	{
	    StringBuffer stringBuffer;
		stringBuffer = new StringBuffer(lineBreak);
	    stringBuffer.append("*** RACFStatusResponse ***");
	    stringBuffer.append(lineBreak);
	    stringBuffer.append("       returnCode: ");
	    stringBuffer.append(getReturnCode());
		stringBuffer.append(lineBreak);
        stringBuffer.append("          message: ");
        stringBuffer.append(getMessage());
		stringBuffer.append(lineBreak);
		
		// This is the same zero-code test as in the constructor, so the date fields passed to
		// Dates here are the ones that were actually parsed.
		if ( getReturnCode() == 0 ) {
			stringBuffer.append("  passwordExpires: ");
			stringBuffer.append(Dates.gregorianCalendarToStringDate(getPasswordExpires()));
			stringBuffer.append(lineBreak);
			stringBuffer.append("  passwordChanged: ");
			stringBuffer.append(Dates.gregorianCalendarToStringDate(getPasswordChanged()));
			stringBuffer.append(lineBreak);
			stringBuffer.append("         lastUsed: ");
			stringBuffer.append(Dates.gregorianCalendarToStringDate(getLastUsed()));
			stringBuffer.append(lineBreak);
			stringBuffer.append("  invalidAttempts: ");
			stringBuffer.append(getInvalidAttempts());
			stringBuffer.append(lineBreak);
			stringBuffer.append("         daysLeft: ");
			stringBuffer.append(getDaysLeft());
			stringBuffer.append(lineBreak);
		} else {
			stringBuffer.append("  passwordExpires: N/A");
			stringBuffer.append(lineBreak);
			stringBuffer.append("  passwordChanged: N/A");
			stringBuffer.append(lineBreak);
			stringBuffer.append("         lastUsed: N/A");
			stringBuffer.append(lineBreak);
			stringBuffer.append("  invalidAttempts: N/A");
			stringBuffer.append(lineBreak);
			stringBuffer.append("         daysLeft: N/A");
			stringBuffer.append(lineBreak);
        }
		return stringBuffer.toString();
    }

	/**
	 * Check RACF return code. if not successful, throw exception
	 * @param userId String
	 * @throws MelvivexSecurityException
	 */

	public void checkReturnCode(String userId) throws MelvivexSecurityException {
		// This mapping replaces the one in RACFResponse. Here 3 means an expired password and 19 a
		// revoked user, while 4 and 31 fall to the generic default exception. Every branch logs at
		// level 1 before any exception is thrown.
		switch(getReturnCode()) {
			case 0:
				// The getTime calls are safe only because a zero return code guarantees the
				// constructor set all three dates. The detail lines are joined onto the class-name
				// argument, not onto the message.
				Logging.put(userId + "-" + "Password is Valid.", 1, this.getClass().getName() + lineBreak + INDENT +
				"passwordExpires: " + sdf.format( this.getPasswordExpires().getTime() ) + lineBreak + INDENT +
				"passwordChanged: " + sdf.format( this.getPasswordChanged().getTime() ) + lineBreak + INDENT +
				"       lastUsed: " + sdf.format( this.getLastUsed().getTime() ) + lineBreak + INDENT +
				"invalidAttempts: " + this.getInvalidAttempts() + lineBreak + INDENT +
				"       daysLeft: " + this.getDaysLeft() );
				break;
			case 3:
				Logging.put(userId + "-" + getMessage(), 1, this.getClass().getName());
				throw new MelvivexPasswordExpiredException(getMessage());
			case 19:
				Logging.put(userId + "-" + getMessage(), 1, this.getClass().getName());
				throw new MelvivexUserIDRevokedException(getMessage());
			default:
				Logging.put(userId + "-" + getMessage(), 1, this.getClass().getName());
				throw new MelvivexSecurityException(getMessage());
		}
	}

	/**
	 * Each response holds its own formatter. SimpleDateFormat keeps mutable state, so sharing one
	 * instance across threads would need synchronization.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
	private static final String lineBreak = System.getProperty("line.separator");
	/**
	 * This wide indent aligns each detail line of the success log under the class name.
	 */
	private static final String INDENT = "                                    ";
}
