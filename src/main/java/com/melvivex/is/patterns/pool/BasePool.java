package com.melvivex.is.patterns.pool;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.Timer;

/**
*  This class is an oversimplified implementation of the Pool Pattern.
*  In general a Pool object acts like a bridge 
*  between a Factory and the ultimate client of the objects it creates.
*  Pooling adds efficiency to client/server applications by  
*  reducing CPU contention, thread starvation, total operating
*  system overhead, and also improving overall software reliability and
*  fault tolerance characteristics.<p>
*
*  The phrase "Object Pool" is sometimes synonymous with  "Object Cache" 
*  "Connection Cache", "Connection Pool", and "Service Locator". This
*  particular class provides a reusable generic implementation of one way 
*  to pool objects.  It <i>must be emphasized</i> that the concept of 
*  pooling objects is usually implemented differently in most industrial 
*  strength app servers. This particular implementation is quick and dirty
*  and generally not intended for implementation outside of a limited 
*  situation.
*  
*  This class has noteworthy limitations which, with additional work, could
*  be improved.  The first of these is that the enforcePoolTimeConstraints()
*  method is designed around a "timer reaches goal call action method" solution. 
*  Properties such as the object's maximum allowed inactivity and the object's
*  maximum allowed checked out time are both enforced by this method. In
*  general this is rather nasty way to enforce time specific issues.<p>
*
*  Note that the PooledObject and PooledObjectList classes are package private.
*
*  @see com.melvivex.is.patterns.pool.PoolInformation 
*  @see com.melvivex.is.patterns.pool.ObjectPoolException 
*/
public class BasePool implements Pool, PoolInformation, ActionListener {

  /**
  *  The Factory used to manage all PooledObjects maintained by this class
  *  (as well as being responsible for building them as needed.)
  */
  private PoolableFactory factory;
  
  /**
  *  Reference to the timer that drives the pool maintenance methods.
  */
  private Timer timer;
  
  /**
  *  Delay of the timer that schedules background checks of the pool.
  */
  private int timerInterval = 10000;
  
  /**
  *  Used to prevent the pool shrinking below some number of objects.
  */
  private int minSize;
  
  /**
   * Upper bound that grow() respects; the constructor requires it to be strictly greater than
   * minSize.
   */
  private int maxSize;
  
  /**
   * Number of factory calls grow() makes per burst; it is at least one.
   */
  private int growthIncrement;
  
  /**
  *  Time limits, in milliseconds, used for pool maintenance and checkout.
  */
  private long maxInactive;
  private long maxClientWait;
  private long maxCheckedOut;
  
  /**
   * Holds the wrapped objects. Its monitor is also what checkout waits on and what removals and
   * releases notify.
   */
  private PooledObjectList pool;

  /**
   * Keys read by the Properties constructor. Each must be present and parse as a number.
   */
  private static final String MINSIZE = "MINSIZE";
  private static final String MAXSIZE = "MAXSIZE";
  private static final String GROWTHINCREMENT = "GROWTHINCREMENT";
  private static final String MAXINACTIVE = "MAXINACTIVE";
  private static final String MAXCLIENTWAIT = "MAXCLIENTWAIT";
  private static final String MAXCHECKEDOUT = "MAXCHECKEDOUT";

  /**
  *  Convenience ctor that reads the numeric settings from a property list.
  *  
  *  @param aFactory used to create and destroy pooled objects
  *  @param aSettings a property list contain the necessary members.
  */
  public BasePool(PoolableFactory aFactory, Properties aSettings) 
  throws ObjectPoolException {
    // A missing key makes getProperty return null, so the parse throws NumberFormatException
    // before any validation runs.
    this(aFactory, 
      Integer.parseInt(aSettings.getProperty(MINSIZE)),
      Integer.parseInt(aSettings.getProperty(MAXSIZE)),
      Integer.parseInt(aSettings.getProperty(GROWTHINCREMENT)),
      Long.parseLong(aSettings.getProperty(MAXINACTIVE)),
      Long.parseLong(aSettings.getProperty(MAXCLIENTWAIT)),
      Long.parseLong(aSettings.getProperty(MAXCHECKEDOUT))
    );
  }
  
