package com.melvivex.is.patterns.thread;

/**
 * Thread that is used to run MonitoredTask objects.
 *
 */
public class MonitoredTaskThread extends HaltableThread 
{
	/** task being executed by thread */
	private MonitoredTask process;
	
	/**
	 * Constructor
	 * 
	 * @param aTask the Task to be executed when the thread is started
	 */
	MonitoredTaskThread(MonitoredTask aTask)
	{
		super(aTask);
		// Kept as a MonitoredTask so performAfterRun can ask isRestartRequired. A halted thread is
		// never restarted.
		this.process = aTask;
	}
	
	/**
	 * Method called immediately after the run method is completed.  
	 * This allows cleaning of the task after it is executed, 
	 * but before this thread object is ready to be garbage collected.
	 */
	protected void performAfterRun()
	{
		//restart task if appropriate
		if(!isHalted() && process.isRestartRequired())
			MonitoredTaskFactory.restartMonitoredTask(process);
	}
}
