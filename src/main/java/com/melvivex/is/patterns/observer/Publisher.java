package com.melvivex.is.patterns.observer;

import java.util.Observer;

/**
 * 
 * The publisher interface definition.
 * 
 */
public interface Publisher {
    /**
     * Adds an observer to the set of observers for this object, provided that it is not the same as some observer already in
     * the set. The order in which notifications will be delivered to multiple observers is not specified.
     * 
     * @param o an observer to be added.
     */
    public void addObserver(Observer o);

    /**
     * Returns the number of observers of this <tt>Observable</tt> object.
     * 
     * @return the number of observers of this object.
     */
    public int countObservers();

    /**
     * Deletes an observer from the set of observers of this object. Passing <CODE>null</CODE> to this method will have no
     * effect.
     * 
     * @param o the observer to be deleted.
     */
    public void deleteObserver(Observer o);

    /** Clears the observer list so that this object no longer has any observers. */
    public void deleteObservers();

    /**
     * Tests if this object has changed.
     * 
     * @return <code>true</code> if and only if the <code>setChanged</code> method has been called more recently than the
     *         <code>clearChanged</code> method on this object; <code>false</code> otherwise.
     * @see java.util.Observable#clearChanged()
     * @see java.util.Observable#setChanged()
     */
    public boolean hasChanged();

    /**
     * If this object has changed, as indicated by the <code>hasChanged</code> method, then notify all of its observers and
     * then call the <code>clearChanged</code> method to indicate that this object has no longer changed.
     * <p>
     * Each observer has its <code>update</code> method called with two arguments: this observable object and <code>null</code>.
     * In other words, this method is equivalent to:
     * <blockquote><tt>
     * notifyObservers(null)</tt></blockquote>
     * 
     * @see java.util.Observable#clearChanged()
     * @see java.util.Observable#hasChanged()
     * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
     */
    public void notifyObservers();

    /**
     * If this object has changed, as indicated by the <code>hasChanged</code> method, then notify all of its observers and
     * then call the <code>clearChanged</code> method to indicate that this object has no longer changed.
     * <p>
     * Each observer has its <code>update</code> method called with two arguments: this observable object and the
     * <code>arg</code> argument.
     * 
     * @param arg any object.
     * @see java.util.Observable#clearChanged()
     * @see java.util.Observable#hasChanged()
     * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
     */
    public void notifyObservers( Object arg );
}