  /**
  *  Main constructor 
  *  
  *  @param aFactory used to create and destroy pooled objects
  *  @param aMinSize quantity of objects to build at initialization
  *  @param aMaxSize quantity of the most elements the pool will manage
  *  @param aGrowthIncrement how many elements are added at a time
  *    whenever the pool needs to grow.
  *  @param aMaxInactive the maximum amount of time any pooled object
  *    is allowed to go without being used
  *  @param aMaxClientWait the maximum time any client should be willing 
  *    to wait for a pooled object before abandoning the attempt.
  *  @param aMaxCheckedOut The maximum allowed time any load shall be
  *    considered valid.  If more time than this time limit elapses,
  *    the pool removes the object and asks the factory to dispose it.
  *  @throws ObjectPoolException if for some reason the pool is not able
  *    to construct the minimum number of objects.
  */
  public BasePool(PoolableFactory aFactory, int aMinSize, int aMaxSize,
  int aGrowthIncrement, long aMaxInactive, long aMaxClientWait, 
  long aMaxCheckedOut) 
  throws ObjectPoolException {

    if(null == aFactory) {
      throw new IllegalArgumentException(
        "Poolable factory cannot be null."
      );
    }
    if (aMinSize < 0) {
      throw new IllegalArgumentException(
        "min size for pools cannot be smaller than zero."
      );
    }
    if (aMaxSize < 1) {
      throw new IllegalArgumentException(
        "max size for pools cannot be smaller than one"
      );
    }
    // Equal bounds are rejected, so min 2 with max 2 fails while min 0 with max 1 is the smallest
    // accepted pair.
    if (aMaxSize <= aMinSize) { 
      throw new IllegalArgumentException(
        "max size must be greater than min size."
      );
    }
    if (aGrowthIncrement < 1) {
      throw new IllegalArgumentException(
        "growth increment cannot be smaller than one"
      );
    }
    // Zero limits are accepted here, and the smaller of the two time limits becomes the timer
    // delay in initPool().
    if (aMaxInactive < 0) {
      throw new IllegalArgumentException(
        "max inactive cannot be smaller than zero."
      );
    }
    if (aMaxClientWait < 0) {
      throw new IllegalArgumentException(
        "max client wait cannot be smaller than zero"
      );
    }
    if (aMaxCheckedOut < 0) {
      throw new IllegalArgumentException(
        "max checked out cannot be smaller than zero"
      );
    }

    // Internalize the values.
    minSize = aMinSize;
    maxSize = aMaxSize;
    growthIncrement = aGrowthIncrement;
    maxInactive = aMaxInactive;
    maxClientWait = aMaxClientWait;
    maxCheckedOut = aMaxCheckedOut;
    factory = aFactory;
    
    // The list must exist before initPool() fills it.
    pool = new PooledObjectList();
    initPool();
  }

  /**
  *  implemented to meet the requirements of the Pool interface.  This
  *  method causes the internal timer to be stopped and all resources 
  *  to be freed.  Finally the link to the factory is severed.
  */
  public void stopPool() {
    // Stopping the timer and zeroing minSize first means no maintenance pass rebuilds objects
    // while they are disposed below.
    timer.stop();
    minSize = 0;
    maxSize = 0;
    growthIncrement = 0;
    maxInactive = 0;
    maxClientWait = 1; // NOTE: a zero wait would block waiting clients indefinitely.
    maxCheckedOut = 0;

    // release and dispose all objects.
    pool.releaseAll(factory);

    // release factory
    factory = null;
  }
  
  /*
  * From here on, the methods are fairly self explanatory.
  */
    // Implemented to meet the PoolInformation interface's demands...
    public int getPoolMinSize() {return minSize;}
    public int getPoolMaxSize() {return maxSize;}
    public int getPoolGrowthIncrement() {return growthIncrement;}
    public long getObjectMaxInactiveInterval() {return maxInactive;}
    public long getObjectMaxCheckedOutInterval() {return maxCheckedOut;}
    public long getClientMaxWaitInterval() {return maxClientWait;}
    public int getPoolCurrentSize() {
      return pool.size();
    }
    public int getPoolCheckedOutSize() { 
      return pool.getCheckedOutCount(); 
    }
    public String getPoolableFactoryClassName() {
      // After stopPool() the factory is null, so this call throws NullPointerException.
      return factory.getClass().getName();
    }
    //... End of implementation of PoolInformation interface.
  
