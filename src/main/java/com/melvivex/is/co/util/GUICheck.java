/*
 * Runs as a standalone program to check whether a Swing dialog can be shown and seen. It asks a
 * yes/no question and times the answer. On yes, it also times showing and hiding an 800x600
 * JDialog. It prints the result, and on any failure it also prints all system properties.
 */
package com.melvivex.is.co.util;

import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class GUICheck {

    public static void main(String[] args) {

        boolean canSee = false;
        String message;
        long startTime;
        long endTime;

        try {
            startTime = System.currentTimeMillis();
            // A null parent shows the dialog with no owner window, and the call blocks until the
            // user answers. Closing the dialog without choosing returns a value other than
            // YES_OPTION, so it counts as not seen.
            int result = JOptionPane.showConfirmDialog(null, "Can You See This Correctly?", "Test GUI", JOptionPane.YES_NO_OPTION);
            endTime = System.currentTimeMillis();

            if (result == JOptionPane.YES_OPTION) {
                canSee = true;
                message = new StringBuffer().append("User can see dialog and responded to question in ").append((endTime - startTime)).append("ms.").toString();

                //show and hide a dialog
                JDialog dialog = new JDialog();
                dialog.setSize(800, 600);


                // Only the show and hide calls are timed.
                startTime = System.currentTimeMillis();
                dialog.setVisible(true);
                dialog.setVisible(false);
                endTime = System.currentTimeMillis();

                message = new StringBuffer().append(message).append("\nDialog flash took ").append((endTime - startTime)).append("ms.").toString();

            } else {
                canSee = false;
                message = "User can not see GUI correctly.";
            }
        } catch (Throwable t) {
            // Any Throwable counts as a failure, for example a HeadlessException when no display
            // is available. If the message is null, the text "null" is printed.
            canSee = false;
            message = t.getMessage();
        }

        if (!canSee) {
            //write the failure and the system properties to standard out
            StringBuffer outputMsg = new StringBuffer("\nUnable to see GUITest");
            outputMsg.append("\n");
            outputMsg.append(message);

            outputMsg.append("\n\tSystem Properties");

            Properties props = System.getProperties();

            System.out.println(outputMsg.toString());

            props.list(System.out);

        } else {
            //write to standard out
            StringBuffer outputMsg = new StringBuffer("\nGUITest");
            outputMsg.append("\n");
            outputMsg.append(message);

            System.out.println(outputMsg.toString());

        }

        // An explicit exit is needed because Swing's event thread would otherwise keep the JVM
        // running. The exit status is 0 in both outcomes, so the result appears only in the
        // printed output.
        System.exit(0);
    }

}
