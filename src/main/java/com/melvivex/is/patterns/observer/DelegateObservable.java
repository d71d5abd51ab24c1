package com.melvivex.is.patterns.observer;

import java.util.Observable;

/**
 * 
 * The delegating Observable pattern implementing class. 
 *
 */
public class DelegateObservable extends Observable implements Publisher {

	/**
	 * Overloading:
	 * 
	 * @see Observable#notifyObservers()
	 */
	public void notifyObservers() {
		// Goes through the overload below, so the no-argument form also marks this object changed.
		notifyObservers( null );
	}
	
	/**
	 * Notifies all observers.
	 * 
	 * @param aData
	 */
	public void notifyObservers(Object aData) {
		// Observable only notifies when changed is set, so setting it first makes every call
		// notify.
		setChanged();	
		
		super.notifyObservers(aData);
	}
}
