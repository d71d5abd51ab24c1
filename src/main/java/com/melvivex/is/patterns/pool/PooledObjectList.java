package com.melvivex.is.patterns.pool;

import java.util.Iterator;
import java.util.Vector;

/**
*  Container to manage the objects served by the BasePool.  A suprise
*  benifit from this container is isolation of the PooledObject member
*  methods from the BasePool class.
* 
*  Note that this is "semi thread safe".  For the most part it can be safely
*  thought of as thread safe if the calling objects are considerate of 
*  scheduling requirements.  Timers, monitors and performance managers in
*  particular need to be cognizant of the need to lock all access to the
*  class, to prevent other sessions from going mad.
*/
class PooledObjectList {

  /**
   * Order matters. checkOutObject() takes the first idle element, and releaseObject() moves a
   * returned wrapper to the end.
   */
  private Vector pooledObjects;

  /**
  *  Builds the internal collection.
  */
  PooledObjectList() {
    pooledObjects = new Vector();
  }

  /** 
  *  Retrieves a specific element from the Vector without exposing the Vector
  *  to the other consumers.
  */
  PooledObject elementAt(int aIndex) {
    return (PooledObject)pooledObjects.elementAt(aIndex);
  }

  /**
  *  Adds a non-null wrapper to the end of the list.
  */
  boolean add(PooledObject aPooledObject) {
    if (aPooledObject != null)
      return pooledObjects.add(aPooledObject);
    return false;
  }

  /**
   * Synchronized so that the notifyAll wakes threads waiting on this list.
   */
  synchronized boolean remove(PooledObject aPooledObject) {
    boolean result = pooledObjects.remove(aPooledObject);
    this.notifyAll();
    return result;
  }

  /**
  *  Returns a fraction with CheckedOutCount in the numerator and the
  *  total size of the pool in the denominator.
  */
  float getUsageRatio() {
    // An empty pool reports 0 instead of dividing by zero. For example, 3 of 4 checked out gives
    // 0.75.
    if (this.size() < 1) return 0;
    return (float) this.getCheckedOutCount() / this.size();
  }

  /**
  *  Loops through pool looking for any objects that are checked out.
  */
  int getCheckedOutCount() {
    int result = 0;
    int i = 0;
    PooledObject po = null;

    for (i = 0; i < this.size(); i++) {
      po = this.elementAt(i);
      if (po.isCheckedOut()) result++;
    }
    return result;
  }

  /**
  *  Loops through the elements of pooledObjects, returning the equivelant
  *  PooledObject instance, or null if no equivelant was found.
  */
  private PooledObject find(Object aObject) {
    PooledObject result = null;
    int index = 0;
    boolean found = false;

    while(index < pooledObjects.size() && !found) {
      result = this.elementAt(index);
      // Against a raw object this compares the wrapped values, so the first match wins when two
      // wrappers hold equal objects.
      found = result.equals(aObject);
      if (!found) index++;
    }
    return found ? result : null;
  }

  int size() {
    return pooledObjects.size();
  }

  void clear() {
    pooledObjects.clear();
  }

  void releaseAll(PoolableFactory aFactory) {
    PooledObject wrapper = null;
    Iterator it = pooledObjects.iterator();

    while (it.hasNext()) {
      wrapper = (PooledObject)it.next();
      // Removing through the iterator avoids ConcurrentModificationException while disposing.
      it.remove();

      aFactory.disposePooledObject(wrapper.getInternalObject());
    }
  }

  synchronized PooledObject checkOutObject() {
    PooledObject result = null;

    for (int i=0; i < this.size() && result == null; i++) {
      if (!this.elementAt(i).isCheckedOut()) {
        result = this.elementAt(i);
        // Marking happens under the same lock as the search, so two callers cannot take the same
        // object.
        result.checkOut();
      }
    }
    return result;
  }

  synchronized void releaseObject(Object aObject) {
    if (aObject == null) return;

    PooledObject wrapper = find(aObject);

    if (wrapper != null) {
      wrapper.release();
      // rearrange order in list.
      pooledObjects.remove(wrapper);
      this.add(wrapper);
    }
    // Notifies even when no wrapper matched, so waiters wake and look again.
    this.notifyAll();
  }

}
