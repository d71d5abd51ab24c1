/*
 * Security exception that carries a message or cause and, optionally, a RACFResponse or a string
 * code. Each constructor sets at most one of the two extras; the public setters can fill in the
 * other later.
 */
package com.melvivex.is.security;

import com.melvivex.is.exception.MelvivexException;

public class MelvivexSecurityException extends MelvivexException
{

    private RACFResponse racfResponse;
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

    public MelvivexSecurityException(String aMessage, RACFResponse theRACFResponse)
    {
        super(aMessage);
        setRACFResponse(theRACFResponse);
    }

    public MelvivexSecurityException(Exception aException, RACFResponse theRACFResponse)
    {
        super(aException);
        setRACFResponse(theRACFResponse);
    }

    /**
     * No constructor takes both a cause and a code, so call setCode after construction when both
     * are needed.
     */
    public MelvivexSecurityException(String aMessage, String aCode)
    {
        super(aMessage);
        setCode(aCode);
    }

    public RACFResponse getRACFResponse()
    {
        return (racfResponse);
    }

    public void setRACFResponse(RACFResponse racfResponse)
    {
        this.racfResponse = racfResponse;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

}
