package com.melvivex.is.co.gui.framework.launch;

import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

/**
 * ApplicationData contains data values that are created an loaded upon application startup. This object stores values as
 * an object that is identified by a unique key.
 *
 * 
 */
public class ApplicationData {

  /**
   * Adds a data value to this instance.
   * @param aKey The key that identifies the data value.
   * @param aData The value of the data object.
   */
  public void add(String aKey, Object aData) {
    // Hashtable rejects null keys and values with NullPointerException. An existing key is
    // overwritten.
    this.appData.put(aKey,aData);
  }

  /**
   * Returns a data value.
   * @param aKey The key that identifies the data value to return.
   * @return the unique data value identified by the key.
   */
  public Object get(String aKey){
    // Returns null when the key was never added.
    return this.appData.get(aKey);
  }

  /**
   * Returns the unique keys associated with the application data.
   * @return the set of data keys.
   */
  public Set getKeys(){
    // This is the table's live key view, so later adds and removals show through it.
    return this.appData.keySet();
  }

  // to contain the application data
  private Map appData = new Hashtable();
}
