/*
 * Looks up an object by JNDI name on a WebLogic server and writes a trace of each lookup to a log
 * file. Callers set the server URL and log file path through the setters, then call getEJB, which
 * reads both fields. getEJB builds a fresh naming context, looks the name up and closes the
 * context. Each failure is written to the log and yields null.
 */
package com.melvivex.is.co.activex.client;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Date;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/* Used to look up EJBs by JNDI name, logging each lookup to a file */
public class COMToEJBBridge implements Serializable{

   String m_ServerURL ;
   String m_logFileId ;
   /**
    * Returns true; the constructor calls it and prints any exception instead of failing
    * construction.
    */
   protected boolean create() throws Exception{
      return true;
   }

   public COMToEJBBridge(){
       super();
       try{
            this.create();
       }
       catch(Exception e){
           System.err.println(e.toString() + " " + e.getMessage());
       }
   }

   /**
    * Always returns 1 whatever the URL; the stored value is only read by getEJB.
    */
   public long setServerURL(String serverURL){
      long returnValue = 1;
      m_ServerURL = serverURL;
      return returnValue;
   }

   public long setLogFileId(String aLogId){
      long returnValue = 1;
      m_logFileId = aLogId;
      return returnValue;
   }

   public Object getEJB(String ejbName){
      Object returnObject = null;
      PrintWriter pw = null;
      try{
         // A FileOutputStream opened this way truncates the file, so the log keeps only the latest
         // lookup.
         pw =  new PrintWriter(new FileOutputStream(m_logFileId));
      }
      catch (FileNotFoundException nofile){
         nofile.printStackTrace();
      }
      // When the log cannot be opened, no lookup is tried and null is returned.
      if (pw != null){
         pw.println("Lookup request for " + ejbName + " received at " + (new Date(System.currentTimeMillis())).toString());
         Context ctx = null;
         try
         {
            pw.println("Server URL = " + m_ServerURL);
            Properties props = new Properties();
            props.put(javax.naming.Context.INITIAL_CONTEXT_FACTORY,
                        "weblogic.jndi.WLInitialContextFactory");
            props.put(Context.PROVIDER_URL,m_ServerURL);
            ctx = new InitialContext(props);
            returnObject = ctx.lookup(ejbName);
            pw.println("Lookup completed successfully at " + (new Date(System.currentTimeMillis())).toString());
         }
         catch ( NamingException  ne )
         {
            pw.println("Lookup failed at " + (new Date(System.currentTimeMillis())).toString());
         ne.printStackTrace(pw);
         }
         catch ( Throwable t )
         {
            t.printStackTrace(pw);
         }
         finally{
            // ctx stays null when InitialContext construction failed, so there is nothing to
            // close.
            if (ctx != null){
               try{
                  ctx.close();
               }
               catch (NamingException ce){
                  ce.printStackTrace(pw);
               }
            }
            pw.flush();
            pw.close();
            pw = null;
         }
      }
      return returnObject;
   }
}
