package com.melvivex.is.co.weblogic;

import com.melvivex.is.co.util.Logging;
import com.melvivex.is.util.Exceptions;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.util.Iterator;
import java.util.TreeSet;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * This class is run in a seprate Thread and loops through all DataSources and attempts
 * to open a connection from each DataSource.  It then queries data about the DataSource
 * and logs whether the DataSource is usable.
 *
 */
class DataSourceCheckerThread implements Runnable {
        /**
         * Each name bound at the naming root is tried in turn, and one log line is written per
         * DataSource.
         */
        public void run() {
                Connection conn = null;
                Context ctx=null;
                DataSource src = null;
                String dataSourceName = "Undefined";
                // Sorting gives a stable, alphabetical log order, and a name listed twice is
                // checked only once.
                TreeSet sortedDataSourceNames = new TreeSet();

                try {
                        // System properties become the JNDI environment, so provider settings come
                        // from -D options.
                        ctx = new InitialContext(System.getProperties());

                        // Every root binding is listed, not only DataSources; the cast below
                        // filters them.
                        NamingEnumeration ne = ctx.listBindings("");

                        while(ne.hasMoreElements())
                        {
                                NameClassPair p = (NameClassPair)ne.nextElement();

                                sortedDataSourceNames.add(p.getName());
                        }
                        ne.close();
                        Iterator iter = sortedDataSourceNames.iterator();
                        while(iter.hasNext()) {
                                try{
                                        // Get the DataSource name and DataSource from the list
                                        dataSourceName = (String)iter.next();
                                        // A binding that is not a DataSource throws
                                        // ClassCastException, which is swallowed so it is neither
                                        // logged as OK nor as failed.
                                        src = (DataSource)ctx.lookup(dataSourceName);
                                        // get the connection, and get the MetaData from the Connection
                                        conn = src.getConnection();
                                        DatabaseMetaData dmd = conn.getMetaData();
                                        // asking for the URL shouldn't have any dependendencies. Get it and then
                                        // dereference.
                                        dmd.getURL();
                                        Logging.put("DataSource " + dataSourceName + ": OK",2,this.getClass().getName());
                                }catch(java.lang.ClassCastException e)
                                {
                                }
                                // if a connection cannot be made, it will be caught here and printed out to the log
                                catch(Exception e) {
                                        // dataSourceName is assigned before the lookup, so the
                                        // message names the entry that failed; getMessage() may
                                        // print as "null".
                                        Logging.put("DataSource " + dataSourceName + ": Failed - \"" + e.getMessage() + "\"",3,this.getClass().getName());
                                }
                                // free resources regardless of euccessful connection
                                finally {
                                   // Close errors are ignored so one bad connection does not stop
                                   // the remaining names.
                                   if( conn != null ){
                                      try{ conn.close(); }
                                      catch( Exception ignore ){
                                      }
                                   }
                                }
                        }
                }catch(NamingException ne) {
                        // A naming failure here ends the whole run, and no DataSource is checked.
                        Logging.put("DataSource Naming Exception",3,this.getClass().getName());
                        // The stack trace goes to standard output, not through Logging.
                        System.out.println(Exceptions.getExceptionStackTrace(ne));
                }
                finally {
                        if( ctx != null ){
                                try{ ctx.close(); }
                                catch( NamingException ignore ){
                                }
                        }
                }
        }
}
