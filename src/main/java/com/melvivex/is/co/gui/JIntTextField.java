/*
 * Integer entry field limited to a range given at construction. The text lives in a JIntDocument
 * that is linked back to this field, and a JIntVerifier checks the range when focus tries to
 * leave. Arrow-key bindings step the value through ValueDelta actions. Each step reads the number
 * held by the document, adds its delta, clamps the result to the document's min and max, and
 * writes it back through setText, which zero-pads it to the width of the maximum.
 */
package com.melvivex.is.co.gui;

import com.melvivex.is.exception.MelvivexException;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class JIntTextField extends JTextField
{
    String defaultFormat;
    DecimalFormat decimalFormat;

    public JIntTextField(int minI, int maxI, int initValI) throws MelvivexException
    {
        // The width is the longer character count of the two bounds plus one; for min -5 and max
        // 100 that is 3 + 1 = 4 columns.
        super(new JIntDocument(minI, maxI), initValI+"", Math.max(String.valueOf(maxI).length(), String.valueOf(minI).length()) + 1);

        // Equal bounds are accepted; only a minimum strictly above the maximum is rejected.
        if(minI > maxI)
        {
            throw new MelvivexException("Minimum value of "+(minI)+" is greater than Maximum value of " + maxI + ".");
        }

        installKeyboardActions(minI, maxI);

        super.setInputVerifier(new JIntVerifier(minI, maxI));
        super.setFont(new Font("Courier New", Font.PLAIN, 12));
        super.setColumns(Math.max(String.valueOf(maxI).length(), String.valueOf(minI).length()) + 1);

        super.setToolTipText("Enter a value between " + minI + " and "  + maxI + ".");
      
        ((JIntDocument)getDocument()).setParent(this);
    }

    /* Arrow keys step the value; Shift steps by 10, Ctrl jumps to the maximum or minimum */

    private void installKeyboardActions(int minI, int maxI)
    {
        InputMap keyMap = getInputMap(WHEN_FOCUSED);
        ActionMap actionMap = getActionMap();

        if((keyMap != null) && (actionMap != null))
        {
            // up with 1 increment
            KeyStroke upKey      = KeyStroke.getKeyStroke(KeyEvent.VK_UP,   0);
            // down with 1 decrement
            KeyStroke downKey    = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);

            // up with 10 increment
            KeyStroke upKeyShift = KeyStroke.getKeyStroke(KeyEvent.VK_UP,   KeyEvent.SHIFT_MASK);
            // down with 10 decrement
            KeyStroke downKeyShift = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.SHIFT_MASK);

            // max jump
            KeyStroke upKeyCtrl   = KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.CTRL_MASK);
            // min jump
            KeyStroke downKeyCtrl = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.CTRL_MASK);

            // The keypad arrows are bound below to the same one-step actions as the main arrow
            // keys.
            KeyStroke numUpKey    = KeyStroke.getKeyStroke("KP_UP");
            KeyStroke numDownKey  = KeyStroke.getKeyStroke("KP_DOWN");

            keyMap.put(upKey,   "incrementValue");
            keyMap.put(downKey, "decrementValue");


            keyMap.put(upKeyShift,   "increment10Value");
            keyMap.put(downKeyShift, "decrement10Value");

            keyMap.put(upKeyCtrl, "maxValue");
            keyMap.put(downKeyCtrl, "minValue");

            // the keypad arrows step by one as well
            if(upKey != numUpKey)
            {
                keyMap.put(numUpKey, "incrementValue");
                keyMap.put(numDownKey, "decrementValue");
            }




            actionMap.put("incrementValue", new ValueDelta(this, 1));
            actionMap.put("decrementValue", new ValueDelta(this, -1));
            actionMap.put("increment10Value", new ValueDelta(this, 10));
            actionMap.put("decrement10Value", new ValueDelta(this, -10));
            // Ctrl-Up and Ctrl-Down add the whole span, so after clamping any in-range value lands
            // on an end: with min 0, max 59 and value 20, 20 + 59 = 79 clamps to 59, and 20 - 59 =
            // -39 clamps to 0.
            actionMap.put("maxValue", new ValueDelta(this, maxI-minI));
            actionMap.put("minValue", new ValueDelta(this, minI-maxI));
        }
    }


    public int getIntValue()
    {
        return ((JIntDocument)getDocument()).getIntValue();
    }

    /** Set the value, zero-padded to the width of the maximum */
    public void setText(String val)
    {
        JIntDocument doc = (JIntDocument)getDocument();

        // The padding format is built on the first call and reused after that. It has as many
        // zeros as the maximum has characters, so a max of 100 gives "000" and 7 is shown as 007.
        if(decimalFormat == null)
        {
            defaultFormat   = "00000000000000000000";
            decimalFormat   = new DecimalFormat(defaultFormat.substring(0, (doc.max+"").length()));
        }

        try
        {
            // If the document cannot parse the string, the method returns and leaves both the text
            // and the stored value unchanged.
            doc.currentVal = doc.parse(val);
        }
        catch (Exception e)
        {
            return;
        }
        // Checking is switched off only while the whole text is replaced, and it is switched back
        // on right after.
        doc.checkingEnabled = false;
        super.setText(decimalFormat.format(Integer.parseInt(val)));
        doc.checkingEnabled = true;
    }


    static class ValueDelta extends AbstractAction
    {
        int delta;
        private final JIntTextField owner;

        public ValueDelta(JIntTextField owner, int delta)
        {
            this.owner = owner;
            this.delta = delta;
        }

        public void actionPerformed(ActionEvent ae)
        {
            JIntDocument doc = (JIntDocument)owner.getDocument();
            int minI = doc.min;
            int maxI = doc.max;

            // The step starts from the number held by the document, not from the visible text.
            int valDE = owner.getIntValue();
            valDE += delta;

            // Clamping keeps every step inside the document's bounds, whatever the delta.
            if( valDE < minI )
            {
                valDE = minI;
            }
            else if( valDE > maxI )
            {
                valDE = maxI;
            }
            owner.setText("" + valDE );
        }
    }  
}
