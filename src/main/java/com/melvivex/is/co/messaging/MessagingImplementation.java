/*
 * Wraps an IBM MQ JMS queue connection and session with a read queue, a write queue or both, and
 * offers message creation, plain sends, sends that expect a reply, and receives. Each constructor
 * first loads the connection type and trace setting from the properties file into static fields.
 * It then stores the names for debug output, optionally registers a ConnectionInfo, opens the
 * connection and session, and resolves the queue objects; the send and receive methods rely on
 * that order having completed. Sends create a new sender per call and retry recursively only on MQ
 * reason code 2053. JMS failures in these methods are logged with the configured names and
 * rethrown wrapped in a message built from completion and reason codes looked up in the properties
 * file.
 */
package com.melvivex.is.co.messaging;

import com.ibm.mq.MQException;
import com.ibm.mq.jms.MQQueueConnectionFactory;
import com.melvivex.is.co.util.Logging;
import com.melvivex.is.util.ApplicationID;
import com.melvivex.is.util.MelvivexProperties;

import java.io.IOException;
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

/**
 * Implements MessagingInterface over one JMS queue session; the public constructors always open a
 * non-transacted session, while the package-visible ones let a subclass request a transacted one.
 */
public class MessagingImplementation implements MessagingInterface
{
	/**
	 * Opens a non-transacted session that sends on the write queue and receives on the read queue,
	 * which is also set as the reply-to queue of sendTextMessageForReply.
	 */
	public MessagingImplementation (String aGeneralQueueManager, String aHostName, String aChannel, String aReadQueueManager, String aReadQueue, String aWriteQueueManager, String aWriteQueue) throws JMSException
	{
		this(aGeneralQueueManager, aHostName, aChannel, aReadQueueManager, aReadQueue, aWriteQueueManager, aWriteQueue, false);
	}

	/**
	 * Shared by the two-queue public constructor and the transacted subclass; the transacted flag
	 * goes straight to createQueueSession.
	 */
	MessagingImplementation (String aGeneralQueueManager, String aHostName, String aChannel, String aReadQueueManager, String aReadQueue, String aWriteQueueManager, String aWriteQueue, boolean transacted) throws JMSException
	{
		//First, make sure we have the properties loaded...
		loadProperties();				

		// These names are kept only for debug output; fields not set here keep defaultValue and
		// are left out of debugInfo.
		generalQManager = aGeneralQueueManager;
		hostName = aHostName;
		channel = aChannel;
		readQManager = aReadQueueManager;
		readQ = aReadQueue;
		writeQManager = aWriteQueueManager;
		writeQ = aWriteQueue;

		// TRACE_INFORMATION was just set by loadProperties, so it is not null here; every later
		// use of connInfo checks it for null because it stays null while tracing is OFF.
		if (!TRACE_INFORMATION.equalsIgnoreCase("OFF"))
		{
			connInfo = new ConnectionInfo(this);
		}

		//Setup the Connection
		initConnection(aGeneralQueueManager, aHostName, aChannel, transacted);

		//Now create the permanent Read Queue...
		initReadQueue(aReadQueueManager, aReadQueue);

		//Now create the permanent Write Queue...
		initWriteQueue(aWriteQueueManager, aWriteQueue);
	}

	/**
	 * Single-queue form: accessType READ or WRITE, case ignored, decides whether aQueue becomes
	 * the read queue or the write queue; the other queue field stays null.
	 */
	public MessagingImplementation (String aGeneralQueueManager, String aHostName, String aChannel, String aQueueManager, String aQueue, String accessType) throws JMSException
	{
		this(aGeneralQueueManager, aHostName, aChannel, aQueueManager, aQueue, accessType, false);
	}

