package com.melvivex.is.patterns.pool;

/**
*  Enables an object to be factory for objects that will be stored
*  in a Pool.  Objects of this nature are tightly coupled with the 
*  pooling class and the method of pool usage.
*
*  @see com.melvivex.is.patterns.pool.BasePool
*/
public interface PoolableFactory {

  /**
  *  Builds a Poolable object for the pool.
  *  
  *  @return Object the object that needs pooling.
  *  @exception ObjectPoolException thrown if building the object fails.
  */
	public Object createPooledObject()
	throws ObjectPoolException;

  /**
  *  Method to invoke when the pool expires or downsizes.
  */
  public void disposePooledObject(Object aObject);
	
}
