package com.melvivex.is.patterns.pool;

/**
*  Defines generic methods supported by an optimized reusable group of objects.
*
*  @see com.melvivex.is.patterns.pool.BasePool 
*/
public interface Pool {

    /**
    * If object is available, checks it out and returns it.
    *  
    * @throws ObjectPoolException when checkout request times out.
    */
    public Object checkOutObject() throws ObjectPoolException;
    
    /**
    *  Releases an object back into the pool for future checkouts.
    *   
    *  @param aObject a non PooledObject instance matching one that was 
    *    already checked out.
    */
    public void releaseObject(Object aObject);

    /**
    *  Tells the pool to cease operations.
    */
    public void stopPool();
}
