package com.melvivex.is.co.gui.framework.launch;

/**
 * Interface used on the initial startup frame used to invoke application execution. 
 *
 */
public interface StartUpFrame {

  /**
   * Process application initialization.
   *
   */
  void execute();
}
