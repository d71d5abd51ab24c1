package com.melvivex.is.co.gui.framework.launch;

/**
 * The DataLoader interface specifies the methods necessary to allow data loads on a worker thread. This ensures smooth
 * application startup while data that must be integral to the application functionality is created and loaded. The
 * status methods are polled during loading to report the progress of data loading.
 * 
 */

public interface DataLoader {

  /**
   * Defines how the data load becomes processed.
   */
  void execute();

  /**
   * Returns the message that describes the data load activity. Must be ready to service requests during data loading.
   * 
   * @return the state message of this load instance.
   */
  String getLoaderStatusMessage();

  /**
   * Return the completed load percentage. A complete load will report a value of 1.0. This method must be capable of
   * servicing requests during data loading.
   * 
   * @return the completion percentage for the data load object. Allowed values are between 0.0 and 1.0
   */
  double getCompletePercentage();

  /**
   * Returns the estimated duration of this task in superficial units. The duration should be an approximation of the
   * relative duration of this task compared to others within a single data load.
   * 
   * @return the task duration.
   */
  int getTaskDuration();

}
