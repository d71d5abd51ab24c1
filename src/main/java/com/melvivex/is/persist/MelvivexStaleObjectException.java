package com.melvivex.is.persist;

/**
 * A subtype of the MelvivexPersistenceException, this is used as an explicit 
 * concurrency failure indicator.
 */
public class MelvivexStaleObjectException extends MelvivexPersistenceException
{
	/**
	 * Public constructor used to create the exception from String
	 * 
	 * @param message a String literal expressing the 
	 * purpose of the message.
	 */
	public MelvivexStaleObjectException(String message)
	{
		// Because this extends MelvivexPersistenceException, a catch of that type also catches this
		// one. Catch this type first to handle stale data separately.
		super(message);
	}

	/**
	 * Constructor used to create an Exception from an underlying Exception.
	 * 
	 * @param exception the root Exception
	 */
	public MelvivexStaleObjectException(Exception exception)
	{
		super(exception);
	}
	
	/**
	 * Constructor which wraps an exception and the offending Persistable.
	 * 
	 * @param exception the exception to wrap
	 * @param persistable the object in use when the exception was generated
	 */
	public MelvivexStaleObjectException(Exception exception, Persistable persistable)
	{
		super(exception, persistable);
	}

	/**
	 * Message plus the persistable in use when the stale state was found.
	 */
	public MelvivexStaleObjectException(String message, Persistable persistable)
	{
		super(message, persistable);
	}

}
