package com.melvivex.is.patterns.observer;

import java.util.Observable;

/**
 * 
 * The abstract implementation of the Linkable contract.
 * 
 */
public abstract class LinkableImpl extends DelegateObservable implements Linkable {

    /** Implements the update contract for observers. */
    public void update(Observable aObservable, Object aObject) {
        // Receiving an update does not republish it; the subclass decides whether to notify its
        // own observers.
        handleEvent(aObservable, aObject);
    }

    /** This is the handleEvent( ... ) method, designed to be overridden. */
    protected abstract void handleEvent(Observable aObservable, Object aObject);
}
