package com.melvivex.is.patterns.thread;

import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Simple Haltable extension of Timer.
 *
 */
public class HaltableTimer extends Timer implements Haltable
{
	/**
	 * Default Constructor which registers the instance and assigns the delay and 
	 * action properly.
	 * 
	 * @param aDelay the delay of the timer
	 * @param aListener the listener for objects 
	 * registered to receive timer invocation
	 */
	public HaltableTimer(int aDelay, ActionListener aListener)
	{
		super(aDelay, aListener);
		// Registered on construction, so a manager halt also reaches timers that were never
		// started.
		HaltableManager.getInstance().addHaltable(this);
	}

	/**
	 * Stops and deregisters the Timer.
	 */
	public void halt()
	{
		// The manager iterates a copy of its list, so removing this timer during its halt loop is
		// allowed.
		super.stop();
		HaltableManager.getInstance().removeHaltable(this);
	}	
}
