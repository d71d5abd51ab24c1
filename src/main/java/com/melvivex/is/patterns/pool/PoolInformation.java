package com.melvivex.is.patterns.pool;

/**
*  Read-only view of a pool's settings and state.
*
*  @see com.melvivex.is.patterns.pool.BasePool 
*/
public interface PoolInformation {
  /**
   * In BasePool these six settings return the constructor values. After stopPool() they return
   * zeros, except client wait, which becomes one.
   */
  public int getPoolMinSize();
  public int getPoolMaxSize();
  public int getPoolGrowthIncrement();
  public long getObjectMaxInactiveInterval();
  public long getObjectMaxCheckedOutInterval();
  public long getClientMaxWaitInterval();
  /**
  *  The number of objects the pool is managing.
  */
  public int getPoolCurrentSize();
  /**
  * The number of objects that are currently checked out.
  */
  public int getPoolCheckedOutSize();
  /**
  * A string value may be useful in allowing a potential building utility to
  * display the name of the factory to the user for auxilliary setup.
  */
  public String getPoolableFactoryClassName();
}
