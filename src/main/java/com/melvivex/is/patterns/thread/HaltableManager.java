package com.melvivex.is.patterns.thread;

import java.util.Iterator;
import java.util.Vector;

/**
 * Container class to store instances of active Haltable 
 * objects in the application.
 * 
 *
 */
public class HaltableManager implements Haltable
{
	/** instance of haltables being managed */
	private Vector lnkHaltable = new Vector();


	/**
	 * Private constructor that registers this instance as a preserved object 
	 * for the application.
	 */
	private HaltableManager()
	{
		// Registering with ObjectPreserver keeps a reference to the manager so it stays reachable
		// while haltables are registered. halt() releases that reference.
		ObjectPreserver.getInstance().preserveObject(this);
	}

	/**
	 * Accessor method to get shared instance of HaltableManager.
	 * 
	 * @return the shared instance of HaltableManager class.
	 */
	public static synchronized HaltableManager getInstance()
	{
		// The first call creates the instance, and its constructor also registers it with
		// ObjectPreserver.
		if (haltableManager == null)
			haltableManager = new HaltableManager();
		return haltableManager;
	}
	
	/**
	 * Method to add an instance of Haltable to be maintained.
	 * 
	 * @param aHaltable the Haltable object to be stopped when 
	 * 	this HaltableManager is stopped.
	 */
	public void addHaltable(Haltable aHaltable)
	{
		// Duplicates are kept. Vector.remove drops only the first match, so a haltable added twice
		// needs two removals.
		lnkHaltable.add(aHaltable);
	}
	
	/**
	 * Method to remove an instance of Haltable.
	 * 
	 * @param aHaltable the Haltable object to no longer be stopped when 
	 * 	this HaltableManager is stopped.
	 */
	public void removeHaltable(Haltable aHaltable)
	{
		lnkHaltable.remove(aHaltable);
	}	
	
	/**
	 * Method call to iterate over all managed Haltable objects, 
	 * call <code>halt()</code> on each, and then to dereference
	 * the HaltableManager.
	 */
	public void halt()
	{
		// iterate over a copy, since halting a Haltable removes it from the list
		Iterator iter = new Vector(lnkHaltable).iterator();
		while(iter.hasNext())
		{
			Haltable activeHaltable = (Haltable)iter.next();
			// If a halt() here throws, the loop stops: later entries are not halted and this
			// instance stays preserved.
			activeHaltable.halt();
		}
		
		//unpreserve this instance
		ObjectPreserver.getInstance().unpreserveObject(this);
	}
	
	/** single copy of HaltableManager */
	private static HaltableManager haltableManager;
	
}
