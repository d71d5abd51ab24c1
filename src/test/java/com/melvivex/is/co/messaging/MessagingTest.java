/*
 * Exercises co messaging against the JMS broker of the mainframe started by StandIns. Plain and
 * transacted endpoints are paired so one side's sends reach the other's reads, with timeouts as
 * the check that nothing is waiting. Then the same exchange goes through the messaging beans.
 * Last, MQQueueMappingStartup binds factories and queues in JNDI, and a request on the bound
 * request queue is answered on the bound reply queue.
 */
package com.melvivex.is.co.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Hashtable;

import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import com.melvivex.is.StandIns;
import com.melvivex.is.co.messaging.ejb.EJBMessaging;
import com.melvivex.is.co.messaging.ejb.EJBTransactionMessaging;
import com.melvivex.is.co.messaging.ejb.client.ClientMessagingFactory;
import com.melvivex.is.co.messaging.ejb.client.ClientTransactionMessagingFactory;
import com.melvivex.is.co.messaging.weblogic.MQQueueMappingStartup;

/** co/messaging over the MQ stand-in: the JMS broker of the mainframe stand-in. */
public class MessagingTest {
	/**
	 * Host with the port in parentheses.
	 */
	static final String HOST = "localhost(1414)";
	static final String CHANNEL = "SYSTEM.DEF.SVRCONN";

	@BeforeClass
	public static void startMainframe() throws Exception {
		StandIns.startMainframe();
	}

	/**
	 * 300 ms with an empty queue must end in MelvivexMessagingTimeoutException.
	 */
	static void assertTimesOut(MessagingInterface aReader) throws Exception {
		try {
			aReader.retrieveTextMessage(300);
			fail("nothing should be waiting");
		} catch (MelvivexMessagingTimeoutException expected) {
		}
	}

	@Test
	public void sendsOneWayAndRepliesByCorrelationId() throws Exception {
		// The endpoints mirror each other: the client sends to CO.REQUEST on QM_B, which the
		// server reads, and the server's sends reach the client's CO.REPLY on QM_A.
		MessagingImplementation client = new MessagingImplementation("QM_A", HOST, CHANNEL, "QM_A", "CO.REPLY", "QM_B", "CO.REQUEST");
		MessagingImplementation server = new MessagingImplementation("QM_B", HOST, CHANNEL, "QM_B", "CO.REQUEST", "QM_A", "CO.REPLY");
		client.sendTextMessage(client.createTextMessage("one way"));
		assertEquals("one way", server.retrieveTextMessage(5000).getText());

		String id = client.sendTextMessageForReply(client.createTextMessage("ping"));
		TextMessage request = server.retrieveTextMessage(5000);
		assertEquals("ping", request.getText());
		// Sent before the reply, so retrieveTextMessageReply must skip it by correlation ID; it is
		// still waiting for the plain retrieve below.
		server.sendTextMessage(server.createTextMessage("unrelated"));
		TextMessage reply = server.createTextMessage("pong");
		// The id returned by sendTextMessageForReply is matched against this correlation ID.
		reply.setJMSCorrelationID(request.getJMSMessageID());
		server.sendTextMessage(reply);
		assertEquals("pong", client.retrieveTextMessageReply(id, 5000).getText());
		assertEquals("unrelated", client.retrieveTextMessage(5000).getText());
		assertTimesOut(client);
		client.close();
		server.close();
	}

