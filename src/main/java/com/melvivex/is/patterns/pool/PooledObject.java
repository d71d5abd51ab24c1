package com.melvivex.is.patterns.pool;

/**
*  Wraps an arbitrary object, tracking whether it is checked out and
*  when it was checked out or became inactive.
*/
class PooledObject  {

  private Object internalObject;
  private boolean checkedOut;
  private long becameInactiveAt;
  /**
   * checkedOutAt is set only by checkOut(); becameInactiveAt is set at construction and by
   * release().
   */
  private long checkedOutAt;

  /**
  *  Object ctor
  *
  *  @param aObject the object wrapped by this class.
  */
  PooledObject(Object aObject) {
    internalObject = aObject;
    checkedOut = false;
    becameInactiveAt = System.currentTimeMillis();
  };

  /**
   * Each elapsed-time getter is valid only in its own state and throws IllegalStateException
   * otherwise.
   */
  long getInactiveTimeElapsed() {
    if ( checkedOut ) {
      throw new IllegalStateException(
        "A PooledObject cannot provide elapsed inactive time when " +
        "checked out"
      );
    }
    return System.currentTimeMillis() - becameInactiveAt;
  }

  long getCheckedOutTimeElapsed() {
    if ( !checkedOut ) {
      throw new IllegalStateException(
        "A PooledObject cannot provide elapsed checked out time when " +
        "not checked out"
      );
    }
    return System.currentTimeMillis() - checkedOutAt;
  }

  void checkOut() {
    checkedOut = true;
    checkedOutAt = System.currentTimeMillis();
  }

  void release() {
    checkedOut = false;
    becameInactiveAt = System.currentTimeMillis();
  }

  boolean isCheckedOut() {
    return checkedOut;
  }

  Object getInternalObject() {
    return internalObject;
  }

  /**
   * Against another wrapper this is identity. Against anything else it compares the wrapped
   * object, which lets find() locate a wrapper from the raw object a client returns.
   */
  public boolean equals(Object aObject) {
    boolean result = false;

    if(aObject instanceof PooledObject) {
      result = super.equals(aObject);
    } else {
      result = internalObject.equals(aObject);
    }
    return result;
  }

} // end class PooledObject