	/**
	 * Here the names go to QManager, Q and accessType instead of the read and write name fields,
	 * so debugInfo prints them in its access-type block.
	 */
	MessagingImplementation (String aGeneralQueueManager, String aHostName, String aChannel, String aQueueManager, String aQueue, String accessType, boolean transacted) throws JMSException
	{
		//First, make sure we have the properties loaded...
		loadProperties();				

		generalQManager = aGeneralQueueManager;
		hostName = aHostName;
		channel = aChannel;
		QManager = aQueueManager;
		Q = aQueue;
		this.accessType = accessType;

		if (!TRACE_INFORMATION.equalsIgnoreCase("OFF"))
		{
			connInfo = new ConnectionInfo(this);
		}

		//Setup the Connection
		initConnection(aGeneralQueueManager, aHostName, aChannel, transacted);

		//Now create the permanent Queue...
		if (accessType.equalsIgnoreCase("READ"))
		{
			initReadQueue(aQueueManager, aQueue);
		}
		else if (accessType.equalsIgnoreCase("WRITE"))
		{
			initWriteQueue(aQueueManager, aQueue);
		}
		else
		{
			// Any other value, including an empty string, closes the connection and session opened
			// just above before the exception is thrown.
			Logging.put(fullDebugInfo("Invalid access type (" + accessType + ").  Use READ or WRITE."), 2, getClass().getName());
			close();
			throw new JMSException("Invalid access type (" + accessType + ").  Use READ or WRITE.");
		}
	}

	/**
	 * Uses NO_TIMEOUT as time-to-live and a single attempt.
	 */
	public String sendTextMessageForReply(TextMessage textMessage) throws JMSException
	{
		return sendTextMessageForReply(textMessage, MessagingInterface.NO_TIMEOUT);
	}

	/**
	 * Retries on reason 2053 as described for the full overload, with no time-to-live.
	 */
	public String sendTextMessageForReply(TextMessage textMessage, int attempts, long waitBetweenAttempts) throws JMSException
	{
		return sendTextMessageForReply(textMessage, MessagingInterface.NO_TIMEOUT, attempts, waitBetweenAttempts);
	}

	/**
	 * One attempt with no wait, so any failure is thrown at once.
	 */
	public String sendTextMessageForReply(TextMessage textMessage, long timeToLive) throws JMSException
	{
		return sendTextMessageForReply(textMessage, timeToLive, 1, 0L);
	}

	/**
	 * Sets JMSReplyTo to the read queue so the reply destination travels with the message, sends
	 * through a fresh sender, and returns the message ID that send assigned.
	 */
	public String sendTextMessageForReply(TextMessage textMessage, long timeToLive, int attempts, long waitBetweenAttempts) throws JMSException
	{
		if (connInfo != null)
			connInfo.accessed();
		try
		{
			// A new sender is created on every call and kept in queueSender only so closeSender
			// can reach it after a failure.
			queueSender = queueSession.createSender(writeQueue);
			textMessage.setJMSReplyTo(readQueue);

			// JMS send overwrites the message's priority and delivery mode with the sender's
			// values, so they are copied from the message first to keep what createTextMessage or
			// the caller set.
			queueSender.setPriority(textMessage.getJMSPriority());
			queueSender.setDeliveryMode(textMessage.getJMSDeliveryMode());
			queueSender.setTimeToLive(timeToLive);

			queueSender.send(textMessage);
			queueSender.close();
			// The message ID is read after send, because send is what assigns it.
			return textMessage.getJMSMessageID();
		}
		//I am catching the potential MQException here so that I can catch problems of the nature (MQCC=2 MQRC=2053)... ie resource is full.
		catch (JMSException e)
		{
			// The sender may already exist when the failure occurs, so it is closed before a retry
			// creates another.
			closeSender();
			// Retries only while attempts remain and the linked cause is an MQException with
			// reason code 2053; e.g. attempts 3 with reason 2053 logs "up to 2 more times", waits,
			// and recurses with attempts 2, while any other cause is wrapped and thrown.
			if (attempts <= 1  ||  !(e.getLinkedException() instanceof MQException)  ||  ((MQException)(e.getLinkedException())).reasonCode != 2053)
			{
				//Pass it back as a regular old JMSException...
				Logging.put(fullDebugInfo(e), 5, getClass().getName());
				JMSException jmsE = new JMSException(buildMsg(e));
				jmsE.setLinkedException(e);
				throw jmsE;
			}
			else
			{
				Logging.put(fullDebugInfo(e, attempts - 1, waitBetweenAttempts), 2, getClass().getName());

				//Sleep (this thread) for the requested amount of time and then attempt the write again...
				sleep(waitBetweenAttempts);

				// Each retry is a recursive call, so the stack grows by one frame per remaining
				// attempt.
				return sendTextMessageForReply(textMessage, timeToLive, attempts - 1, waitBetweenAttempts);
			}
		}
	}

