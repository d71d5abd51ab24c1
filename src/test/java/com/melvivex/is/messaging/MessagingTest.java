/*
 * Exercises point-to-point text messaging between two queue managers that StandIns.startMainframe
 * brings up once before any test runs. Each test builds endpoints whose input and output queues
 * mirror each other, sends text, and reads it back on the other side. The tests check plain
 * delivery, reply selection by correlation id, that a transacted sender's messages stay hidden
 * until commit, and the same flows through remote beans made by client factories. Each test closes
 * or removes its endpoints at the end, and a short timed read proves a queue has been drained.
 */
package com.melvivex.is.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import javax.jms.TextMessage;

import org.junit.BeforeClass;
import org.junit.Test;

import com.melvivex.is.StandIns;
import com.melvivex.is.messaging.ejb.EJBMessaging;
import com.melvivex.is.messaging.ejb.EJBTransactionMessaging;
import com.melvivex.is.messaging.ejb.client.ClientMessagingFactory;
import com.melvivex.is.messaging.ejb.client.ClientTransactionMessagingFactory;

/** The old tree's messaging over the MQ stand-in. */
public class MessagingTest {
	static final String HOST = "localhost(1414)";
	static final String CHANNEL = "SYSTEM.DEF.SVRCONN";

	/**
	 * This runs once for the class, before any endpoint is constructed, so every queue named below
	 * already exists when a test connects.
	 */
	@BeforeClass
	public static void startMainframe() throws Exception {
		StandIns.startMainframe();
	}

	/**
	 * This passes only when the read throws MelvivexMessagingTimeoutException within its 300 ms
	 * wait. A returned message fails the test, and any other exception propagates to the caller.
	 */
	private static void assertTimesOut(MessagingInterface aReader) throws Exception {
		try {
			aReader.retrieveTextMessage(300);
			fail("nothing should be waiting");
		} catch (MelvivexMessagingTimeoutException expected) {
		}
	}

	@Test
	public void sendsOneWayAndRepliesByCorrelationId() throws Exception {
		// The two endpoints name the same queues in mirrored order, so whatever the client sends
		// is what the server retrieves, and the reverse.
		MessagingImplementation client = new MessagingImplementation("QM_A", HOST, CHANNEL, "QM_A", "OLD.REPLY", "QM_B", "OLD.REQUEST");
		MessagingImplementation server = new MessagingImplementation("QM_B", HOST, CHANNEL, "QM_B", "OLD.REQUEST", "QM_A", "OLD.REPLY");
		client.sendTextMessage(client.createTextMessage("one way"));
		assertEquals("one way", server.retrieveTextMessage(5000).getText());
		String id = client.sendTextMessageForReply(client.createTextMessage("ping"));
		TextMessage request = server.retrieveTextMessage(5000);
		server.sendTextMessage(server.createTextMessage("unrelated"));
		TextMessage reply = server.createTextMessage("pong");
		reply.setJMSCorrelationID(request.getJMSMessageID());
		server.sendTextMessage(reply);
		assertEquals("pong", client.retrieveTextMessageReply(id, 5000).getText());
		assertEquals("unrelated", client.retrieveTextMessage(5000).getText());
		// Both messages have now been consumed, so the client's queue must be empty.
		assertTimesOut(client);
		client.close();
		server.close();
	}

	@Test
	public void theTransactedCopyCommitsAndRollsBack() throws Exception {
		// The transacted writer sends to OLD.TX on QM_B, which the plain reader consumes.
		TransactionMessagingImplementation writer = new TransactionMessagingImplementation("QM_A", HOST, CHANNEL, "QM_B", "OLD.TX", "WRITE");
		MessagingImplementation reader = new MessagingImplementation("QM_B", HOST, CHANNEL, "QM_B", "OLD.TX", "READ");
		writer.sendTextMessage(writer.createTextMessage("dropped"));
		writer.rollback();
		writer.sendTextMessage(writer.createTextMessage("kept"));
		// "kept" has been sent but not committed, so the reader must see nothing yet.
		assertTimesOut(reader);
		writer.commit();
		// The first message to arrive is "kept", which shows the rolled-back "dropped" was never
		// delivered.
		assertEquals("kept", reader.retrieveTextMessage(5000).getText());
		writer.close();
		reader.close();
	}

	@Test
	public void theMessagingBeansExchangeAMessage() throws Exception {
		// These are the same send and receive operations, made through remote bean interfaces that
		// a client factory creates from a naming address.
		EJBMessaging sender = new ClientMessagingFactory("localhost:7001").create("QM_A", HOST, CHANNEL, "QM_B", "OLD.EJB", "WRITE");
		EJBMessaging receiver = new ClientMessagingFactory("localhost:7001").create("QM_B", HOST, CHANNEL, "QM_B", "OLD.EJB", "READ");
		sender.sendTextMessage(sender.createTextMessage("through the bean"));
		assertEquals("through the bean", receiver.retrieveTextMessage(5000).getText());

		// The transactional bean's output queue is OLD.EJB, the queue the receiver bean reads.
		EJBTransactionMessaging tx = new ClientTransactionMessagingFactory("localhost:7001")
				.createTransactionMessagingEJB("QM_A", HOST, CHANNEL, "QM_A", "OLD.EJB.IN", "QM_B", "OLD.EJB");
		tx.sendTextMessage(tx.createTextMessage("rolled back"));
		tx.rollback();
		tx.sendTextMessage(tx.createTextMessage("committed"));
		tx.commit();
		assertEquals("committed", receiver.retrieveTextMessage(5000).getText());
		// The rolled-back message must not follow the committed one.
		try {
			receiver.retrieveTextMessage(300);
			fail("nothing should be waiting");
		} catch (MelvivexMessagingTimeoutException expected) {
		}
		sender.remove();
		receiver.remove();
		tx.remove();
	}
}
