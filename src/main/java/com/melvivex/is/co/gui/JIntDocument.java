package com.melvivex.is.co.gui;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document for JIntTextField: only digits, and a leading '-' when negative values are allowed,
 * may be typed. Text that parses to an int within min..max becomes currentVal and shows black;
 * any other text shows red and leaves currentVal as it was.
 */
class JIntDocument extends PlainDocument
{
    JTextField parent;
    int min;
    int max;
    int currentVal;
    boolean checkingEnabled = true;

    public JIntDocument(int min, int max)
    {
        super();
        this.min = min;
        this.max = max;
        currentVal = min;
    }

    public void setParent(JTextField parent)
    {
        this.parent = parent;
    }

    public int getIntValue()
    {
        return currentVal;
    }

    /**
     * Parses text that is an int within min..max; zero-padded text such as "007" is accepted.
     */
    public int parse(String text) throws NumberFormatException
    {
        if (text == null || text.length() == 0)
        {
            throw new NumberFormatException("No value entered.");
        }
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (!Character.isDigit(c) && !(c == '-' && i == 0 && min < 0))
            {
                throw new NumberFormatException("\"" + text + "\" is not a whole number.");
            }
        }
        int value = Integer.parseInt(text);
        if (value < min || value > max)
        {
            throw new NumberFormatException(value + " is not between " + min + " and " + max + ".");
        }
        return value;
    }

    public void insertString(int offs, String str, AttributeSet a)
        throws BadLocationException
    {
        if (str == null)
        {
            return;
        }

        // The field's own setText has already checked the value.
        if (!checkingEnabled)
        {
            super.insertString(offs, str, a);
            return;
        }

        for (int i = 0; i < str.length(); i++)
        {
            char c = str.charAt(i);
            if (!Character.isDigit(c) && !(c == '-' && offs + i == 0 && min < 0))
            {
                return;
            }
        }

        StringBuffer proposed = new StringBuffer(getText(0, getLength()));
        proposed.insert(offs, str);
        super.insertString(offs, str, a);
        check(proposed.toString());
    }

    public void remove(int offs, int len) throws BadLocationException
    {
        super.remove(offs, len);
        if (checkingEnabled)
        {
            check(getText(0, getLength()));
        }
    }

    private void check(String text)
    {
        Color color = Color.black;
        try
        {
            currentVal = parse(text);
        }
        catch (NumberFormatException nfe)
        {
            color = Color.red;
        }
        if (parent != null)
        {
            parent.setForeground(color);
        }
    }
}
