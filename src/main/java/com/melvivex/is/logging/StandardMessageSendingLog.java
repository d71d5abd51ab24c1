package com.melvivex.is.logging;

import com.melvivex.is.util.ApplicationID;
import com.melvivex.is.util.MelvivexProperties;
import com.melvivex.is.util.OSVariable;

import java.io.File;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

public class StandardMessageSendingLog extends MessageSendingLog {

    private static final char HIGH_VALUE_CHAR = '\u00ff';
    private static final char LOW_VALUE_CHAR = '\0';

    public StandardMessageSendingLog() throws LoggingException {
        this(new StandardMessageLogID(new ApplicationID("IS", "CO"), "StandardMessageSendingLog"));
    } // constructor
   
    public StandardMessageSendingLog(StandardMessageLogID logID) throws LoggingException {
       
       this.logID = logID;
       
       logPath = OSVariable.getValue("K_LOG", "");
       
       logPath = new StringBuffer().append(logPath).append(this.logID.getRelativePath()).toString();
       
       File filePath = new File(logPath);
       
       // create the log target directory if it isn't there
       if (filePath.isDirectory() == false) {
          filePath.mkdirs();
       } // if

       loadProperties(this.logID.getApplID());
       
       Set mechanismSet = mechanismMap.keySet();
       
       iteratorSet = mechanismSet.iterator();
       while (iteratorSet.hasNext()) {

           key = (String)iteratorSet.next();
           value = (String)mechanismMap.get(key);
           
           addMessageHandler(determineLevel(), createMessageHandler());

       } // while
       
    } // constructor
    
    private int determineLevel() throws LoggingException {
       
        try {
            MessageFormat mf = new MessageFormat(new StringBuffer().append(compareString).append(".{0}.{1}").toString());
            Object[] o = mf.parse(key);
           
            String level = (String)o[0];
      
            return LoggingMessage.severityValue(level); 
       
        } catch (ParseException e) {
            throw new LoggingException(e);
        } // catch
        
    } // determineLevel()  
    
    private MessageHandler createMessageHandler() throws LoggingException {
        
        if (value.equalsIgnoreCase("File")) {
            
            try {
                MessageFormat mf = new MessageFormat("{0}classname{1}");
                Object[] o = mf.parse(key);
            
                String partialKey = (String)o[0];            
                String fileKey = new StringBuffer().append(partialKey).append("filename").toString();
            
                String fileName = (String)configMap.get(fileKey);
           
                return new FileMessageSender(new StringBuffer().append(logPath).append(fileName).toString());
           
            } catch (ParseException e) {
                throw new LoggingException(e);
            } // catch
        
        } // if
        
        if (value.equalsIgnoreCase("NetCool")) {

            return new NetCoolMessageSender(logID);            
        
        } // if

        if (value.equalsIgnoreCase("Email")) {
            
            int i = 0;
            
            try {
                MessageFormat mf = new MessageFormat("{0}classname{1}");                
                Object[] o = mf.parse(key);
            
                String partialKey = new StringBuffer().append((String)o[0]).append("emailAddress").toString();            
            
                // every key that starts with partialKey
                SortedMap subMap = configMap.subMap(new StringBuffer().append(partialKey).append(LOW_VALUE).toString(), new StringBuffer().append(partialKey).append(HIGH_VALUE).toString());
                
                InternetAddress[] internetAddressArray = new InternetAddress[subMap.size()];
                
                Set subSet = subMap.keySet();
                
                Iterator iteratorSet = subSet.iterator();
            
                while (iteratorSet.hasNext()) {
                
                    String iKey = (String)iteratorSet.next();
                    String iValue = (String)configMap.get(iKey);
                
                    internetAddressArray[i++] = new InternetAddress(iValue);
                
                } // while
            
                return new EmailMessageSender(logID, internetAddressArray);
                                                
            } catch (AddressException e) {
                throw new LoggingException(e);
            } catch (ParseException e) {
                throw new LoggingException(e);
            } // catch
        
        } // if
    
        throw new LoggingException(new StringBuffer().append("\"").append(value).append("\" is an unknown logging mechanism").toString());
    
    } // createMessageHandler()
    
    private void loadProperties(ApplicationID applID) {
                                                    
        try {
            MelvivexProperties kp = new MelvivexProperties("logging.properties", new ApplicationID("IS", "CO"));
	
            compareString = new StringBuffer().append("mechanism.").append(applID.getFullID().toLowerCase()).toString();                        

            Enumeration e = kp.propertyNames();
	
            while (e.hasMoreElements()) {
	
                String key = (String)e.nextElement();

                if (key.startsWith(compareString + ".")) {
                    
                    MessageFormat mf = new MessageFormat(new StringBuffer().append(compareString).append(".{0}.{1}.{2}").toString());
                    Object[] o = mf.parse(key);
                   
                    String level = (String)o[0];
                    String id = (String)o[1];
                    String type = (String)o[2];

                    if (type.equalsIgnoreCase("classname")) {
                        mechanismMap.put(key, kp.getProperty(key));
                    } else {
                        configMap.put(key, kp.getProperty(key));
                    }
                                                
                } // if                
 
            } // while

        } catch (Exception e) {         
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        } // catch
        
    } // loadProperties()

    private static final String HIGH_VALUE = new Character('\u00FF').toString();       
    private static final String LOW_VALUE = new Character('\u0000').toString();       

    StandardMessageLogID logID;
   
    TreeMap mechanismMap = new TreeMap();
    TreeMap configMap = new TreeMap();
    Iterator iteratorSet;
    String logPath, key, value, compareString;      

} // StandardMessageSendingLog
