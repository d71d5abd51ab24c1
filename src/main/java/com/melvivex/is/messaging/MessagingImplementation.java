package com.melvivex.is.messaging;

import com.ibm.mq.jms.MQQueueConnectionFactory;
import com.melvivex.is.util.ApplicationID;
import com.melvivex.is.util.MelvivexProperties;

import java.text.MessageFormat;
import java.text.ParseException;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

//
// MessagingImplementation
//
// Non-EJB implementation of messaging.  
//
public class MessagingImplementation implements MessagingInterface {
  //
  // Properties file.  
  //
  private static String propFile = "messaging.properties";
  
  //
  // Application ID just for this class.
  //
  private static ApplicationID applID = new ApplicationID("IS", "CO");
  
  //
  // Connection type.  "binding" or "client".
  //
  private static String CONNECTION_TYPE;
  /**
   * Compared case-insensitively with the CONNECTION_TYPE property. The static block rejects any
   * other value, so initConnection only ever sees one of these two.
   */
  private static String CLIENT_CONNECTION = "client";
  private static String BINDING_CONNECTION = "binding";
  
  //
  // Queue connection objects.
  //
  QueueConnection queueConnection = null;
  /**
   * These fields are package-visible so TransactionMessagingImplementation can commit and roll
   * back on queueSession. A single-queue instance leaves either readQueue or writeQueue null.
   */
  QueueSession    queueSession = null;
  Queue           readQueue = null;
  Queue           writeQueue = null;
  QueueSender     queueSender = null;
  
  //
  // Non-transactional constructor - uses auto-acknowledgement on sessions.
  //
  public MessagingImplementation(
    String aGeneralQueueManager, 
    String aHostName,
    String aChannel,
    String aReadQueueManager, 
    String aReadQueue,
    String aWriteQueueManager, 
    String aWriteQueue) throws JMSException
  {
    // Passing false gives a non-transacted session, so sends are delivered and receives
    // acknowledged as soon as each call returns.
    this(aGeneralQueueManager, aHostName, aChannel, aReadQueueManager, aReadQueue, aWriteQueueManager, aWriteQueue, false);
  }
  
  //
  // Transaction-enabled version.  Uses transacted sessions when aTransacted is true.
  //
  MessagingImplementation(
    String aGeneralQueueManager, 
    String aHostName,
    String aChannel,
    String aReadQueueManager, 
    String aReadQueue,
    String aWriteQueueManager, 
    String aWriteQueue,
    boolean aTransacted
    ) throws JMSException
  {
    //
    // Create the connection.
    //
    this.initConnection(aGeneralQueueManager, aHostName,aChannel, aTransacted);
    
    //
    // Create the queues.
    //
    this.initReadQueue(aReadQueueManager, aReadQueue);
    // initConnection must run first, because both queue objects are created from the session it
    // opens.
    this.initWriteQueue(aWriteQueueManager, aWriteQueue);
  }
  
  //
  // Access queue ("READ" or "WRITE") constructor - auto-acknowledge.
  //
  public MessagingImplementation(
    String aGeneralQueueManager, 
    String aHostName,
    String aChannel,
    String aQueueManager, 
    String aQueue,
    String aAccessType
    ) throws JMSException
  {
    this(aGeneralQueueManager, aHostName, aChannel, aQueueManager, aQueue, aAccessType, false);
  }
  
  //
  // Access queue ("READ" or "WRITE") constructor - transacted session support.  
  //
  MessagingImplementation(
    String aGeneralQueueManager, 
    String aHostName,
    String aChannel,
    String aQueueManager, 
    String aQueue,
    String aAccessType,
    boolean aTransacted
    ) throws JMSException
  {
    //
    // Create the connection.
    //
    this.initConnection(aGeneralQueueManager, aHostName, aChannel, aTransacted);

    //
    // Create just the read or write queue (depending on access type).
    //
    if (aAccessType.equalsIgnoreCase("READ")) {
      // Init the read queue.
      this.initReadQueue(aQueueManager, aQueue);
    } else if (aAccessType.equalsIgnoreCase("WRITE")) {
      // Init the write queue.
      this.initWriteQueue(aQueueManager, aQueue);
    } else {
      // Access type was invalid.
      this.close();
      throw new JMSException("Invalid access type (" + aAccessType + ").  Use READ or WRITE.");
    }
  } 
  
