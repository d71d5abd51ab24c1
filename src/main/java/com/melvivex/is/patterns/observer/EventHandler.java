package com.melvivex.is.patterns.observer;

import java.util.Observable;

/**
 * 
 * This is the event handler interface. This is the contract required by the use of 
 * the DelegateLinkable concrete implementing class.
 * 
 * @see Observer
 * 
 *
 */
public interface EventHandler {

	/**
	 * Called by a Subject to notify interested watchers of change. Observer 
	 * implements.
	 * 
	 * @see Observable, Observer
	 * @param aObservable
	 * @param aObject - packages messages(s), encapsulated objects(s) as needed.
	 * @return void.
	 */
	public void handleEvent( Observable aObservable, Object aObject );
}