	/**
	*  initPool() is called by the constructor to fill the pool to its
  *  minimum size and start the maintenance timer.
	*/
	protected void initPool() 
	throws ObjectPoolException {
    // Choose the shorter of the checked out or inactive timeslice and set the 
    // timer to that time.
    if (maxCheckedOut < timerInterval) {
      // For example, maxCheckedOut 3000 and maxInactive 60000 give a 3000 ms timer. Limits above
      // 10000 keep the default. The cast only runs on values below 10000, so it cannot overflow.
      timerInterval = (int)maxCheckedOut;
    }
    if (maxInactive < timerInterval) {
      timerInterval = (int)maxInactive;
    }
    
    // Start with the minimum number of connections...
    this.buildToMinimumSize();
    if (pool.size() < minSize) {
      pool.releaseAll(factory);
      throw new ObjectPoolException("Object Pool could not build its minimum size.");
    }

    // set up the balancer.
    timer = new Timer(timerInterval, this);
    // A Swing Timer fires on the event dispatch thread, so maintenance runs alongside client
    // checkouts.
    timer.start();
	}

  /**
  *  If pool contains less than MinSize objects, buildToMinimumSize
  *  will create objects until it contains that many.  A failed build
  *  ends the attempt until the next call.
  */
  private void buildToMinimumSize() {
    // Loop through the factory and build the min required objects.
    Object pooled;
    
    // Build objects until the minimum requirement is met, recovering from
    // errors when they occur.
    while(pool.size() < minSize){
      // A failed build ends this pass; the next call tries again.
      try {
        pooled = factory.createPooledObject();
        pool.add(new PooledObject(pooled));
      } catch (ObjectPoolException ope) {
        return;
      }
    }  
  }
  
  /**
  *  Attempts to add up to growth increment objects to the pool, without
  *  letting the pool exceed the maximum pool size.
  */
  private void grow() {
    Object pooled;
    
    int additionsRemaining = growthIncrement;
    
    // Build objects until the growth burst or the maximum size limit is met, 
    // recovering from errors when they occur.
    synchronized (pool) {
    while(additionsRemaining > 0 && pool.size() < maxSize) {
      // The size is checked again after the build, and an object built once the pool is full is
      // disposed rather than added.
      try {
        pooled = factory.createPooledObject();
        // Keep an "oops" from occuring again...
        if(pool.size() < maxSize) {
          pool.add(new PooledObject(pooled));
        } else {
          // Oops!, this object shouldn't have been built.
          // We'll just make sure to dispose and abandon this one, 
          // and the while condition will end the growth burst.
          factory.disposePooledObject(pooled);
        }
      } catch (ObjectPoolException ope) {
        // A failed build still counts against the growth burst.
      } finally {
        // Decrementing in finally counts successes, failures and discarded builds alike. An
        // increment of 3 therefore means at most 3 factory calls.
        additionsRemaining--;
      }
    }  
    }
  }
  
  /**
  *  Timer callback that triggers the pool maintenance.
  */
  public void actionPerformed(ActionEvent aEvent) {
    this.enforcePoolTimeConstraints();
  }
  
  /**
  *  Allows a &quot;clock&quot; action call to 
  *  call enforceMaxCheckedOut() and enforceMaxInactive() to 
  *  keep the pool on track.
  */
  protected void enforcePoolTimeConstraints() {
    // Checked-out expiry runs before the inactive pass, and each pass refills to minSize
    // afterwards.
    this.enforceMaxCheckedOut();
    this.enforceMaxInactive();
  }

  /** 
  *  Removes and disposes objects that have been checked out beyond the longest 
  *  allowable time for any load, then refills the pool to its minimum size.
  */
  private void enforceMaxCheckedOut(){
    // Holding the pool's monitor is what allows the notifyAll below, which wakes clients waiting
    // in attemptCheckout().
    synchronized (pool) {
      // Iterate backwards so removing an element will not corrupt the numbering. 
      int i = pool.size()-1;
      PooledObject po = null;

      while(i >= 0) {
        po = pool.elementAt(i);
        // Only checked-out objects are timed here, because getCheckedOutTimeElapsed() throws on an
        // idle one.
        if(po.isCheckedOut() && po.getCheckedOutTimeElapsed() >= maxCheckedOut) {
          pool.remove(po);
          // Release waits on the pool so that anything waiting for a load 
          // to become available will immediately awaken and check the pool.
          pool.notifyAll();
          // Notify the client to "at least dispose" the the object, despite the
          // fact it was checked out. (This way we're at least trying to clean
          // out whatever that internal object belonged to.)
          try {
            // The object is disposed even though a client may still hold it. A later
            // releaseObject() for it finds no wrapper and only wakes waiters.
            factory.disposePooledObject(po.getInternalObject());
          } catch (Exception ignore) {
            System.err.println(
                "BasePool.enforceMaxCheckedOut(): "
                  + "factory.disposePooledObject(Object) threw:"
            );
            ignore.printStackTrace();
          }
        }
        i--;
      }
    }
    // The refill runs after the monitor is released.
    this.buildToMinimumSize();
  }
  
