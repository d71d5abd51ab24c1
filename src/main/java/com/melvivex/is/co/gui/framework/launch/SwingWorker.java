package com.melvivex.is.co.gui.framework.launch;

/**
 * Runs construct() on a background thread, then finished() on the event dispatching thread.
 * The work is handed on to javax.swing.SwingWorker.
 */
public abstract class SwingWorker {

  private final javax.swing.SwingWorker worker = new javax.swing.SwingWorker() {
    protected Object doInBackground() {
      return construct();
    }

    protected void done() {
      finished();
    }
  };

  public SwingWorker() {
  }

  /**
   * Computes the value to be returned; runs on the background thread.
   */
  public abstract Object construct();

  /**
   * Called on the event dispatching thread after construct() has returned.
   */
  public void finished() {
  }

  /**
   * Starts the background thread.
   */
  public void start() {
    worker.execute();
  }
}
