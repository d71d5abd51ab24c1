/*
 * Stand-in for the mainframe and its IBM MQ queue manager, which can't be had here: one program
 * that starts an ActiveMQ 5 JMS broker on this machine (the com.ibm.mq.jms stand-in connects to
 * it) and answers the mainframe programs the library calls: DPKUT500 (Dpkut500Routine) on the
 * write queue of is/co/calendar.properties, SEKCS301 (Sekcs301Routine) on the write queue of
 * is/co/security.properties, each replying on JMSReplyTo with JMSCorrelationID set to the
 * request's JMSMessageID, and sekcs300 over HTTP (Sekcs300Server).
 *
 * java mainframe.MainframeStandIn, with the system properties mainframe.brokerPort (1414),
 * mainframe.httpPort (8300) and mainframe.users (stubs/mainframe/racf-users.properties).
 */
package mainframe;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.QueueConnection;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.broker.BrokerService;

import com.ibm.mq.jms.JMSC;
import com.ibm.mq.jms.MQQueueConnectionFactory;
import com.melvivex.is.util.ApplicationID;
import com.melvivex.is.util.MelvivexProperties;

public final class MainframeStandIn {
	private final BrokerService broker;
	private final QueueConnection connection;
	private final Sekcs300Server sekcs300;

	private MainframeStandIn(int aBrokerPort, int anHttpPort, String aUsersFile) throws Exception {
		final RacfUsers users = new RacfUsers(aUsersFile);
		broker = new BrokerService();
		broker.setBrokerName("mainframe");
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.setUseShutdownHook(false);
		broker.addConnector("tcp://127.0.0.1:" + aBrokerPort);
		broker.start();
		broker.waitUntilStarted();

		MQQueueConnectionFactory factory = new MQQueueConnectionFactory();
		factory.setTransportType(JMSC.MQJMS_TP_CLIENT_MQ_TCPIP);
		factory.setHostName("localhost");
		factory.setPort(aBrokerPort);
		connection = factory.createQueueConnection();
		answer("calendar.properties", new Program() {
			public String answer(String aRequest) {
				return Dpkut500Routine.answer(aRequest);
			}
		});
		answer("security.properties", new Program() {
			public String answer(String aRequest) {
				return Sekcs301Routine.answer(aRequest, users);
			}
		});
		connection.start();
		sekcs300 = new Sekcs300Server(anHttpPort, users);
	}

	/** A mainframe program: one request text in, one reply text out. */
	interface Program {
		String answer(String aRequest);
	}

	/** Answers the requests put on the write queue that a settings file of the library names. */
	private void answer(String aSettingsFile, final Program aProgram) throws Exception {
		MelvivexProperties settings = new MelvivexProperties(aSettingsFile, new ApplicationID("IS", "CO"));
		final Session session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
		final MessageProducer replies = session.createProducer(null);
		String queue = "queue://" + settings.getProperty("WRITE_QUEUE_MANAGER") + "/" + settings.getProperty("WRITE_QUEUE");
		session.createConsumer(session.createQueue(queue)).setMessageListener(new MessageListener() {
			public void onMessage(Message aRequest) {
				try {
					TextMessage reply = session.createTextMessage(aProgram.answer(((TextMessage) aRequest).getText()));
					reply.setJMSCorrelationID(aRequest.getJMSMessageID());
					replies.send(aRequest.getJMSReplyTo(), reply);
				} catch (JMSException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/** Starts the broker and the programs with the ports and users file the system properties name. */
	public static MainframeStandIn start() throws Exception {
		return new MainframeStandIn(Integer.getInteger("mainframe.brokerPort", 1414).intValue(),
				Integer.getInteger("mainframe.httpPort", 8300).intValue(),
				System.getProperty("mainframe.users", "stubs/mainframe/racf-users.properties"));
	}

	public void stop() throws Exception {
		sekcs300.stop();
		connection.close();
		broker.stop();
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Mainframe stand-in: broker on port " + Integer.getInteger("mainframe.brokerPort", 1414)
				+ ", sekcs300 on port " + Integer.getInteger("mainframe.httpPort", 8300) + ". Stop it with Ctrl-C.");
	}
}
