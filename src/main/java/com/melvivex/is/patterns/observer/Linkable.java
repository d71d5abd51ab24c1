package com.melvivex.is.patterns.observer;

import java.util.Observer;

/**
 * 
 * This is the interface contract of a Linkable object. Linkables are those that can
 * act as both consumer, and producers, of events. Note that the Linkable interface is
 * not necessarily ordered. One to many, or many to one are both feasible. Watch 
 * for those memory leaks.
 * 
 * @use - As this is nothing more than the Publisher and Observer interface pairing,
 * 		  it really isn't useful outside of those contexts.
 * 
 */
public interface Linkable extends Observer, Publisher {
    
}
