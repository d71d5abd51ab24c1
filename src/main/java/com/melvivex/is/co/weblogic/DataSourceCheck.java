package com.melvivex.is.co.weblogic;

import com.melvivex.is.co.util.Logging;

import java.util.Hashtable;

import javax.swing.Timer;

import weblogic.common.T3ServicesDef;
import weblogic.common.T3StartupDef;

/**
 * This class gets called when WebLogic starts.  The class creates a timer and
 * then calls the DataSourceChecker class at each interval
 *
 */
public class DataSourceCheck implements T3StartupDef {

        private T3ServicesDef services;
        private String checkInterval;

        public DataSourceCheck() {
        }
        public void setServices(T3ServicesDef aServices) {
                services = aServices;
        }
        public String startup(String aName, Hashtable args) throws Exception {

                // The argument is a millisecond count as text; a non-numeric value makes
                // Integer.parseInt throw, so startup fails before any timer starts.
                String checkInterval = (String)(args.get("checkInterval"));

                // The initial delay stays 0 even after setDelay, so the first check runs at once.
                // For "60000", checks run at start and then every 60000 ms.
                Timer timer = new Timer(0,new DataSourceChecker());
                // Check to see if checkInterval parameter was passed to this class. If it is zero
                // then check data sources only once at application server startup.  Otherwise, check
                // data sources at the interval requested.
                if( checkInterval == null || Integer.parseInt(checkInterval) == 0 ) {
                        Logging.put("DataSource Validation will occur once at startup of WebLogic.",2,this.getClass().getName());
                        timer.setRepeats(false);
                }
                else {
                        Logging.put("DataSource Validation will occur every " + checkInterval + " milliseconds.",2,this.getClass().getName());
                        timer.setDelay(Integer.parseInt(checkInterval));
                        timer.setRepeats(true);
                }
                timer.start();

                // This result is returned on both paths.
                return "ok";
        }
}
