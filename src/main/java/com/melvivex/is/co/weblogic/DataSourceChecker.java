/*
 * Each timer firing makes actionPerformed start a fresh thread running DataSourceCheckerThread, so
 * the checks run off the timer's event thread.
 */
package com.melvivex.is.co.weblogic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Starts a new DataSourceCheckerThread each time the timer fires.
 *
 */
class DataSourceChecker implements ActionListener {
        public void actionPerformed(ActionEvent e) {
                DataSourceCheckerThread dataSourceCheckerThread = new DataSourceCheckerThread();
                Thread thread=new Thread(dataSourceCheckerThread);
                thread.start();
        }

}
