package com.melvivex.is.patterns.observer;

import java.util.Observable;

/**
 *
 * The delegate Linkable pattern implementor.
 * 
 */
public class DelegateLinkable extends LinkableImpl {
	private EventHandler handler; 
	
	/**
	 * Constructor.
	 * 
	 * @param aHandler
	 */
	public DelegateLinkable( EventHandler aHandler ) {
		// The handler must not be null, or every event throws a NullPointerException.
		handler = aHandler;
	}
		
	/**
	 * Delegates the call.
	 * @see LinkableImpl#handleEvent(Observable, Object)
	 */
	protected void handleEvent(Observable aObserved, Object aObject) {
		// Observer updates reach this method through LinkableImpl.update.
		handler.handleEvent(aObserved, aObject);
	}
}
