package com.melvivex.is.co.gui;

import com.melvivex.is.co.calendar.CalendarType;
import com.melvivex.is.co.gui.datechooser.DateChooser;
import com.melvivex.is.util.Strings;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.GregorianCalendar;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultCaret;

/**
 *
 * A date input field with a button that opens a date chooser.
 */
public class JGregorianCalendarTextField
    extends JPanel
    implements ActionListener
{
    //---------------------------------------------------------------------
    //
    //  Private Data Members
    //
    //---------------------------------------------------------------------

    private ButtonPortion         theButton;
    /**
     * Panel made of a masked text field and an arrow button. Each accepted insertion in the text
     * is re-fired to this panel's listeners as an "update" action.
     */
    private TextPortion           theText;
    private DateChooser           chooser;
    private String                title             = "Select a date...";
    private CalendarType          calendarType;
    private TimeFormat            timeFormat;
    private GregorianCalendar     initialValue;
    /**
     * Arrow colour while the chooser dialog is open.
     */
    private Color                 selectedArrowColor= new Color(0xC0, 0x00, 0x00);
    private String                command;


    //---------------------------------------------------------------------
    //
    //  Constructors
    //
    //---------------------------------------------------------------------

    public JGregorianCalendarTextField(String title, CalendarType calType)
    {
        this(title, calType, null, null);
    }

    public JGregorianCalendarTextField(String title, CalendarType calType, GregorianCalendar gregorianCalendar)
    {
        this(title, calType, null, gregorianCalendar);
    }

    public JGregorianCalendarTextField(String title, CalendarType calType, TimeFormat timeFormat)
    {
        this(title, calType, timeFormat, null);
    }

    public JGregorianCalendarTextField(String title, CalendarType calType, TimeFormat timeFormat, GregorianCalendar gregorianCalendar)
    {
        // Zero gaps keep the text and the button flush against each other.
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));

        this.title= title;
        calendarType = calType;
	this.timeFormat = timeFormat;
        initialValue = gregorianCalendar;
        
        // The time-format constructor of TextPortion reads timeFormat.getPattern(), so it must
        // only get a non-null format.
        if (timeFormat == null) 
        {
            theText= new TextPortion(this, calType, initialValue);
        }
        else 
        {
            theText= new TextPortion(this, calType,  timeFormat, initialValue);
        }
        // Text-field actions are forwarded through actionPerformed to this panel's listeners.
        theText.addActionListener(this);
        theButton= new ButtonPortion(this);
        
        add(theText);
        add(theButton);

        theButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent ae)
            {
                theButtonActionPerformed(ae);
            }
        });
    }


    //---------------------------------------------------------------------
    //
    //  Private methods
    //
    //---------------------------------------------------------------------

    private void theButtonActionPerformed(final ActionEvent ae)
    {
        try 
        {
            // The arrow shows as selected while the dialog is up. The finally block resets it to
            // black even if the chooser throws.
            theButton.setForeground(selectedArrowColor);
            
            if (timeFormat == null) 
            {
                chooser = new DateChooser(calendarType, theText.getValue());
            } 
            else 
            {
                chooser = new DateChooser(calendarType, theText.getValue(), timeFormat);
            }

            int result = chooser.showDialog(theText, title);
            // Only a result of 0 copies the chosen date. Any other result leaves the text as it
            // was.
            if (result == 0)
            {
                // setText(String) shows the date only if it parses. Otherwise the current value is
                // redisplayed.
                theText.setText(chooser.getSelectedDate());
            }
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        finally 
        {
            theButton.setForeground(Color.black);
        }
    }

    /**
     * returns true if the current field is a valid date string that conforms to the format.
     */
    public boolean isCurrentValueValid()
    {
        return theText.isCurrentValueValid();
    }

    /**
     * return true if current field value is denoted by _ for MM, DD, YYYY and possibly HH, MM, SS, (A|P)
     */
    public boolean isCurrentValueEmpty()
    {
        return theText.isCurrentValueEmpty();
    }

    /** Get the last valid value, or the current date if there is none */
    public GregorianCalendar getValue()
    {
        // This is the last value that passed validation, not the displayed text. It falls back to
        // the current date when there is none.
        return theText.getValue();
    }

    /** Set the initial value (i.e. the last valid one picked) */
    public void setValue(GregorianCalendar gc)
    {
        // gc must not be null, because setText(GregorianCalendar) calls gc.getTime(). Use
        // clearValue to empty the field.
        initialValue = gc;
        theText.setText(gc);
    }
    /** Clear the initial value */
    public void clearValue()
    {
        initialValue = null;
        theText.clearText();
    }

    // ActionListener

    /**
     * Adds an ActionListener to the field.
     */
    public synchronized void addActionListener(ActionListener l)
    {
        // Uses the listenerList inherited from JComponent, which fireActionPerformed walks.
        listenerList.add(ActionListener.class, l);
    }

    /**
     * Removes an ActionListener from the field.
     */
    public synchronized void removeActionListener(ActionListener l)
    {
        listenerList.remove(ActionListener.class, l);
    }

    /**
     * The list holds class/listener pairs, hence the step of 2 from the end. One event with the
     * command "update" is created lazily and shared by all listeners, and none is created if there
     * are no listeners.
     */
    protected void fireActionPerformed()
    {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();

        ActionEvent ae = null;

        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2)
        {
            if (listeners[i]==ActionListener.class)
            {
                if (ae == null)
                {
                    ae = new ActionEvent(
                        this,ActionEvent.ACTION_PERFORMED,
                        "update"
                    );
                }
                ((ActionListener)listeners[i+1]).actionPerformed(ae);
            }
        }
    }

    public void actionPerformed(ActionEvent e)
    {
        fireActionPerformed();
    }

    /**
     * Sets whether or not this component is enabled. A component that is enabled may respond to user input, while a component that is not enabled cannot respond to user input. Some components may alter their visual representation when they are disabled in order to provide feedback to the user that they cannot take input.
     */
    public void setEnabled(boolean b)
    {
        super.setEnabled(b);
        // Both children follow the panel, so the arrow also turns gray.
        theText.setEnabled(b);
        theButton.setEnabled(b);
    }


    //---------------------------------------------------------------------
    //
    //  Private Inner Class(es)
    //
    //---------------------------------------------------------------------

    /**
     * Button drawing a drop-down arrow
     */
    private static class ButtonPortion
        extends JButton
    {
        //---------------------------------------------------------------------
        //
        //  Private Data Members
        //
        //---------------------------------------------------------------------

        private final JGregorianCalendarTextField       owner;


        //---------------------------------------------------------------------
        //
        //  Constructors
        //
        //---------------------------------------------------------------------

        public ButtonPortion(JGregorianCalendarTextField owner)
        {
            super();
            this.owner= owner;
            setMargin(new Insets(0,0,0,0));
            // 18x18 is the area the arrow lines in paint are drawn for.
            setPreferredSize(new Dimension(18, 18));
        }


        public void paint(final Graphics g)
        {
            super.paint(g);
            // Five rows of a downward triangle in the foreground colour. Each row is one pixel
            // shorter on each side: 4..13 at y=6 down to 8..9 at y=10.
            g.setColor(getForeground());
            g.drawLine(4,  6,  13, 6);
            g.drawLine(5,  7,  12, 7);
            g.drawLine(6,  8,  11, 8);
            g.drawLine(7,  9,  10, 9);
            g.drawLine(8,  10,  9, 10);

            if (!isEnabled())
            {/* Draw the disabled highlight */
                // When disabled, a white edge offset one pixel right and down is drawn beside the
                // triangle.
                g.setColor(Color.white);
                g.drawLine(13, 7, 14, 7);
                g.drawLine(12, 8, 13, 8);
                g.drawLine(11, 9, 12, 9);
                g.drawLine(10, 10, 11, 10);
                g.drawLine(9, 11, 10, 11);
            }
        }

        /**
         * Tab moves from the text straight to the next component, skipping the arrow.
         */
        public boolean isFocusTraversable()
        {
            return false;
        }

        /**
         * Sets whether or not this component is enabled. A component that is enabled may respond to user input, while a component that is not enabled cannot respond to user input. Some components may alter their visual representation when they are disabled in order to provide feedback to the user that they cannot take input.
         */
        public void setEnabled(boolean b)
        {
            super.setEnabled(b);
            // paint draws the arrow with getForeground, so this sets the arrow colour.
            if (b)
            {/* Enabled */
                setForeground(Color.black);
            }
            else
            {/* Disabled  */
                setForeground(Color.gray);
            }
        }
    }   /* End of ButtonPortion() */


    /**
     * Text Field depicting a date
     */
    static class TextPortion
        extends JTextField
        implements DocumentListener
    {
        //---------------------------------------------------------------------
        //
        //  Private Data Members
        //
        //---------------------------------------------------------------------

        private final JGregorianCalendarTextField owner;


        //---------------------------------------------------------------------
        //
        //  Constructors
        //
        //---------------------------------------------------------------------

        public TextPortion(JGregorianCalendarTextField owner, CalendarType calType, GregorianCalendar initialValue)
        {
            // Date only: 11 columns, the 10 characters of MM/dd/yyyy plus one.
            this(owner, calType, null, initialValue, 11);
        }
        
        public TextPortion(JGregorianCalendarTextField owner, CalendarType calType, TimeFormat timeFormat, GregorianCalendar initialValue)
        {
            // 10 date characters, a space, the time pattern and one spare column, so 12 + pattern
            // length.
            this(owner, calType, timeFormat, initialValue, 12 + timeFormat.getPattern().length());
        }

        private TextPortion(final JGregorianCalendarTextField owner, final CalendarType calType, final TimeFormat timeFormat, final GregorianCalendar initialValue, final int length)
        {
            // JTextField passes "" through this class's setText(String) before owner is set. Both
            // branches there display doc.currentVal with checking off, so the document starts with
            // the formatted initial value or the empty mask. A parseable initial value also
            // becomes lastValidValue.
            super(new JGregorianCalendarDocument(calType, timeFormat, initialValue), "", length);
            this.owner = owner;

            // remap the editing keys so that they only move the caret

            installKeyboardActions();

            // Caret that steps over the separator positions.
            super.setCaret(new DateTimeCaret(this, timeFormat));

            super.addCaretListener(new CaretListener()
            {
                public void caretUpdate(CaretEvent ce)
                {
                    // Once the caret reaches the end, with a valid value and no selection, focus
                    // moves to the next component.
                    int fieldLength = (((JGregorianCalendarDocument)getDocument()).getLength());

                    // move on once a valid value has been typed to the end
                    if(ce.getDot() == fieldLength && isCurrentValueValid() && (getSelectedText() == null))
                    {
                        transferFocus();
                    }
                }
            });

            // A monospaced font keeps the mask characters in fixed columns.
            super.setFont(new Font("Courier New", Font.PLAIN, 12));
            ((JGregorianCalendarDocument)getDocument()).setParent(this);
            ((JGregorianCalendarDocument)getDocument()).addDocumentListener(this);
        }


        private void installKeyboardActions()
        {
            InputMap keyMap = getInputMap(WHEN_FOCUSED);
            ActionMap actionMap = getActionMap();

            if((keyMap != null) && (actionMap != null))
            {
                // left/right arrow
                KeyStroke leftCursorKey  = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,  0);
                KeyStroke rightCursorKey = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0);
                // Home/End
                KeyStroke homeCursorKey = KeyStroke.getKeyStroke(KeyEvent.VK_HOME,0);
                KeyStroke endCursorKey   = KeyStroke.getKeyStroke(KeyEvent.VK_END,  0);

                //  Backspace always goes left
                KeyStroke backspaceKey = KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0);
                // Backspace only moves left, since removals are ignored while checking is on.
                keyMap.put(backspaceKey, keyMap.get(leftCursorKey));

                // make the Shift & left go left
                KeyStroke leftShiftKey = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, KeyEvent.SHIFT_MASK);
                // Shifted and Ctrl arrows, and Shift+Home/End, map to the plain caret moves. No
                // selection is started and Ctrl does not jump by word.
                keyMap.put(leftShiftKey, keyMap.get(leftCursorKey));

                // make the Shift & right go right
                KeyStroke rightShiftKey = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.SHIFT_MASK);
                keyMap.put(rightShiftKey, keyMap.get(rightCursorKey));

                // make the Ctrl & left go left
                KeyStroke leftCtrlKey = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, KeyEvent.CTRL_MASK);
                keyMap.put(leftCtrlKey, keyMap.get(leftCursorKey));

                // make the Ctrl & right go right
                KeyStroke rightCtrlKey = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.CTRL_MASK);
                keyMap.put(rightCtrlKey, keyMap.get(rightCursorKey));

                // make the Ctrl+Shift & left go left
                KeyStroke leftShCtKey = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK);
                keyMap.put(leftShCtKey, keyMap.get(leftCursorKey));

                // make the Ctrl+Shift & right go right
                KeyStroke rightShCtKey = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK);
                keyMap.put(rightShCtKey, keyMap.get(rightCursorKey));

                // make Shift & Home go Home
                KeyStroke homeShiftKey = KeyStroke.getKeyStroke(KeyEvent.VK_HOME, KeyEvent.SHIFT_MASK);
                keyMap.put(homeShiftKey, keyMap.get(homeCursorKey));

                // make Shift & End go End
                KeyStroke endShiftKey = KeyStroke.getKeyStroke(KeyEvent.VK_END, KeyEvent.SHIFT_MASK);
                keyMap.put(endShiftKey, keyMap.get(endCursorKey));
            }
        }

        /**
         * Get the last valid value, or the current date if there is none
         */
        public GregorianCalendar getValue()
        {
            return ((JGregorianCalendarDocument)getDocument()).getLastValidValue();
        }

        /**
         * Checks to make sure the current value is valid
         */
        public boolean isCurrentValueValid()
        {
            return ((JGregorianCalendarDocument)getDocument()).isCurrentValueValid();
        }

        /**
         * Checks to make sure the current value is not set in its empty value.
         */
        public boolean isCurrentValueEmpty()
        {
            return ((JGregorianCalendarDocument)getDocument()).isCurrentValueEmpty();
        }

        /** Set the text if it is a valid date, otherwise redisplay the current value */
        public void setText(String dateString)
        {
            // Blank or unparseable input leaves currentVal as it is and redisplays it. Checking is
            // turned off around super.setText so the old text can be removed and the whole string
            // inserted, then turned back on.
            JGregorianCalendarDocument doc = (JGregorianCalendarDocument)getDocument();
             
            if(Strings.isBlankOrNull(dateString)) 
            {
                // empty string
                doc.checkingEnabled = false;
                super.setText(doc.currentVal);
                doc.checkingEnabled = true;
            } 
            else 
            {
                // not an empty string;
                if(doc.parseDate(dateString)) 
                {
                    doc.currentVal = dateString;
                }
                doc.checkingEnabled = false;
                super.setText(doc.currentVal);
                doc.checkingEnabled = true;
                setForeground(Color.black);
            }
        }

        /** Set the initial value (i.e. the last valid one picked) */
        public void setText(GregorianCalendar gc)
        {
            JGregorianCalendarDocument doc = (JGregorianCalendarDocument)getDocument();

            doc.checkingEnabled = false;
            // The calendar is formatted with the document's pattern, so the text matches what
            // parseDate accepts.
            super.setText(doc.getFormat().format(gc.getTime()));
            doc.checkingEnabled = true;
            setForeground(Color.black);
        }

        /** Unset current value */
        public void clearText()
        {

            JGregorianCalendarDocument doc = (JGregorianCalendarDocument)getDocument();
            doc.checkingEnabled = false;
            super.setText(doc.emptyPattern);
            // With "None" restored, getValue returns the current date and isCurrentValueValid is
            // false until a valid value is entered.
            doc.lastValidValue = "None";
            doc.checkingEnabled = true;
            setForeground(Color.black);
        }

        public void changedUpdate(DocumentEvent documentEvent)
        {
        }

        public void removeUpdate(DocumentEvent documentEvent)
        {
        }

        public void insertUpdate(DocumentEvent documentEvent)
        {
            // This fires for every insertion, including those made by the setText methods.
            // Removals fire nothing.
            fireActionPerformed();
        }


        //---------------------------------------------------------------------
        //
        //  Private Inner Class(es)
        //
        //---------------------------------------------------------------------

        /**
         * Caret that skips over the separator positions of the date and time
         */
        static class DateTimeCaret extends DefaultCaret
        {
            int currDot;
            int priorDot;
            TimeFormat timeFormat;
            private final TextPortion textPortion;

            public DateTimeCaret(final TextPortion textPortion, TimeFormat timeFormat)
            {
                super();
                this.textPortion = textPortion;

                currDot = 0;
                priorDot = 0;
                this.timeFormat = timeFormat;
            }

            /**
             * The current dot is compared with the separator indices for the active layout. A hit
             * pushes the caret one step further in the direction it was moving.
             */
            public void setMagicCaretPosition(Point pt)
            {
                currDot = getDot();
                boolean moveCaret = false;

                if (timeFormat == null)
                {
                    // 2 and 5 are the slashes in MM/dd/yyyy.
                    if(currDot == 2)
                    {
                        moveCaret = true;
                    }
                    else if(currDot == 5)
                    {
                        moveCaret = true;
                    }
                }
                else
                { // Date + Time input
                    int format = timeFormat.getFormat();
                    // Separator indices per format: 4 uses 2, 5, 10, 13. 3 uses 2, 5, 10, 13, 16.
                    // 2 uses 2, 5, 10, 13, 16, 18. 1 uses 2, 5, 10, 13, 16, 19, 21. 10 is the
                    // space after the date.
                    if (format == 4)
                    {
                        if(currDot == 2)
                            moveCaret = true;
                        else if(currDot == 5) 
                            moveCaret = true;
                        else if(currDot == 10) 
                            moveCaret = true;
                        else if(currDot == 13)
                        {
                            moveCaret = true;
                        }
                    }
                    else if (format == 3) 
                    {
                        if(currDot == 2)
                            moveCaret = true;
                        else if(currDot == 5) 
                            moveCaret = true;
                        else if(currDot == 10) 
                            moveCaret = true;
                        else if(currDot == 13) 
                            moveCaret = true;
                        else if(currDot == 16)
                        {
                            moveCaret = true;
                        }
                    }
                    else if (format == 2)  
                    {
                        // 2, 5, 10, 13, 16, 18
                        if(currDot == 2)
                            moveCaret = true;
                        else if(currDot == 5) 
                            moveCaret = true;
                        else if(currDot == 10) 
                            moveCaret = true;
                        else if(currDot == 13)  
                            moveCaret = true;
                        else if(currDot == 16)  
                            moveCaret = true;
                        else if(currDot == 18)
                        {
                            moveCaret = true;
                        }
                    }
                    else if (format == 1)
                    {
                        // 2, 5, 10, 13, 16, 19, 21
                        if(currDot == 2)
                            moveCaret = true;
                        else if(currDot == 5) 
                            moveCaret = true;
                        else if(currDot == 10) 
                            moveCaret = true;
                        else if(currDot == 13) 
                            moveCaret = true;
                        else if(currDot == 16) 
                            moveCaret = true;
                        else if(currDot == 19)  
                            moveCaret = true;
                        else if(currDot == 21) 
                        {
                            moveCaret = true;
                        }
                    }
                }

                if(moveCaret)
                {
                    // step over the separator in the direction of travel
                    if(priorDot < currDot)
                    {
                        super.setDot(currDot + 1);
                    }
                    else
                    {
                        super.setDot(currDot - 1);
                    }
                }

                priorDot = getDot();

                super.setMagicCaretPosition(pt);
            }
        }
    }   /* End of TextPortion() */

}   /* End of JGregorianCalendarTextField() */