	@Test
	public void theTransactedCopyCommitsAndRollsBack() throws Exception {
		TransactionMessagingImplementation writer = new TransactionMessagingImplementation("QM_A", HOST, CHANNEL, "QM_B", "CO.TX", "WRITE");
		MessagingImplementation reader = new MessagingImplementation("QM_B", HOST, CHANNEL, "QM_B", "CO.TX", "READ");
		writer.sendTextMessage(writer.createTextMessage("dropped"));
		// "dropped" is discarded, and "kept" stays invisible to the reader until the commit, hence
		// the timeout.
		writer.rollback();
		writer.sendTextMessage(writer.createTextMessage("kept"));
		assertTimesOut(reader);
		writer.commit();
		assertEquals("kept", reader.retrieveTextMessage(5000).getText());

		TransactionMessagingImplementation txReader = new TransactionMessagingImplementation("QM_B", HOST, CHANNEL, "QM_B", "CO.TX", "READ");
		writer.sendTextMessage(writer.createTextMessage("twice"));
		writer.commit();
		assertEquals("twice", txReader.retrieveTextMessage(5000).getText());
		// The rollback puts "twice" back, so it is read again; after the commit it is gone, and
		// the plain reader times out.
		txReader.rollback();
		assertEquals("twice", txReader.retrieveTextMessage(5000).getText());
		txReader.commit();
		assertTimesOut(reader);
		writer.close();
		reader.close();
		txReader.close();
	}

	@Test
	public void theMessagingBeansExchangeAMessage() throws Exception {
		EJBMessaging sender = new ClientMessagingFactory("localhost:7001").create("QM_A", HOST, CHANNEL, "QM_B", "CO.EJB", "WRITE");
		// The receiver reads CO.EJB, where both the plain sender and the transacted bean write.
		EJBMessaging receiver = new ClientMessagingFactory("localhost:7001").createMessagingEJB("QM_B", HOST, CHANNEL, "QM_B", "CO.EJB", "QM_B", "CO.EJB.OUT");
		sender.sendTextMessage(sender.createTextMessage("through the bean"));
		assertEquals("through the bean", receiver.retrieveTextMessage(5000).getText());

		ClientTransactionMessagingFactory transactions = new ClientTransactionMessagingFactory("localhost:7001");
		EJBTransactionMessaging tx = transactions.createTransactionMessagingEJB("QM_A", HOST, CHANNEL, "QM_A", "CO.EJB.IN", "QM_B", "CO.EJB");
		tx.sendTextMessage(tx.createTextMessage("rolled back"));
		tx.rollback();
		tx.sendTextMessage(tx.createTextMessage("committed"));
		tx.commit();
		assertEquals("committed", receiver.retrieveTextMessage(5000).getText());
		sender.remove();
		receiver.remove();
		tx.remove();
	}

	@Test
	public void mqQueueMappingStartupBindsFactoriesAndQueuesThatCarryMessages() throws Exception {
		// startup's return text reports success; the bindings are then looked up through
		// WebLogic's JNDI.
		assertEquals("Started and bound MQQueues and Factories successfully", new MQQueueMappingStartup().startup("mq", new Hashtable()));
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
		Context jndi = new InitialContext(env);
		QueueConnection connection = ((QueueConnectionFactory) jndi.lookup("jms.MainframeQueueFactory")).createQueueConnection();
		connection.start();
		QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
		// a DPKUT500 request on the bound request queue is answered on the bound reply queue
		String request = String.format("%8s %016d%14s%-10s%-10s%20s", "A0", Integer.valueOf(0), "", "CCYYMMDD", "20030704", "");
		TextMessage message = session.createTextMessage(request);
		javax.jms.Queue replyQueue = (javax.jms.Queue) jndi.lookup("jms.Dpkut500ReplyQueue");
		message.setJMSReplyTo(replyQueue);
		session.createSender((javax.jms.Queue) jndi.lookup("jms.Dpkut500RequestQueue")).send(message);
		// Only the reply whose correlation ID is the request's message ID is received; after 5
		// seconds receive returns null.
		TextMessage reply = (TextMessage) session.createReceiver(replyQueue, "JMSCorrelationID='" + message.getJMSMessageID() + "'").receive(5000);
		assertEquals(671, reply.getText().length());
		assertTrue(reply.getText().substring(197).startsWith("JULY"));
		connection.close();
	}
}