  //
  // Send text message, receive reply message ID for correlation.
  //
  public String sendTextMessageForReply(TextMessage aTextMessage) throws JMSException
  {
    // Creating the message sender to the send queue.
    queueSender = queueSession.createSender(this.writeQueue);
    
    // Set the reply-to queue.
    aTextMessage.setJMSReplyTo(this.readQueue);
    
    // Send the message.
    try {
      queueSender.send(aTextMessage);
    } finally {
      // The sender is closed after every send, and the next call makes a new one. Send assigns
      // JMSMessageID, so the ID is read only after it.
      queueSender.close();
    }
    
    // Return the message ID.
    return aTextMessage.getJMSMessageID();
  }
  
  //
  // Send text message - no reply.
  //
  public void sendTextMessage(TextMessage aTextMessage) throws JMSException
  {
    // Creating the message sender to the send queue.
    queueSender = queueSession.createSender(this.writeQueue);
    
    // Send the message.
    try {
      queueSender.send(aTextMessage);
    } finally {
      queueSender.close();
    }
  }
  
  //
  // Retrieve text message, block for up to aTimeOut millis.
  //
  public TextMessage retrieveTextMessage(long aTimeOut) throws JMSException, MelvivexMessagingTimeoutException
  {
    // Retrieve.
    QueueReceiver queueReceiver = queueSession.createReceiver(this.readQueue);
    TextMessage receiveMessage = receiveAndClose(queueReceiver, aTimeOut);
    
    // Check for timeout.
    if (receiveMessage == null) {
      // receive(timeout) returns null when nothing arrived in time. That is reported as a timeout
      // rather than returned.
      throw new MelvivexMessagingTimeoutException("Receiver timed out");
    }
    
    // Return the result.
    return receiveMessage;
  }
  
  //
  // Retrieve text message reply, block for up to aTimeOut millis.  Looks for specified correlation ID.
  //
  public TextMessage retrieveTextMessageReply(String aCorrelationID, long aTimeOut) 
    throws JMSException, MelvivexMessagingTimeoutException
  {
    // Escape quotes so the ID stays a single selector string literal.
    String correlationID = aCorrelationID == null ? null : aCorrelationID.replace("'", "''");
    
    // Retrieve.
    QueueReceiver queueReceiver = 
    	queueSession.createReceiver(this.readQueue, "JMSCorrelationID='" + correlationID + "'");
    // Selector example: the ID ab'c becomes JMSCorrelationID='ab''c'. A null ID yields
    // JMSCorrelationID='null', which matches only that literal text.
    TextMessage receiveMessage = receiveAndClose(queueReceiver, aTimeOut);
    
    // Check for timeout.
    if (receiveMessage == null) {
      throw new MelvivexMessagingTimeoutException("Receiver timed out");
    }
    
    // Return the result.
    return receiveMessage;
  }
  
  //
  // Receive once with the given receiver, then close it on every path.
  //
  private static TextMessage receiveAndClose(QueueReceiver queueReceiver, long aTimeOut) throws JMSException
  {
    try {
      // NO_TIMEOUT is 0. In that case receive() is called with no argument and waits until a message
      // arrives.
      if (aTimeOut == NO_TIMEOUT) {
        // No timeout value.
        return (TextMessage) queueReceiver.receive();
      } else {
        // Use timeout value.
        return (TextMessage) queueReceiver.receive(aTimeOut);
      }
    } finally {
      // The receiver is closed before the caller's null check so a timeout does not leave it open.
      // A message that is not a TextMessage fails the cast before this point.
      queueReceiver.close();
    }
  }
  
  //
  // Create a text message.
  //
  public TextMessage createTextMessage(String aMessage) throws JMSException
  {
    // Create the text message.
    TextMessage textMessage;
    textMessage = queueSession.createTextMessage(aMessage);
    
    // Set the delivery mode to PERSISTENT.
    textMessage.setJMSDeliveryMode(DeliveryMode.PERSISTENT);
    
    // Return the text message.
    return textMessage;
  } 
  
