package com.melvivex.is.patterns.thread;

/**
 * A Runnable that reports, after each run, whether MonitoredTaskThread should start it again.
 */
public interface MonitoredTask extends Runnable
{
	/**
	 * Method to establish  if the task shall be restarted 
	 * when the Runnable has completed its execution
	 * 
	 * @return {@code true} if restart is required
	 */
	public boolean isRestartRequired();
	
}
