/*
 * Adds no state or behaviour. Each of its four constructors passes its arguments unchanged to the
 * matching parent constructor, so only the type tells a catch block this case apart.
 */
package com.melvivex.is.co.security;

/**
 * Subtype of MelvivexSecurityException, so callers catching that type also receive this one.
 */
public class MelvivexNewPasswordInvalidException extends MelvivexSecurityException
{
    public MelvivexNewPasswordInvalidException( String message )
    {
        super( message );
    }

    public MelvivexNewPasswordInvalidException( Exception exception )
    {
        super( exception );
    }

    public MelvivexNewPasswordInvalidException( Exception exception, String string )
    {
        super( exception, string );
    }

    public MelvivexNewPasswordInvalidException( String message, String code )
    {
        super( message, code );
    }
}
