package com.melvivex.is.co.gui.framework.launch;

import com.melvivex.is.util.Exceptions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * Manager for application bootstrap. This class loads a custom progress bar, resource data, a login, and proceeds with
 * the startup of the client.
 * @see #main(String[] args)
 * 
 */
public class GuiMain implements StartUpFrame {
  // Instance properties
  LoginSplash login = new LoginSplash(this);

  private GuiMain() {
  }
  
  /**
   * Handles the launching of the GUI application.
   */
  private void launchApp()
  {
    
    // Null when the class cannot be found, instantiated or accessed.
    final DataLoader loader = getDataLoaderClass();

    // creates the timer which handles making state changes to the
    // progress monitor feedback; must be started before other threads
    // that make status requests
    Timer statusUpdate = new Timer(500, new ActionListener() {
      // Runs every 500 ms and dereferences loader, so the timer is started only in the non-null
      // branch below.
      public void actionPerformed(ActionEvent pActionEvent) {
        JProgressBar progressBar = login.getProgressBar();
        progressBar.setString(loader.getLoaderStatusMessage());
        // Scales the 0.0 to 1.0 fraction to the bar's 0 to 100 range. For example, 0.374 becomes
        // 37.
        progressBar.setValue((int) Math.round(loader.getCompletePercentage() * 100));
        progressBar.repaint();
      }
    });
    
    if (loader != null)
    {
      
      // perform data loading in A SUBTASK!!!!!
      SwingWorker worker = new SwingWorker() {
        // Holds any loading failure so finished() can show the error dialog instead of failing
        // silently.
        private Throwable thrown = null;

        public Object construct() {
          try {
            loadData(loader);
          } catch (Throwable thrown) {
            this.thrown = thrown;
            thrown.printStackTrace();
          }
  
          return Boolean.TRUE;
        }
        
        public void finished() {
          if (null != thrown)
          {
            JOptionPane.showMessageDialog(login, "Unable to obtain the data\nneeded to initialize this application.\n"
                                          + "Please call support", "Error", JOptionPane.ERROR_MESSAGE);
          }
        }
      };
  
      // Display login dialog and run status timer
      displayLogin();
      // The login frame is shown first, so data loads while the user types credentials.
      statusUpdate.start();
      worker.start();
    }
    else
    {
      // Display login dialog
      displayLogin();
    }
  }
  
  private void loadData() {
  }
  
  /**
   * Returns the configured DataLoader class. May return null if there is no configured loader
   * or the properties could not be loaded.
   * @return The configured data loading class, or null.
   */
  private DataLoader getDataLoaderClass()
  {
    DataLoader loader = null;
    
    try {
      // An unset property means no loader. A class that is not a DataLoader throws
      // ClassCastException.
      String loaderClassName = System.getProperties().getProperty("DataLoader"); 
      if (loaderClassName == null) return null;
      Class loaderClass = Class.forName(loaderClassName);
      loader = (DataLoader)loaderClass.newInstance();
    } catch (ClassNotFoundException cnfe) {
      System.out.println(Exceptions.getExceptionStackTrace(cnfe));
    } catch (InstantiationException ie) {
      System.out.println(Exceptions.getExceptionStackTrace(ie));
    } catch (IllegalAccessException iae) {
      System.out.println(Exceptions.getExceptionStackTrace(iae));
    }

    return loader;
  }
  
  /**
   * Actually does the data load. Called by the SwingWorker started in launchApp.
   * @param pLoader the DataLoader to execute
   */
  final void loadData(DataLoader pLoader) {
    // perform data loading
    pLoader.execute();
  }

  /**
   * Displays the login frame for the application.
   */
  private void displayLogin() {
    // Show the splash and login
    String splashURL = System.getProperties().getProperty("SplashImageURL"); 
    System.out.println("Splash image URL: " + splashURL);
    // The path resolves relative to this class's package unless it starts with "/".
    URL splashResource = (splashURL == null) ? null : getClass().getResource(splashURL);
    if (splashResource != null) {
      ImageIcon icon = new ImageIcon(splashResource);
      login.setSplash(icon);
    }
    login.show();
    Application.getInstance().setUserSecurity(login.getUserSecurity());
  }
  
  /**
   * Loads the configured initial frame.  This implies that the client as a user
   * has been authenticated and allowed to use the application.
   */
  private void displayInitialFrame() {
    // start the startup user interface
    String initialFrameClassName = System.getProperties().getProperty("InitialFrame");

    try {
      Class initialFrameClass = Class.forName(initialFrameClassName);
      JFrame initialFrame = (JFrame)initialFrameClass.newInstance();
      // Registered before the frame is shown, so error dialogs without an owner can centre on it.
      Application.getInstance().setInitialFrame(initialFrame);
       initialFrame.setVisible(true);
       // Only frames implementing StartUpFrame get an execute() callback.
       if (initialFrame instanceof StartUpFrame){
         ((StartUpFrame)initialFrame).execute();
       }
    } catch (ClassNotFoundException cnfe) {
      System.out.println(Exceptions.getExceptionStackTrace(cnfe));
      showInitialFrameError();
    } catch (InstantiationException ie) {
      System.out.println(Exceptions.getExceptionStackTrace(ie));
      showInitialFrameError();
    } catch (IllegalAccessException iae) {
      System.out.println(Exceptions.getExceptionStackTrace(iae));
      showInitialFrameError();
    }
  }

  private void showInitialFrameError() {
    JOptionPane.showMessageDialog(login, "Unable to start this application.\n"
                                  + "Please call support", "Error", JOptionPane.ERROR_MESSAGE);
  }

  /**
   * LoginSplash calls this after a successful login.
   */
  public void execute(){
    this.displayInitialFrame();
  }
  
  /**
   * This is the Main method for the application bootstrap.
   * @param args
   */
  public static void main(String[] args) {
    try {
      GuiMain main = new GuiMain();
      main.launchApp();
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }
}
