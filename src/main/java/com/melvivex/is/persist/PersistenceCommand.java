package com.melvivex.is.persist;

import java.io.Serializable;

/**
 * An implementation of this marker interface should be capable
 * of marshalling itself into a single explicit persistence request
 * for a persistence transaction.
 */
public interface PersistenceCommand extends Serializable
{
	/**
	 * The String representation of this object should 
	 * accept no arguments, and return a representation
	 * of the persistence command.
	 */
	public String toString();
}
