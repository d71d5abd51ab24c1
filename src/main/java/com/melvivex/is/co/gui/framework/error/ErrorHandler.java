package com.melvivex.is.co.gui.framework.error;

import com.melvivex.is.co.gui.framework.launch.Application;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * This class is to centralize the logic for handling errors. It is sometimes difficult to know how
 * much you need to include (first class object versus nested object) when logging an exception.
 * This class takes care of determining that logic depending on the type of exception.
 * 
 */
public class ErrorHandler
{
  /** Constant to indicate an informational message. */
  public static final int  INFORMATIONAL              = 0;

  /** Error message as a result of calling the facade. */
  public static final int  FACADE_ERROR               = 1;

  /** Constant to indicate java runtime generated exception, or application generated error */
  public static final int  SERVERE_ERROR              = 2;

  public static final boolean DEBUG_MODE = false;


  /**
   * Signature to use when the caller wants to roll up here and throw dialog boxes at the error
   * handler without even thinking about logic to determine the message type.
   * @param aOwner - the component owning the dialog, or null to print to the console
   * @param aErrorMsg - the error message
   */
  public static void createErrorHandler(Component aOwner, String aErrorMsg)
  {
    // showMessageDialog is static, so this instance carries no state into the dialog.
    JOptionPane option = new JOptionPane();
    if(aOwner == null){
      // Without an owner nothing is shown, and the text goes only to standard output.
      System.out.println("Error: message" + aErrorMsg);
    } else {
      // The arguments are (parent, message, title, type).
      option.showMessageDialog(aOwner, aErrorMsg, "", JOptionPane.INFORMATION_MESSAGE);
    }
  }

  public static void createErrorHandler(Component aOwner, String title, String aErrorMsg)
  {
    JOptionPane option = new JOptionPane();
    if(aOwner == null){
      System.out.println("Error: message" + aErrorMsg);
    } else {
      option.showMessageDialog(aOwner, aErrorMsg, title, JOptionPane.INFORMATION_MESSAGE);
    }
  }

  /**
   * This overload only prints and never opens a dialog.
   */
  public static void createErrorHandler(String aErrorMsg)
  {
    JOptionPane option = new JOptionPane();
    System.out.println("Error: message" + aErrorMsg);
  }
  /**
   * Signature to use when the caller wants to roll up here and throw dialog boxes at the error
   * handler without even thinking about logic to determine the message type.
   * @param aOwner - the component owning the dialog
   * @param aErrorMsg - the error message
   * @param aErrObjType - the message type
   */
  public static void createErrorHandler(Component aOwner, String aErrorMsg, int aErrObjType)
  {
    handleError(aOwner, aErrorMsg, aErrObjType);
  }

  /**
   * Signature to use when a throwable needs to be passed.
   * @param aOwner - the component owning the dialog
   * @param aErrorMsg - the error message
   * @param aErrObjType - the message type
   * @param aErrorObj - the error object thrown
   */
  public static void createErrorHandler(Component aOwner, String aErrorMsg, int aErrObjType, Throwable aErrorObj)
  {
    // aErrorObj must be non-null. Its stack trace is printed before the message is handled.
    aErrorObj.printStackTrace();
    handleError(aOwner, aErrorMsg, aErrObjType);
  }

  /**
   * aClass must be non-null. The text names the failing class and method.
   */
  public static String getDefaultErrorMessage(Class aClass, String aMethodName)
  {
    return "A Java execution error has occurred.\n"
           + "Please call the HelpDesk at ext. 5555.\n"
           + "The error was in object: " + aClass.getName()
           + ",\nin method: " + aMethodName;
  }

  /**
   * Types other than the three constants are ignored without any output.
   */
  private static void handleError(Component aOwner, String aErrorMsg, int aErrObjType)
  {
    JOptionPane option = new JOptionPane();

    if (aErrObjType == INFORMATIONAL)
    {
      if(aOwner == null){
        // With no owner, the dialog centres on the initial frame. Before that frame is set, this
        // is null and JOptionPane uses its default frame.
        JOptionPane.showMessageDialog(Application.getInstance().getInitialFrame(), aErrorMsg, "NOTIFICATION", JOptionPane.INFORMATION_MESSAGE);
      } else {
        option.showMessageDialog(aOwner, aErrorMsg, "", JOptionPane.INFORMATION_MESSAGE);
      }
    }
    else if (aErrObjType == FACADE_ERROR)
    {
      if(aOwner == null){
        System.out.println("Error: message" + aErrorMsg);
      } else {
        option.showMessageDialog(aOwner, aErrorMsg, "", JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (aErrObjType == SERVERE_ERROR)
    {
      // Shows the message in the body, then ends the JVM with status 0 once the modal dialog
      // closes, whether or not aOwner is null.
      option.showMessageDialog(aOwner, aErrorMsg, "", JOptionPane.ERROR_MESSAGE);
      System.exit(0);
    }

  }
}