	public void sendTextMessage(TextMessage textMessage) throws JMSException
	{
		sendTextMessage(textMessage, MessagingInterface.NO_TIMEOUT);
	}

	public void sendTextMessage(TextMessage textMessage, int attempts, long waitBetweenAttempts) throws JMSException
	{
		sendTextMessage(textMessage, MessagingInterface.NO_TIMEOUT, attempts, waitBetweenAttempts);
	}

	public void sendTextMessage(TextMessage textMessage, long timeToLive) throws JMSException
	{
		sendTextMessage(textMessage, timeToLive, 1, 0L);
	}

	/**
	 * Same sender setup and retry rules as sendTextMessageForReply, but no reply-to queue is set
	 * and nothing is returned.
	 */
	public void sendTextMessage(TextMessage textMessage, long timeToLive, int attempts, long waitBetweenAttempts) throws JMSException
	{
		if (connInfo != null)
			connInfo.accessed();
		try
		{
			queueSender = queueSession.createSender(writeQueue);

			queueSender.setPriority(textMessage.getJMSPriority());
			queueSender.setDeliveryMode(textMessage.getJMSDeliveryMode());
			queueSender.setTimeToLive(timeToLive);

			queueSender.send(textMessage);
			queueSender.close();
		}
		//I am catching the potential MQException here so that I can catch problems of the nature (MQCC=2 MQRC=2053)... ie resource is full.
		catch (JMSException e)
		{
			closeSender();
			if (attempts <= 1  ||  !(e.getLinkedException() instanceof MQException)  ||  ((MQException)(e.getLinkedException())).reasonCode != 2053)
			{
				//Pass it back as a regular old JMSException...
				Logging.put(fullDebugInfo(e), 5, getClass().getName());
				JMSException jmsE = new JMSException(buildMsg(e));
				jmsE.setLinkedException(e);
				throw jmsE;
			}
			else
			{
				Logging.put(fullDebugInfo(e, attempts - 1, waitBetweenAttempts), 2, getClass().getName());

				//Sleep (this thread) for the requested amount of time and then attempt the write again...
				sleep(waitBetweenAttempts);

				// The recursive call sits inside the catch block, so a failure on its last attempt
				// propagates directly as that call's own wrapped exception.
				sendTextMessage(textMessage, timeToLive, attempts - 1, waitBetweenAttempts);
			}
		}
	}

	/**
	 * Receives the next message of any kind from the read queue; a null from receiveAndClose means
	 * the wait ran out and becomes MelvivexMessagingTimeoutException.
	 */
	public TextMessage retrieveTextMessage(long timeOut) throws JMSException, MelvivexMessagingTimeoutException
	{
		if (connInfo != null)
			connInfo.accessed();
		try
		{
			QueueReceiver queueReceiver = queueSession.createReceiver(readQueue);
			TextMessage receiveMessage = receiveAndClose(queueReceiver, timeOut);

			if (receiveMessage == null)
			{
				Logging.put(fullDebugInfo("Receiver timed out"), 3, getClass().getName());
				throw new MelvivexMessagingTimeoutException("Receiver timed out");
			}

			return receiveMessage;
		}
		catch (JMSException e)
		{
			Logging.put(fullDebugInfo(e), 5, getClass().getName());
			JMSException jmsE = new JMSException(buildMsg(e));
			jmsE.setLinkedException(e);
			throw jmsE;
		}
	}

	/**
	 * Like retrieveTextMessage, but the selector admits only messages whose JMSCorrelationID
	 * equals correlationID; e.g. O'Brien becomes JMSCorrelationID='O''Brien', and a null ID
	 * becomes the literal text null through String.valueOf.
	 */
	public TextMessage retrieveTextMessageReply(String correlationID, long timeOut) throws JMSException, MelvivexMessagingTimeoutException
	{
		if (connInfo != null)
			connInfo.accessed();
		try
		{
			//Quotes in the correlation ID are doubled so they stay inside the selector literal...
			QueueReceiver queueReceiver = queueSession.createReceiver(readQueue, "JMSCorrelationID='" + String.valueOf(correlationID).replaceAll("'", "''") + "'");
			TextMessage receiveMessage = receiveAndClose(queueReceiver, timeOut);

			if (receiveMessage == null)
			{
				Logging.put(fullDebugInfo("Receiver timed out"), 2, getClass().getName());
				throw new MelvivexMessagingTimeoutException("Receiver timed out");
			}
			return receiveMessage;
		}
		catch (JMSException e)
		{
			Logging.put(fullDebugInfo(e), 5, getClass().getName());
			JMSException jmsE = new JMSException(buildMsg(e));
			jmsE.setLinkedException(e);
			throw jmsE;
		}
	}

