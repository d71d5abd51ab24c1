/*
 * Formats log messages as colon-separated records and sends them through the JMS queue settings
 * read from logging.properties. The static block loads those settings and a one-letter region code
 * once, when the class is loaded, so every constructor can pass them to JMSMessageSender.
 * sendMessage combines the region code, fixed version, method and type values, the log ID's system
 * ID and label, the severity and a shortened message text, then hands the result to the
 * superclass.
 */
package com.melvivex.is.logging;

import com.melvivex.is.util.ApplicationID;
import com.melvivex.is.util.MelvivexProperties;
import com.melvivex.is.util.OSVariable;

class NetCoolMessageSender extends JMSMessageSender {

   private static String HOST_NAME;
   private static String CHANNEL;
   private static String LOCAL_QUEUE_MANAGER;
   private static String WRITE_QUEUE_MANAGER;
   private static String WRITE_QUEUE;
   private static String REGION_ID;

   static {
       try {
           // The properties always come from the fixed application ID "IS"/"CO", whatever log ID a
           // sender is later built with.
           MelvivexProperties kp = new MelvivexProperties("logging.properties", new ApplicationID("IS", "CO"));
           
           HOST_NAME = kp.getProperty("(NetCool)HOST_NAME");
           CHANNEL = kp.getProperty("(NetCool)CHANNEL");
           LOCAL_QUEUE_MANAGER = kp.getProperty("(NetCool)LOCAL_QUEUE_MANAGER");
           WRITE_QUEUE_MANAGER = kp.getProperty("(NetCool)WRITE_QUEUE_MANAGER");
           WRITE_QUEUE = kp.getProperty("(NetCool)WRITE_QUEUE");

           // An unset K_REGION defaults to "TEST" and so gives "T"; only "PROD", in any case,
           // gives "P".
           String K_REGION = OSVariable.getValue("K_REGION", "TEST");

           if (K_REGION.equalsIgnoreCase("PROD")) {
               REGION_ID = "P";
           } else {
               REGION_ID = "T";
           }
           
       } catch (Exception e) {         
            // Any loading error is rethrown unchecked with only its message, so it surfaces as a
            // failure to initialise this class.
            throw new RuntimeException(e.getMessage());
       }
   } // static

   public NetCoolMessageSender(String systemID, String label) throws LoggingException {
      this(new StandardMessageLogID(new ApplicationID(systemID), label));
   }   

   public NetCoolMessageSender(StandardMessageLogID logID) throws LoggingException {
       
      // The static fields are already set here, because the static block runs before the first
      // constructor.
      super(LOCAL_QUEUE_MANAGER, HOST_NAME, CHANNEL, WRITE_QUEUE_MANAGER, WRITE_QUEUE);
          
      this.logID = logID;
      
   } // constructor

   public void sendMessage(LoggingMessage aMessage) throws LoggingException {
        
      String version = "JavaLogsV001";
      String regionID = REGION_ID;
      String method = "JMS";
      String systemID = logID.getApplID().getFullID();
      String type = "0001";
      String severity = String.valueOf(aMessage.getSeverity());
      String label = logID.getLabel();
      String automationLabel = "";
      String summary;
   
      // The summary is capped at 255 characters: a 300-character text keeps characters 0 to 254.
      if (aMessage.getMessageText().length() > 255) {
         summary = aMessage.getMessageText().substring(0, 255);
      } else { 
         summary = aMessage.getMessageText();
      }

      // With region "T", severity 3 and label "L", the record reads
      // "T:JavaLogsV001:JMS:<fullID>:0001:3:L::<summary>", where the empty automation label leaves
      // two colons side by side.
      StringBuffer fullMessage = new StringBuffer(regionID);
      fullMessage.append(":");
      fullMessage.append(version);
      fullMessage.append(":");
      fullMessage.append(method);
      fullMessage.append(":");
      fullMessage.append(systemID);
      fullMessage.append(":");
      fullMessage.append(type);
      fullMessage.append(":");
      fullMessage.append(severity);
      fullMessage.append(":");
      fullMessage.append(label);
      fullMessage.append(":");
      fullMessage.append(automationLabel);
      fullMessage.append(":");
      fullMessage.append(summary);
      
      // The original date, time and severity are carried over; only the text is replaced by the
      // formatted record.
      LoggingMessage formattedMessage = new LoggingMessage(fullMessage.toString(), aMessage.getDateTime(), aMessage.getSeverity());

      super.sendMessage(formattedMessage);

   } // sendMessage

   /**
    * Set by the constructor and read by sendMessage for the system ID and the label.
    */
   StandardMessageLogID logID;

} // NetCoolMessageSender
