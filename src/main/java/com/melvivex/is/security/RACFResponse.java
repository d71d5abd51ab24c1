package com.melvivex.is.security;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class represents the response that is
 * passed back from the MAINFRAME system during a User
 * and Password evaluation.
 */
public class RACFResponse {

    /**
     * All the arguments in the constuctor are
     * derived from the response passed back from the MAINFRAME system.
     *
     * @param message
     *            This is the resultant singular string value that is returned
     *            by the MAINFRAME system. This string has all the necessary
     *            information to populate the other fields in this class; the
     *            fields are read from fixed positions within it.
     */
    public RACFResponse(String message) throws MelvivexSecurityException {
        populateFromCICS(message);
    }

    private void populateFromCICS(String message) throws MelvivexSecurityException {
        try {
            DateFormat df = new SimpleDateFormat("yyyyMMdd");

            setMessage(message.substring(44));

            setUserID(message.substring(4, 12).trim());

            setReturnCode(message.substring(0, 4));

            if (!getReturnCode().equals("0000")) {
                return;
            }

            setChangePasswordByDate(df.parse(message.substring(12, 20)));

            setLastPasswordChangeDate(df.parse(message.substring(20, 28)));

            setLastUsedDate(df.parse(message.substring(28, 36)));

            setBadAttemptCount(Integer.parseInt(message.substring(36, 40)));

            setDaysToPasswordExpiration(Integer.parseInt(message.substring(40,
                    44)));

            setMessage(message.substring(44));
        } catch (ParseException e) {
            throw new MelvivexSecurityException(e);
        }
    }

    /**
     * @return String The UserId as passed back by the MAINFRAME system.
     */
    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * @return String The return code passed back by the MAINFRAME system.
     *         '0000' means the UserId and Password are valid.
     */
    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * This is the date when the User Password will have to be changed in order
     * for the User to access the application.
     */
    public Date getChangePasswordByDate() {
        return changePasswordByDate;
    }

    public void setChangePasswordByDate(Date changePasswordByDate) {
        this.changePasswordByDate = changePasswordByDate;
    }

    /**
     * This is the date when the last time the User Password was changed in
     * order for the User to access the application.
     *
     * @return Date The last date when the User Password was changed.
     */
    public Date getLastPasswordChangeDate() {
        return lastPasswordChangeDate;
    }

    public void setLastPasswordChangeDate(Date lastPasswordChangeDate) {
        this.lastPasswordChangeDate = lastPasswordChangeDate;
    }

    /**
     * This is the number of days left before the User Password will expire and
     * should be changed in order for the User to access the application. The
     * value of this field is only filled in when the return code is '0000'.
     *
     * @return int The number of days left before the User Password will expire
     *         and should be changed.
     */
    public int getDaysToPasswordExpiration() {
        return daysToPasswordExpiration;
    }

    public void setDaysToPasswordExpiration(int daysToPasswordExpiration) {
        this.daysToPasswordExpiration = daysToPasswordExpiration;
    }

    /**
     * This is the last date when the User was allowed access into the
     * application.
     *
     * @return Date The last date when the User was allowed access into the
     *         application.
     */
    public Date getLastUsedDate() {
        return lastUsedDate;
    }

    public void setLastUsedDate(Date lastUsedDate) {
        this.lastUsedDate = lastUsedDate;
    }

    /**
     * The message text passed back by the MAINFRAME system, following the
     * fixed-position fields of the response.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getBadAttemptCount() {
        return badAttemptCount;
    }

    public void setBadAttemptCount(int badAttemptCount) {
        this.badAttemptCount = badAttemptCount;
    }

    private String userID;
    private String returnCode;
    private Date changePasswordByDate;
    private Date lastPasswordChangeDate;
    private int daysToPasswordExpiration;
    private Date lastUsedDate;
    private String message;
    private int badAttemptCount;
}
