package com.melvivex.is.persist;

import com.melvivex.is.exception.MelvivexException;

/**
 * General exception class used to wrap underlying exceptions to allow the application
 * to catch and process persistent layer errors.
 */
public class MelvivexPersistenceException extends MelvivexException
{
	/** Persistable that was being used when the exception was raised */
	private Persistable persistable;


	/**
	 * Public constructor to create MelvivexPersistenceException from String
	 * 
	 * @param message a String literal expressing the 
	 * purpose of the message.
	 */
	public MelvivexPersistenceException(String message)
	{
		// No persistable is attached, so getPersistable() returns null.
		this(message, null);
	}

	/**
	 * Constructor used to create an Exception from an underlying Exception.
	 * 
	 * @param exception the underlying Exception
	 */
	public MelvivexPersistenceException(Exception exception)
	{
		// No persistable is attached, so getPersistable() returns null.
		this(exception, null);
	}

	/**
	 * Constructor for a Persistence Exception specifiying the offending 
	 * Persistable.
	 * 
	 * @param exception the Exception that was thrown in 
	 * attempt to persist the entity
	 * @param persistable the persistable that generated the exception
	 */
	public MelvivexPersistenceException(Exception exception, Persistable persistable)
	{
		// The cause goes to MelvivexException. This constructor takes Exceptions only, not other
		// Throwables.
		super(exception);
		this.persistable = persistable;
	}

	/**
	 * Constructor for a Persistence Exception with a message, specifiying the 
	 * offending Persistable.
	 * 
	 * @param message the message of the exception
	 * @param persistable the persistable that generated the exception
	 */
	public MelvivexPersistenceException(String message, Persistable persistable)
	{
		super(message);
		this.persistable = persistable;
	}

	/**
	 * Method used to obtain the Persistable that generated 
	 * the Exception.
	 * @return the Persistable that elicited the Exception
	 */
	public Persistable getPersistable()
	{
		// Null when the exception was built without a persistable.
		return persistable;
	}

}