	/**
	 * Builds a message on this session with persistent delivery and priority 5; because the send
	 * methods copy both onto the sender, changing them on the message before sending still takes
	 * effect.
	 */
	public TextMessage createTextMessage(String message) throws JMSException
	{
		if (connInfo != null)
			connInfo.accessed();
		try
		{
			TextMessage tm = queueSession.createTextMessage();
			tm.setText(message);
			tm.setJMSDeliveryMode(DeliveryMode.PERSISTENT);
			tm.setJMSPriority(5);
			return tm;
		}
		catch (JMSException e)
		{
			Logging.put(fullDebugInfo(e), 5, getClass().getName());
			JMSException jmsE = new JMSException(buildMsg(e));
			jmsE.setLinkedException(e);
			throw jmsE;
		}
	}

	/**
	 * Releases ConnectionInfo, then the session, then the connection, nulling each so a later
	 * call, such as the one from finalize, skips what is already closed.
	 */
	public void close() throws JMSException
	{
		try
		{
			//Remove this instance from its ConnectionInfo...
			if (connInfo != null)
			{
				connInfo.remove();
				connInfo = null;
			}

			if (queueSession != null)
			{
				queueSession.close();
				queueSession = null;
			}

			if (queueConnection != null)
			{
				queueConnection.close();
				queueConnection = null;
			}
		}
		catch (JMSException e)
		{
			Logging.put(fullDebugInfo(e), 5, getClass().getName());
			JMSException jmsE = new JMSException(buildMsg(e));
			jmsE.setLinkedException(e);
			throw jmsE;
		}
	}

	/**
	 * Bindings transport ignores host and channel; client transport uses the channel and the host,
	 * taking a port from a trailing parenthesised part. The connection is started before the
	 * session is created, since receive only gets messages on a started connection.
	 */
	private void initConnection(String aQueueManager, String aHostName, String aChannel, boolean transacted) throws JMSException
	{
		try
		{
			MQQueueConnectionFactory connectionFactory = new MQQueueConnectionFactory();
			if (CONNECTION_TYPE.equalsIgnoreCase(BINDING_CONNECTION))
			{
				//Bindings transport...
				connectionFactory.setTransportType(0);
			}
			else
			{
				//Must be a client connection then...
				connectionFactory.setTransportType(1);
				connectionFactory.setChannel(aChannel);

				//Check to see if it is a host name or an IP address with a port number...
				if (aHostName.endsWith(")"))
				{
					//Yes, it ends in a parentheses... add the value there to the port number...
					try
					{
						// For example "mqhost(1414)" parses to host "mqhost" and port 1414;
						// without a trailing parenthesis the host is used as given with the
						// factory's default port.
						MessageFormat mf = new MessageFormat("{0}({1})");
						Object[] o = mf.parse(aHostName);
						String host = (String)(o[0]);
						String port = (String)(o[1]);
						connectionFactory.setHostName(host);
						connectionFactory.setPort(Integer.parseInt(port));
					}
					catch (ParseException e)
					{
						//It caught me on something... just treat it like it did not have a port specified...
						connectionFactory.setHostName(aHostName);
					}
				}
				else
				{
					//Just an IP address... use the default port...
					connectionFactory.setHostName(aHostName);
				}
			}

			//In either case...
			connectionFactory.setQueueManager(aQueueManager);

			queueConnection = connectionFactory.createQueueConnection();

			queueConnection.start();
			queueSession = queueConnection.createQueueSession(transacted, Session.AUTO_ACKNOWLEDGE);
		}
		catch (JMSException e)
		{
			//A connection started without its session is closed again...
			if (queueConnection != null && queueSession == null)
			{
				queueConnection.close();
				queueConnection = null;
			}
			Logging.put(fullDebugInfo(e), 5, getClass().getName());
			JMSException jmsE = new JMSException(buildMsg(e));
			jmsE.setLinkedException(e);
			throw jmsE;
		}
	}