  //
  // Close this objects connection.
  //
  public void close() throws JMSException
  {
    // The fields are nulled so a second close() does nothing. Afterwards every other method fails,
    // since queueSession is null.
    if (queueSession != null) {
      queueSession.close();
      queueSession = null;
    }
    
    if (queueConnection != null) {
      queueConnection.close(); 
      queueConnection = null;
    }   
  }
  
  //
  // Connection creation.
  //
  private void initConnection(
    String aQueueManager,
    String aHostName,
    String aChannel,
    boolean transacted
    ) throws JMSException
  {
    // Create the connection as a Queue connection.
    MQQueueConnectionFactory connectionFactory;
    // Each instance builds its own factory, connection and session. Nothing is shared between
    // instances.
    connectionFactory = new MQQueueConnectionFactory();
    
    if (CONNECTION_TYPE.equalsIgnoreCase(BINDING_CONNECTION)) {
      // For binding, use the bindings transport.
    	connectionFactory.setTransportType(0);
    } else {
      // For client, need host, channel.
      //
      // Host name may be of the form hostname(port)
      //
      connectionFactory.setTransportType(1);
      // Channel, host and port are set only for client transport. Binding transport uses the queue
      // manager alone.
      connectionFactory.setChannel(aChannel);
      String hostName;
      String port;
      if (aHostName.endsWith(")")) {
        try {
          MessageFormat mf = new MessageFormat("{0}({1})");
          // Example: "mqhost(1414)" parses to host "mqhost" and port 1414. A non-numeric port
          // makes parseInt throw NumberFormatException, which is not caught here.
          Object[] o = mf.parse(aHostName);
          hostName = (String)o[0];
          port = (String)o[1];
          connectionFactory.setHostName(hostName);
          connectionFactory.setPort(Integer.parseInt(port));
        } catch (ParseException e) {
          // Not a host(port) type of name.
          connectionFactory.setHostName(aHostName);
        }
      } else {
        // With no trailing parenthesis, the factory's default port is kept.
        connectionFactory.setHostName(aHostName);
      }
    }
    connectionFactory.setQueueManager(aQueueManager);

    // Create the connection.
    queueConnection = connectionFactory.createQueueConnection();
    // The connection must be started before receivers get messages.
    queueConnection.start();
    
    // Create the session.
    try {
      queueSession = queueConnection.createQueueSession(transacted, Session.AUTO_ACKNOWLEDGE);
    } catch (JMSException e) {
      queueConnection.close();
      queueConnection = null;
      throw e;
    }
  }
  
  //
  // Write queue creation.
  //
  private void initWriteQueue(String aWriteQueueManager, String aWriteQueue) throws JMSException
  {
    // Add some MQ-specific parameters to the queue URI.
    this.writeQueue = queueSession.createQueue("queue://" + aWriteQueueManager + 
                                              "/" + aWriteQueue + "?peristence=2&targetClient=1&CCSID=0");
  }
  
  //
  // Read queue creation.
  //
  private void initReadQueue(String aReadQueueManager, String aReadQueue) throws JMSException
  {
    this.readQueue = queueSession.createQueue("queue://" + aReadQueueManager + "/" + aReadQueue);
  }   
  
  // Initialization of class variables.
  static {
    try {
      // Runs once when the class loads. A failure here becomes ExceptionInInitializerError, and
      // the class cannot be used afterwards.
      MelvivexProperties kp = new MelvivexProperties(propFile, applID);
      CONNECTION_TYPE = kp.getProperty("CONNECTION_TYPE", CLIENT_CONNECTION);
      if (!CONNECTION_TYPE.equalsIgnoreCase(BINDING_CONNECTION) 
          && !CONNECTION_TYPE.equalsIgnoreCase(CLIENT_CONNECTION)) {
        // This is thrown inside the try, so the catch below rewraps it and the message starts with
        // "Unable to access messaging.properties".
        throw new RuntimeException("Invalid JMS CONNECTION_TYPE \"" + CONNECTION_TYPE + "\" specified in " + propFile);
      }
    } catch (Exception e) {
      throw new RuntimeException("Unable to access " + propFile + " (" + applID.getFullID() + ") - " + e.getMessage());
    }
  }
}