  /** 
  *  Discards objects that have been inactive beyond the longest allowable time 
  *  for any load.  Afterwards buildToMinimumSize() replaces discarded loads
  *  as needed to keep the pool at its minimum size.
  */
  private void enforceMaxInactive(){
    // Iterate backwards so removing an element will not corrupt the numbering. 
    int i = pool.size()-1;
    PooledObject po = null;

    // Like the checked-out pass, this loop holds the pool's monitor.
    synchronized (pool) {
    while(i >= 0 && pool.size() >= 0) {
      po = pool.elementAt(i);
      // Idle status is tested first because getInactiveTimeElapsed() throws for a checked-out
      // object.
      if( !po.isCheckedOut() && po.getInactiveTimeElapsed() >= maxInactive 
      && !po.isCheckedOut() ){
        // remove() also notifies threads waiting on the list.
        pool.remove(po);
        // Notify the client to "at least dispose" the the object.
        try {
          factory.disposePooledObject(po.getInternalObject());
        } catch (Exception ignore) {
          System.err.println(
              "BasePool.enforceMaxInactive(): factory.disposePooledObject(Object) "
                    + "threw:"
          );
          ignore.printStackTrace();
        }
      }
      i--;
    }
    }
    this.buildToMinimumSize();
  }

  /**
  *  This method requests a new object - potentially resulting in blocked
  *  code until the time clients are allowed to wait for an object.
  */
  public Object checkOutObject() throws ObjectPoolException {
    // The whole wait across retries is bounded by maxClientWait. For example, a 5000 ms limit
    // bounds the total wait, not each retry.
    return this.attemptCheckout(this.maxClientWait);
  }
  
  /**
  *  This method encapsulates the recursive multi-entry pool object search
  *  so that objects requested by this class's clients may be wrapped at 
  *  this level.
  *  
  *  @param aTimeout is the amount of time allowed to wait for another client 
  *    to release an object. There may be several such timeouts waited out before 
  *    it becomes known that the client's request cannot be met.
  */
  private Object attemptCheckout(long aTimeout) throws ObjectPoolException {
    Object result = null;
    long startTime = System.currentTimeMillis();
    // How much time will it take for our wait to expire?
    long waitRemaining = aTimeout;
    
    result = this.askThePool();
    if(result == null) {
      if (waitRemaining <= 0) {
        throw new ObjectPoolException("Object Pool checkout process timed out.");
      }
      synchronized (pool) {
        try {
          // Wakes on a release or removal notify, or when the remaining time runs out.
          pool.wait(waitRemaining);
        } catch (InterruptedException ie) {
          Thread.currentThread().interrupt();
          throw new ObjectPoolException("Object Pool checkout process interrupted.");
        }
        // Remaining time is measured from this call's start. A 5000 ms budget with 1200 ms spent
        // recurses with 3800.
        waitRemaining = aTimeout - (System.currentTimeMillis() - startTime);
        // Raise an exception if this is the last chance...
        if (waitRemaining <= 0) {
          throw new ObjectPoolException("Object Pool checkout process timed out.");
        }
        // The recursion runs while still holding the pool monitor. Each level adds a stack frame
        // until an object is found or time runs out.
        result = attemptCheckout(waitRemaining);
      }
    }
    return result;
  }
  
  /**
  *  Helper method to wrap details of gaining access to the pool from
  *  call to attemptCheckout().
  *  
  *  @return resource if one could be found, otherwise null.
  */
  private Object askThePool() 
  throws ObjectPoolException {
    PooledObject wrapper = null;
    Object result = null;
    
    // The pool's job is primarily to ensure our objects are built
    // up toward max size if more objects are being requested than 
    // are currently able to be loaned out.
    if (pool.getCheckedOutCount() >= pool.size()) {
      // Growth is tried only when every object is checked out, for example 4 of 4. grow() stops at
      // maxSize.
      this.grow();
    }
    
    // Null here means nothing was idle, which sends attemptCheckout() into its wait.
    wrapper = pool.checkOutObject();
    result = (wrapper == null) ? null : wrapper.getInternalObject();
    
    return result;
  }

  /**
  *  Releases an object back into the pool making it possible for another
  *  client to check and object out again.
  */
  public void releaseObject(Object aObject) {
    // An object that did not come from this pool changes nothing except waking waiters.
    pool.releaseObject(aObject);
  }

  /**
  *  Stops the pool when this instance is garbage collected.
  */
  protected void finalize() 
  throws Throwable {
    stopPool();
    super.finalize();
  }

}
