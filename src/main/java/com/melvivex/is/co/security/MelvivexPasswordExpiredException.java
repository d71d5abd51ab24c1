/*
 * Adds no fields or logic. Its four constructors forward their arguments directly to
 * MelvivexSecurityException, so only its type sets it apart.
 */
package com.melvivex.is.co.security;

/**
 * Extends MelvivexSecurityException, so handlers for that parent also catch this exception.
 */
public class MelvivexPasswordExpiredException extends MelvivexSecurityException {
	public MelvivexPasswordExpiredException( String message)
	{
		super( message);
	}
	
	public MelvivexPasswordExpiredException(Exception exception )
	{
		super( exception );
	}
	
	public MelvivexPasswordExpiredException(Exception exception, String string )
	{
		super( exception, string );
	}
	
	public MelvivexPasswordExpiredException( String message, String code )
	{
		super( message, code );
	}
}
