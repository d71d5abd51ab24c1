package com.melvivex.is.co.gui.framework.launch;

import com.melvivex.is.co.security.ejb.UserSecurity;

import javax.swing.JFrame;

/**
 * Application contains properties, such as data etc, that are specific to this application context.
 * <p>
 * This class follows a Singleton pattern meaning that only one instance of object type Application
 * can exist. To obtain this unique instance of the application object, use the <code>getInstance()</code> method.
 * 
 * 
 */
public class Application {

  /**
   * Constructs this Application.
   */
  protected Application() {
    super();
  }

  /**
   * Returns the unique instance of this Application.
   * 
   * @return the Application instance.
   */
  public static Application getInstance() {
    // Created on the first call and the same instance returned afterwards. The check is not
    // synchronized.
    if (instance == null) {
      instance = new Application();
    }
    return instance;
  }

  /**
   * Returns the data associated with the Application. Each element is linked by a key. Calling code should check
   * the returned data for null before proceeding.
   * @return an ApplicationData instance.
   */
  public ApplicationData getApplicationData() {
    return this.data;
  }

  /**
   * Returns the user security instance associated with the logged in user.
   * 
   * @return The logged in user's security values.
   */
  public UserSecurity getUserSecurity() {
    // Null until a login sets it. A failed check can reset it to null.
    return this.userSecurity;
  }

  /**
   * Returns the JFrame displayed during application initialization. This is configured by the property
   * <code>InitialFrame</code>.
   * @return The initial application frame.
   */
  public JFrame getInitialFrame()
  {
    // Null until GuiMain.displayInitialFrame runs after a successful login, so callers must handle
    // null.
    return this.initialFrame;
  }
  
  /**
   * Sets the initial frame of this application.
   * @param pInitialFrame The frame displayed to the user during application initialization.
   */
  void setInitialFrame(JFrame pInitialFrame) {
    // Package-private, so only the launch package can replace the frame or security values.
    this.initialFrame = pInitialFrame;
  }

  /**
   * Sets the user security value.
   * @param pUserSecurity
   */
  void setUserSecurity(UserSecurity pUserSecurity) {
    this.userSecurity = pUserSecurity;
  }

  // class properties
  private static Application instance = null;

  // instance properties
  private ApplicationData data = new ApplicationData();
  private JFrame initialFrame;
  private UserSecurity userSecurity;
}
