package com.melvivex.is.patterns.thread;

import java.util.Vector;

/**
 * ObjectPreserver is a singleton that keeps references 
 * to objects so that they are not discarded.
 *
 */
public class ObjectPreserver extends Thread
{
	/** single instance of object */
	private static ObjectPreserver objectPreserver;

	/**
	 * Constructor
	 */
	private ObjectPreserver()
	{
		// run() executes on a new Thread that wraps this instance, which keeps the instance
		// reachable while the loop runs.
		lnkThread = new Thread(this);
		lnkThread.start();
	}

	/**
	 * The run method of thread. Sits in dormant cycling to persist objects.
	 */
	public void run()
	{
		// stopRunning is checked once per 5000 ms sleep; halt() interrupts the sleep so the check runs promptly.
		while(!stopRunning)
		{
			try
			{
				// An interrupt is swallowed and the loop simply rechecks stopRunning.
				Thread.currentThread().sleep(5000);
			}
			catch(InterruptedException ie){}
		}
	}
	
	/**
	 * Accessor method for the single instance of thread.
	 * 
	 * @return the ObjectPreserver singleton
	 */
	public static synchronized ObjectPreserver getInstance()
	{
		if(objectPreserver == null)
			objectPreserver = new ObjectPreserver();
		return objectPreserver;
	}
	
	/**
	 * Method used to notify the preserver to attempt to keep perpetual 
	 * reference to an object.
	 * 
	 * @param aObject the object to attempt to perpetually reference
	 */
	public static void preserveObject(Object aObject)
	{
		// Static, so this works without getInstance(). The Vector keeps duplicates, and
		// unpreserveObject removes one copy per call.
		preservedObjects.add(aObject);
	}
	
	/**
	 * Method used to remove an object from reference
	 * 
	 * @param aObject the oject to remove from the preserver
	 */
	public static void unpreserveObject(Object aObject)
	{
		preservedObjects.remove(aObject);
	}	
	
	/**
	 * Method executed to remove reference to all observed objects.
	 */
	public static void unpreserveAll()
	{
		preservedObjects.clear();
	}
	
	/**
	 * Method used to stop the ObjectPreserver from running.
	 */
	public void halt()
	{
		// All references are dropped before the loop is told to stop.
		unpreserveAll();
		
		stopRunning = true;
		lnkThread.interrupt();
	}
	
	/** indicates if the preserve thread should stop */
	private volatile boolean stopRunning;
	
	/** thread that runs the preserve loop */
	private Thread lnkThread;
	
	/** objects maintained */
	private static Vector preservedObjects = new Vector();
}
