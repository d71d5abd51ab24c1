package com.melvivex.is.patterns.thread;

/**
 * Factory class used to create MonitoredTask objects.
 *
 */
public class MonitoredTaskFactory 
{
	/**
	 * Method used to restart a task. This method calls createMonitoredTask
	 * to do the same exact thing, but makes the code easier to read.  
	 * 
	 * @param aTask the MonitoredTask to attempt to restart
	 */
	public static void restartMonitoredTask(MonitoredTask aTask)
	{
		// Every restart gets a fresh thread, while the same task object is reused.
		createMonitoredTask(aTask);
	}
	
	/**
	 * Method used to create a monitored task to be executed by the application
	 * 
	 * @param aTask the Task to be executed
	 */
	public static void createMonitoredTask(MonitoredTask aTask)
	{
		MonitoredTaskThread task = new MonitoredTaskThread(aTask);
		// Starts at once. The new thread registered itself with HaltableManager in its
		// constructor.
		task.start();
	}
}
