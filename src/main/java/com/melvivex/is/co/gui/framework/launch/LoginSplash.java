/*
 * Login frame that shows a logo, the application name, an optional splash image, user name and
 * password fields, Log in and Cancel buttons, and a progress bar. A login attempt runs on the
 * event thread: the credentials go to a remote user security lookup, and a non-null result counts
 * as success. On success the result is stored here and in the Application singleton, the callback
 * frame's execute is called, and the frame is disposed. Failed attempts are counted and the
 * process exits once the limit is reached. Cancel or closing the window also exits. The progress
 * bar is exposed so a caller can report loading progress while the user logs in.
 */
package com.melvivex.is.co.gui.framework.launch;

import com.melvivex.is.co.gui.framework.error.ISClientException;
import com.melvivex.is.co.security.ejb.UserSecurity;
import com.melvivex.is.jndi.RemoteInterfaceFactory;
import com.melvivex.is.jndi.RemoteInterfaceRetrievalException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.ejb.CreateException;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

public class LoginSplash extends JFrame {

  private JPanel splashPanel = new JPanel();

  private JButton cancelButton = new JButton("Cancel");
  private JButton loginButton = new JButton("Log in");
  private JLabel passwordLabel = new JLabel("Password:");
  private JLabel nameLabel = new JLabel("User Name:");

  private JPasswordField passwordField = new JPasswordField();
  private JTextField userNameField = new JTextField();

  /**
   * Holds the result of the last check that had both fields filled in, so it can be null after a
   * failed attempt as well as before any attempt.
   */
  private UserSecurity userSecurity = null;
  /**
   * Counts every attempt that reaches logUserOn, including those with an empty field and the
   * successful one.
   */
  private int loginCount = 0;
  private static final int MAXIMUM_TRIES = 2;
  /**
   * Must be set before a login can succeed, because a successful logon calls execute on it.
   */
  private StartUpFrame callbackFrame;

  /**
   * The button listeners are attached before initialize lays the buttons out; they only act once
   * clicked, so this order is harmless.
   */
  public LoginSplash(StartUpFrame callback) {
    super();
    this.addCancelButtonListener();
    this.addloginButtonListener();
    this.setVisible(true);
    this.callbackFrame = callback;
    initialize();
  }

  // the progress bar created to monitor additional data loading
  // on a seperate thread
  private JProgressBar progressBar;
  private JLabel splashLabel;
  private JLabel melvivexLabel;
  private JLabel applicationName;