	private void initWriteQueue(String aWriteQueueManager, String aWriteQueue) throws JMSException
	{
		try
		{
			writeQueue = queueSession.createQueue("queue://" + aWriteQueueManager + "/" + aWriteQueue + "?peristence=2&targetClient=1&CCSID=0");
		}
		catch (JMSException e)
		{
			Logging.put(fullDebugInfo(e), 5, getClass().getName());
			JMSException jmsE = new JMSException(buildMsg(e));
			jmsE.setLinkedException(e);
			throw jmsE;
		}
	}

	private void initReadQueue(String aReadQueueManager, String aReadQueue) throws JMSException
	{
		try
		{
			readQueue = queueSession.createQueue("queue://" + aReadQueueManager + "/" + aReadQueue);
		}
		catch (JMSException e)
		{
			Logging.put(fullDebugInfo(e), 5, getClass().getName());
			JMSException jmsE = new JMSException(buildMsg(e));
			jmsE.setLinkedException(e);
			throw jmsE;
		}
	}

	/**
	 * Appends the configured connection names between two asterisk lines after the message.
	 */
	String fullDebugInfo(String msg)
	{
		StringBuffer sb = new StringBuffer(msg);
		sb.append(asterisks);
		sb.append(debugInfo());
		sb.append(asterisks);
		return sb.toString();
	}

	/**
	 * Puts the completion and reason codes, or the linked exception's message, before the
	 * connection names.
	 */
	String fullDebugInfo(JMSException jmsException)
	{
		StringBuffer sb = new StringBuffer(jmsException.getMessage());
		sb.append(asterisks);
		sb.append(lookupCodes(jmsException.getLinkedException()));
		sb.append(debugInfo());
		sb.append(asterisks);
		return sb.toString();
	}

	String fullDebugInfo(JMSException jmsException, int retriesLeft, long delay)
	{
		StringBuffer sb = new StringBuffer(fullDebugInfo(jmsException));
		sb.append(lineBreak);
		sb.append("I will retry up to ");
		sb.append(retriesLeft);
		sb.append(" more times after ");
		sb.append(delay);
		sb.append(" milliseconds.");
		return sb.toString();
	}

	/**
	 * Prints only fields whose reference is no longer the shared defaultValue object; the
	 * access-type block also prints QManager and Q, since the single-queue constructors set all
	 * three together.
	 */
	String debugInfo()
	{
		StringBuffer sb = new StringBuffer("");
		if (generalQManager != defaultValue)
		{
			sb.append(lineBreak);
			sb.append("General Queue Manager: ");
			sb.append(generalQManager);
		}
		if (hostName != defaultValue)
		{
			sb.append(lineBreak);
			sb.append("            Host Name: ");
			sb.append(hostName);
		}
		if (channel != defaultValue)
		{
			sb.append(lineBreak);
			sb.append("              Channel: ");
			sb.append(channel);
		}
		if (readQManager != defaultValue)
		{
			sb.append(lineBreak);
			sb.append("   Read Queue Manager: ");
			sb.append(readQManager);
		}
		if (readQ != defaultValue)
		{
			sb.append(lineBreak);
			sb.append("           Read Queue: ");
			sb.append(readQ);
		}
		if (writeQManager != defaultValue)
		{
			sb.append(lineBreak);
			sb.append("  Write Queue Manager: ");
			sb.append(writeQManager);
		}
		if (writeQ != defaultValue)
		{
			sb.append(lineBreak);
			sb.append("          Write Queue: ");
			sb.append(writeQ);
		}
		if (accessType != defaultValue)
		{
			sb.append(lineBreak);
			sb.append("        Queue Manager: ");
			sb.append(QManager);
			sb.append(lineBreak);
			sb.append("                Queue: ");
			sb.append(Q);
			sb.append(lineBreak);
			sb.append("          Access Type: ");
			sb.append(accessType);
		}
		return sb.toString();
	}

