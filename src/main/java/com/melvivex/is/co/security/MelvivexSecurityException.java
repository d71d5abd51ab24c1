/*
 * Security exception that passes its message and cause up to MelvivexException; only the
 * message-and-code constructor sets the code, which getCode returns and which stays null
 * otherwise.
 */
package com.melvivex.is.co.security;

import com.melvivex.is.exception.MelvivexException;

/**
 * Thrown when a user's security cannot be established or checked.
 */
public class MelvivexSecurityException extends MelvivexException
{

    /** Exception code **/
    private String code;

    public MelvivexSecurityException(String aMessage)
    {
        super(aMessage);
    }

    public MelvivexSecurityException(Exception aException)
    {
        super(aException);
    }

    public MelvivexSecurityException(Exception aException, String aMessage)
    {
        super(aException, aMessage);
    }

    public MelvivexSecurityException(String aMessage, String aCode)
    {
        super(aMessage);
        // The code is kept in this class only; it is not handed to the superclass.
        code = aCode;
    }

    public String getCode()
    {
        return code;
    }

}