  void initialize() {
    this.setDefaultCloseOperation(EXIT_ON_CLOSE);
    this.setIconImage(null);

    // create unique progress bar colours for the splash
    // popup dialog for the login and within the main
    // frame
    UIManager.put("ProgressBar.selectionForeground", new ColorUIResource(Color.black));

    // The bar is created after the UIManager colour is set so it picks up that value.
    progressBar = new JProgressBar();
    progressBar.setStringPainted(true);
    // An empty string is painted so the bar shows no percentage text until a status message is
    // set.
    progressBar.setString("");
    progressBar.setForeground(Color.darkGray);

    this.setSize(380, 420);
    cancelButton.setActionCommand("cancelButton");

    splashLabel = new JLabel();
    melvivexLabel = new JLabel();
    // The image is looked up relative to this class's package on the classpath.
    melvivexLabel.setIcon(new ImageIcon(getClass().getResource("MELVIVEX.gif")));

    applicationName = new JLabel(System.getProperty("application.name"));

    GridBagConstraints splashConstraints;

    splashPanel.setLayout(new GridBagLayout());

    // Row 0 holds the logo on the left and the application name centred and stretched; row 1 holds
    // the splash image across both columns.
    splashConstraints = new GridBagConstraints();
    splashConstraints.weightx = 0.0;
    splashConstraints.fill = GridBagConstraints.NONE;
    splashConstraints.anchor = GridBagConstraints.WEST;
    splashConstraints.insets = new Insets(5, 5, 5, 5);
    splashPanel.add(melvivexLabel, splashConstraints);

    splashConstraints.weightx = 1.0;
    splashConstraints.gridx = 1;
    splashConstraints.fill = GridBagConstraints.NONE;
    splashConstraints.anchor = GridBagConstraints.CENTER;
    splashPanel.add(applicationName, splashConstraints);

    splashConstraints.gridx = 0;
    splashConstraints.gridy = 1;
    splashConstraints.gridwidth = 2;
    splashConstraints.weightx = 4.0;
    splashPanel.add(splashLabel, splashConstraints);

    this.passwordField.setColumns(9);
    this.userNameField.setColumns(9);

    this.getContentPane().setLayout(new BorderLayout());

    this.getContentPane().add(this.splashPanel, BorderLayout.NORTH);

    JPanel southPanel = new JPanel(new GridBagLayout());
    this.getContentPane().add(southPanel, BorderLayout.CENTER);

    // South grid: user name on row 0, password on row 1, the two buttons on row 2, and the
    // progress bar across both columns on row 3.
    GridBagConstraints gbc = new GridBagConstraints();

    gbc.fill = GridBagConstraints.NONE;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 0.;
    gbc.ipadx = 4;
    gbc.insets = new Insets(5, 5, 5, 5);
    southPanel.add(this.nameLabel, gbc);

    gbc.gridx = 1;
    gbc.weightx = 0.;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;
    southPanel.add(this.userNameField, gbc);

    gbc.weightx = 0.;
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.anchor = GridBagConstraints.CENTER;
    southPanel.add(this.passwordLabel, gbc);

    gbc.gridx = 1;
    gbc.weightx = 0.;
    gbc.anchor = GridBagConstraints.WEST;
    southPanel.add(this.passwordField, gbc);

    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.weightx = 1.;
    gbc.anchor = GridBagConstraints.WEST;
    southPanel.add(this.loginButton, gbc);

    gbc.gridx = 1;
    gbc.anchor = GridBagConstraints.EAST;
    gbc.weightx = 0.;
    southPanel.add(this.cancelButton, gbc);

    gbc.gridx = 0;
    gbc.gridy = 3;
    gbc.gridwidth = 2;
    gbc.anchor = GridBagConstraints.CENTER;
    southPanel.add(progressBar, gbc);

    // Pressing Enter in the password field submits the login the same way as clicking the button.
    this.passwordField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent aActionEvent) {
        loginButton.doClick();
      }
    });

    this.userNameField.grabFocus();
  }

  public void clickLoginButton() {
    loginButton.doClick();
  }

  private void addloginButtonListener() {
    this.loginButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent aActionEvent) {
        loginAction(aActionEvent);
      }
    });
  }

  /**
   * Cancel ends the whole process, not just this frame.
   */
  private void addCancelButtonListener() {
    this.cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent aActionEvent) {
        System.exit(0);
      }
    });
  }

  /**
   * Help method, closes the dialog without doing anything else.
   */
  private void closeDialog() {
    this.setVisible(false);
  }

  /**
   * Help method, logs user on.
   */
  private void logUserOn() {
    // The check runs before the counter is incremented, so the counter reflects attempts already
    // made when the limit is compared.
    boolean loggedOn = doSecurityCheck();
    System.out.println("loggedOn = " + loggedOn);
    this.loginCount++;
      // With MAXIMUM_TRIES of 2, the first failure leaves the count at 1 and shows a warning; the
      // second failure brings it to 2 and exits; a success on either try takes the last branch.
      if (this.loginCount < MAXIMUM_TRIES && !loggedOn) {
          this.showMessageDialog("Failure", "Invalid username and password\nor user name revoked.\nCall the help desk x5555",JOptionPane.WARNING_MESSAGE);
      } else if (this.loginCount >= MAXIMUM_TRIES && !loggedOn){
          this.showMessageDialog("Failure", "You may only attempt to log in \n"+MAXIMUM_TRIES+" times. The application will exit",JOptionPane.ERROR_MESSAGE);
        System.exit(0);
      } else if (loggedOn)
      {
        System.out.println("YOU ARE TEH WINNAR!");
        // The callback runs before dispose, so the next frame is already created while this one is
        // still showing.
        this.callbackFrame.execute();
        this.dispose();
      }
  }

  /**
   * Returns the user security object of this frame.
   * 
   * @return UserSecurity object, or null.
   */
  public UserSecurity getUserSecurity() {
    return this.userSecurity;
  }

  /**
   * Help method, does the actual logon.
   * 
   * @return Returns true if logged on, otherwise returns false.
   */
  private boolean doSecurityCheck() {
    boolean result = false;
    UserSecurity local = null;
    String userName = userNameField.getText();
    // The char array from the password field is copied into a buffer so it can be passed on as a
    // String.
    StringBuffer password = new StringBuffer();
    password.append(passwordField.getPassword());
    // If either field is empty, no remote call is made and false is returned; this still counts as
    // an attempt.
    if (!(userName.length() == 0 || password.length() == 0)) {
      try {
        local = this.getSecurity(userName, password.toString());
        this.userSecurity = local;
        if (null != local) {
          result = true;
        }
        // The singleton is updated even when the lookup returned null, which replaces any earlier
        // value.
        Application.getInstance().setUserSecurity(local);
      } catch (ISClientException exception) {
        result = false;
        this.showMessageDialog("Error", exception.getMessage(), JOptionPane.ERROR_MESSAGE);
      }
      catch (Throwable t){
        this.showMessageDialog("Error", t.getMessage(), JOptionPane.ERROR_MESSAGE);
      }
    }
    return result;
  }

  /**
   * Help method. Shows a message dialog over this frame.
   * 
   * @param title
   *          the dialog title.
   * @param aErrorMessage
   *          String containing the message shown in the dialog box.
   * @param messageType
   *          the JOptionPane message type.
   */
  private void showMessageDialog(String title, String aErrorMessage, int messageType) {
    System.out.println("showErrorDialog()");
    JOptionPane.showMessageDialog(this, aErrorMessage, title, messageType);
  }


  /**
   * Caches the home interface class after the first lookup, so later attempts skip Class.forName.
   */
  static Class userSecurityHomeClass;

  /**
   * Obtains the remote user security for the given credentials.
   * 
   * @param aUserId
   * @param aPassword
   * @return the user security, or null if it could not be obtained.
   */
  private UserSecurity getSecurity(String aUserId, String aPassword) throws ISClientException {

    UserSecurity result = null;
    try
    {
      // The cached home class and the user id and password array are handed to the factory; its
      // result is cast to UserSecurity.
      result = (UserSecurity) RemoteInterfaceFactory.getRemoteInterface(
        userSecurityHomeClass == null ? ( userSecurityHomeClass=classForName("com.melvivex.is.co.security.ejb.UserSecurityHome")):userSecurityHomeClass,
        new Object[]{aUserId, aPassword});
      } catch (RemoteInterfaceRetrievalException remoteException)
    {
      // Retrieval and create failures are only printed, so the method returns null and the caller
      // treats the attempt as a failed login.
      remoteException.printStackTrace();
    } catch (CreateException e)
    {
      e.printStackTrace();
    }

    return result;

  }

   /**
   * Sets the GUI's welcome banner and icon.
   * 
   * @param splash
   *          the splash image.
   */
  public void setSplash(ImageIcon splash) {
    splashLabel.setIcon(splash);
    // The splash image also becomes the frame icon; a null splash throws a NullPointerException
    // here, after the label icon has already been cleared.
    Image frameIcon = splash.getImage();
    this.setIconImage(frameIcon);
    splashLabel.setHorizontalAlignment(SwingConstants.CENTER);

    Dimension maxSplashSize = new Dimension(300, 200);
    splashLabel.setMaximumSize(maxSplashSize);
  }

  /**
   * Logs the user on, showing a wait cursor meanwhile.
   * 
   * @param event
   *          ActionEvent, not used.
   */
  private void loginAction(ActionEvent event) {
    // The wait cursor is shown while the logon blocks the event thread, then restored; if the
    // logon exits the process, the restore is never reached.
    this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    this.logUserOn();
    this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  /**
   * Returns the progress bar displayed by this frame. One configured, it is used to provide user feedback during the
   * pre and post-login startup processing.
   */
  JProgressBar getProgressBar() {
    return progressBar;
  }

 /**
  * Turns a missing class into NoClassDefFoundError, an Error that callers do not have to declare
  * or catch.
  */
 static Class classForName(String className)
  {
    try{
      return Class.forName(className);
    }
      catch(ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }

  }
 }