	/**
	 * Reloads the properties file on each call and reads descriptions under keys such as MQCC_2
	 * for completion code 2 or MQRC_2053 for reason code 2053, showing "*** Unknown ***" for
	 * missing keys and bare numbers when the file cannot be read; a non-MQ cause yields its
	 * message, and null yields an empty string.
	 */
	String lookupCodes(Exception linkedException)
	{
		String returnValue = "";

		if (linkedException != null)
		{
			if (linkedException instanceof MQException)
			{
				MQException mqException = (MQException)linkedException;
				int cc = mqException.completionCode;
				int rc = mqException.reasonCode;
				StringBuffer sb = new StringBuffer();
				try
				{
					MelvivexProperties kp = new MelvivexProperties(propFile, applID);
					sb.append(lineBreak);
					sb.append("      Completion Code: ");
					sb.append(cc);
					sb.append(" - ");
					sb.append(kp.getProperty("MQCC_" + Integer.toString(cc), "*** Unknown ***"));
					sb.append(lineBreak);
					sb.append("          Reason Code: ");
					sb.append(rc);
					sb.append(" - ");
					sb.append(kp.getProperty("MQRC_" + Integer.toString(rc), "*** Unknown ***"));
					returnValue = sb.toString();
				}
				catch (IOException e)
				{
					sb.append(lineBreak);
					sb.append("      Completion Code: ");
					sb.append(cc);
					sb.append(lineBreak);
					sb.append("          Reason Code: ");
					sb.append(rc);
					returnValue = sb.toString();
				}
			}
			else
			{
				returnValue = linkedException.getMessage();
			}
		}
		return returnValue;
	}

	/**
	 * One-line form used as the text of rethrown exceptions, e.g. "text CC=2(description)
	 * RC=2053(description)"; a non-MQ cause adds its message in parentheses.
	 */
	String buildMsg(JMSException jmsException)
	{
		StringBuffer sb = new StringBuffer(jmsException.getMessage());
		Exception e = jmsException.getLinkedException();
		if (e != null)
		{
			if (e instanceof MQException)
			{
				MQException mqException = (MQException)e;
				int cc = mqException.completionCode;
				int rc = mqException.reasonCode;
				try
				{
					MelvivexProperties kp = new MelvivexProperties(propFile, applID);
					sb.append(" CC=");
					sb.append(cc);
					sb.append("(");
					sb.append(kp.getProperty("MQCC_" + Integer.toString(cc), "*** Unknown ***"));
					sb.append(") RC=");
					sb.append(rc);
					sb.append("(");
					sb.append(kp.getProperty("MQRC_" + Integer.toString(rc), "*** Unknown ***"));
					sb.append(")");
				}
				catch (IOException ioe)
				{
					sb.append(" CC=");
					sb.append(cc);
					sb.append(" RC=");
					sb.append(rc);
				}
			}
			else
			{
				sb.append(" (");
				sb.append(e.getMessage());
				sb.append(")");
			}
		}
		return sb.toString();
	}

	/**
	 * Removes ConnectionInfo with the reason "Garbage Collection" first, so close finds connInfo
	 * null and does not remove it again.
	 */
	protected void finalize() throws Throwable
	{
		if (connInfo != null)
		{
			connInfo.remove("Garbage Collection");
			connInfo = null;
		}
		close();
	}

	//Receives once with the given receiver, then closes it on every path...
	private static TextMessage receiveAndClose(QueueReceiver queueReceiver, long timeOut) throws JMSException
	{
		try
		{
			// NO_TIMEOUT is 0, and receive() blocks until a message arrives, while
			// receive(timeOut) returns null once the time runs out.
			if (timeOut == MessagingInterface.NO_TIMEOUT)
			{
				return (TextMessage)(queueReceiver.receive());
			}
			else
			{
				return (TextMessage)(queueReceiver.receive(timeOut));
			}
		}
		finally
		{
			// Each call creates its own receiver, so closing it in finally frees it on timeout and
			// failure as well.
			queueReceiver.close();
		}
	}

	//Waits on this object's monitor for the given time (releasing that monitor while waiting)...
	private synchronized void sleep(long milliseconds)
	{
		try
		{
			// Zero or negative waits are skipped, because wait(0) would block until notified
			// instead of returning at once.
			if (milliseconds > 0)
				wait(milliseconds);
		}
		catch (InterruptedException ie)
		{
			//Do not care if another process interrupts my wait...
		}
	}

