/*
 * Adds nothing beyond its type. Each constructor hands its message, cause or code straight to the
 * matching parent constructor.
 */
package com.melvivex.is.co.security;

/**
 * Caught by any handler written for MelvivexSecurityException.
 */
public class MelvivexTimeoutException extends MelvivexSecurityException {
	public MelvivexTimeoutException( String message)
	{
		super( message);
	}
	
	public MelvivexTimeoutException(Exception exception )
	{
		super( exception );
	}
	
	public MelvivexTimeoutException(Exception exception, String string )
	{
		super( exception, string );
	}
	
	public MelvivexTimeoutException( String message, String code )
	{
		super( message, code );
	}
}
