package com.melvivex.is.patterns.observer;

import java.util.Observable;

/**
 * 
 * Implements an observable, as well as an observer. Used to rebroadcast
 * signals. Cascading event listeners.
 * 
 */
public class RebroadCaster extends DelegateObservable implements Linkable {

	/** Called by observables. */
	public void update(Observable aObservable, Object aMessage) {
		// Uses DelegateObservable's override, which marks this object changed. Every received
		// message is forwarded with this object as the source.
		super.notifyObservers(aMessage);
	}
}