	/**
	 * Close failures are ignored so that the send failure is the one reported or retried.
	 */
	private void closeSender()
	{
		try
		{
			if (queueSender != null)
				queueSender.close();
		}
		catch (JMSException ce)
		{
		}
	}

	/**
	 * Properties file and application ID read by loadProperties, lookupCodes and buildMsg.
	 */
	private static String propFile = "messaging.properties";
	private static ApplicationID applID = new ApplicationID("IS", "CO");

	/**
	 * Static, so all instances share the most recently loaded connection type and trace setting,
	 * which each constructor reloads.
	 */
	private static String CONNECTION_TYPE;
	private static String CLIENT_CONNECTION = "client";
	private static String BINDING_CONNECTION = "binding";
	/**
	 * Holds LOG, WEB or OFF once setTraceInfo has run.
	 */
	static String TRACE_INFORMATION;

	/**
	 * Any failure, including the invalid-type exception thrown inside, is rethrown as a
	 * RuntimeException naming the file and application ID, so the constructor stops before opening
	 * a connection.
	 */
	private void loadProperties()
	{
		try
		{
			MelvivexProperties kp = new MelvivexProperties(propFile, applID);

			String oldConnectionType = CONNECTION_TYPE;
			// A missing CONNECTION_TYPE means client; only client or binding, case ignored, is
			// accepted.
			CONNECTION_TYPE = kp.getProperty("CONNECTION_TYPE", CLIENT_CONNECTION);
			if (!CONNECTION_TYPE.equalsIgnoreCase(BINDING_CONNECTION)  &&  !CONNECTION_TYPE.equalsIgnoreCase(CLIENT_CONNECTION))
			{
				throw new RuntimeException("Invalid JMS CONNECTION_TYPE \"" + CONNECTION_TYPE + "\" specified in " + propFile);
			}

			//This code sets the value based on the properties passed in, and continues to set the value of TRACE_INFORMATION based on this.
			setTraceInfo(kp.getProperty("TRACE_INFORMATION", "OFF"));
		}
		catch (Exception e)
		{
			throw new RuntimeException("Unable to access " + propFile + " (" + applID.getFullID() + ") - " + e.getMessage());
		}
	}

	/**
	 * Any value other than LOG or WEB, case ignored, maps to OFF, so TRACE_INFORMATION only ever
	 * holds one of the three.
	 */
	public static void setTraceInfo(String traceInfoSwitch)
	{
		String oldTraceInfo = TRACE_INFORMATION;

		String msg;
		if (traceInfoSwitch.equalsIgnoreCase("LOG"))
		{
			TRACE_INFORMATION = "LOG";
			msg = "JMS Trace Information will be logged...";
		}
		else if (traceInfoSwitch.equalsIgnoreCase("WEB"))
		{
			TRACE_INFORMATION = "WEB";
			msg = "JMS Trace Information will be available through a browser...";
		}
		else
		{
			TRACE_INFORMATION = "OFF";
			msg = "JMS Trace Information will not be logged...";
		}
	}

	public static String getTraceInfo()
	{
		return TRACE_INFORMATION;
	}

	/**
	 * Each debug line starts on a new line indented by two tabs.
	 */
	String lineBreak = System.getProperty("line.separator") + "\t\t";
	String asterisks = lineBreak + "*************************************************";

	/**
	 * Shared sentinel that debugInfo compares against by reference.
	 */
	static String defaultValue = "Not Specified";

	String generalQManager = defaultValue;
	String hostName = defaultValue;
	String channel = defaultValue;
	String readQManager = defaultValue;
	String readQ = defaultValue;
	String writeQManager = defaultValue;
	String writeQ = defaultValue;

	String QManager = defaultValue;
	String Q = defaultValue;
	String accessType = defaultValue;

	/**
	 * The connection and session are set by initConnection and cleared by close; the queues are
	 * resolved once during construction.
	 */
	QueueConnection queueConnection = null;
	QueueSession queueSession = null;
	Queue readQueue = null;
	Queue writeQueue = null;
	QueueSender queueSender = null;
	/**
	 * Null while tracing is OFF and after close or finalize.
	 */
	ConnectionInfo connInfo;

}
