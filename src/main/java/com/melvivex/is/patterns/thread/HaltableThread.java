package com.melvivex.is.patterns.thread;

/**
 * Simple Haltable extension of Thread. When in doubt 
 * use this object when starting a thread.
 *
 */
public class HaltableThread extends Thread implements Haltable
{
	/** contains the runnable to be executed */
	private Runnable runnable;
	/** indicates the Haltable has been stopped */
	private boolean halted;

	/**
	 * Constructor
	 * 
	 * @param aRunnable the Runnable to be executed in thread run method
	 * @throws IllegalArgumentException thrown when Runnable == null
	 */
	public HaltableThread(Runnable aRunnable) throws IllegalArgumentException
	{
		// Rejected here because run() calls runnable.run() without checking for null.
		if(aRunnable == null)
			throw new IllegalArgumentException("runnable cannot be null for a haltable thread to work");

		//register itself
		HaltableManager.getInstance().addHaltable(this);
		this.runnable = aRunnable;
	}
		
	/**
	 * Standard thread run method.
	 */
	final public void run()
	{
		performBeforeRun();
           
		Thread.yield();
			
		// halt() sets this flag before stop(), so a halt that arrives before this point skips the
		// runnable.
		if (!halted)
		{
			try
			{	
				runnable.run();
			}
			catch(Exception e)
			{
				// Only Exception is caught. Errors end run() without the removal and
				// performAfterRun() below.
				handleRunException(e);
			}
		}	
		
		Thread.yield();
		
		//trigger unregistration from manager
		HaltableManager.getInstance().removeHaltable(this);

		//cleanup objects
		performAfterRun();
	}
	
	/**
	 * Method used to call for initialization functionality to be executed 
	 * before the thread starts.  Subclasses should override this
	 * if initialization tasks are needed for provision into their
	 * concrete instances.
	 */
	protected void performBeforeRun()
	{
		//do nothing
	}
	
	/**
	 * After the thread terminates, this method is used to seperate cleaning and 
	 * other functionality not needed to be exeuted within the threaded context.
	 */
	protected void performAfterRun()
	{
		//do nothing
	}
	
	/**
	 * Method used to handle an exception if one is thrown while the thread executes the runnable
	 * 
	 * @param aException the exception than might be thrown in while the runnable executes
	 */
	protected void handleRunException(Exception aException)
	{
		aException.printStackTrace();
	}
	
	/**
	 * Stops the thread and deregisters the thread from shutdown. 
	 */
	public void halt()
	{
		HaltableManager.getInstance().removeHaltable(this);
		// The flag is set before stop() so isHalted() is already true when the thread dies.
		// MonitoredTaskThread reads it to decide on a restart.
		halted = true;
		stop();
	}

	/**
	 * Method to determine if the thread has been halted.
	 * 
	 * @return {@code true} if the thread has been halted
	 */
	public boolean isHalted()
	{
		return halted;
	}
	
}
