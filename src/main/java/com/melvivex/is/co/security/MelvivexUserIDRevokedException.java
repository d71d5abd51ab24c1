/*
 * Adds no state. Each of the four constructors forwards its message, cause or code unchanged to
 * MelvivexSecurityException, so only the type marks this case.
 */
package com.melvivex.is.co.security;

/**
 * A MelvivexSecurityException subtype, so parent handlers also catch it.
 */
public class MelvivexUserIDRevokedException extends MelvivexSecurityException {
	public MelvivexUserIDRevokedException( String message)
	{
		super( message);
	}
	
	public MelvivexUserIDRevokedException(Exception exception )
	{
		super( exception );
	}
	
	public MelvivexUserIDRevokedException(Exception exception, String string )
	{
		super( exception, string );
	}
	
	public MelvivexUserIDRevokedException( String message, String code )
	{
		super( message, code );
	}
}
