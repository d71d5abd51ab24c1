package com.melvivex.is.co.gui.datechooser;

import java.awt.Component;
import java.util.GregorianCalendar;

/**
 * Package-private contract for the date choosers. showDialog reports which button closed the
 * dialog, and getSelectedDate returns the accepted value.
 */
interface DateChooserInterface
{
  /**
   * Shows a dialog with a date picker in it.
   * 
   * @param pParentComponent
   *          Component to center frame over.
   * @param pTitle
   *          Title of frame.
   * @return Button that was pressed.
   */
  public int showDialog(Component pParentComponent, String pTitle);

  /**
   * Returns the calendar value associated with the selected day.
   * 
   * @return selected calendar value.
   */
  public GregorianCalendar getSelectedDate();

  /**
   * Accepts the currently selected date.
   */
  void acceptSelection();
}
