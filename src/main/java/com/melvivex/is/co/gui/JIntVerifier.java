/*
 * Input verifier for JIntTextField that passes only non-blank text whose integer lies within the
 * bounds given at construction. On a pass it colors the field black and rewrites it zero-padded;
 * when the value is out of range it colors the field red.
 */
package com.melvivex.is.co.gui;

import java.awt.Color;
import java.text.DecimalFormat;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

class JIntVerifier extends InputVerifier
{
    int minNum;
    int maxNum;
    DecimalFormat verifierFormat;
    String defaultFormatPattern = "00000000000000000000";

    JIntVerifier(int minNum, int maxNum)
    {
        this.minNum = minNum;
        this.maxNum = maxNum;
        // Pads to as many digits as the maximum has characters, so with a max of 59, a 5 becomes
        // 05.
        verifierFormat = new DecimalFormat(defaultFormatPattern.substring(0, (""+maxNum).length()));
    }

    public boolean verify(JComponent input)
    {
        JIntTextField jitf = (JIntTextField)input;

        if(jitf.getText().equals(""))
        {
            // a blank field is not valid
            return false;
        }

        int enteredInt = Integer.parseInt(jitf.getText());
        if(enteredInt >= minNum && enteredInt <= maxNum)
        {
            jitf.setForeground(Color.black);
            // The reformatted text goes through JIntTextField's own setText override.
            jitf.setText(verifierFormat.format(enteredInt));
            return true;
        }
        jitf.setForeground(Color.red);
        return false;
    }
}
