/*
 * Signals pool failures such as checkout timeouts, interrupted waits or an unmet minimum size,
 * with every constructor funnelling into one two-argument superclass call.
 */
package com.melvivex.is.patterns.pool;

import com.melvivex.is.exception.MelvivexException;

/**
*  A Pooling exception.
*
*  @see java.lang.Exception
*  @see com.melvivex.is.patterns.pool.BasePool
*/
public class ObjectPoolException extends MelvivexException {
    public ObjectPoolException(Throwable aThrowable, String aMsg) {
      super(aThrowable, aMsg);
    }
    
    public ObjectPoolException(Throwable aThrowable) {
      // The missing message is passed on as null.
      this(aThrowable, null);
    }

    public ObjectPoolException(String aMsg) {
      this(null, aMsg);
    }
}
