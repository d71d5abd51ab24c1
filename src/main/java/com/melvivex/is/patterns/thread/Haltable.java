package com.melvivex.is.patterns.thread;

/**
 * Interface to define halt method for stopping an object.
 *
 */
public interface Haltable
{
	/**
	 * Method signature to be implemented to allow for timed or haltable
	 * objects to be stopped.
	 */
    public void halt();	
}
