/*
 * Stand-in for IBM MQ's com.ibm.mq.jms.MQQueueConnectionFactory, which can't be had here: no queue
 * manager runs on this machine. It hands the work on to the ActiveMQ 5 JMS broker that the
 * mainframe stand-in (mainframe.MainframeStandIn) starts. In client mode it connects to the broker
 * at the host and port set (1414 unless set); in bindings mode to the one on this machine. The
 * queue manager and channel are kept for display only: a queue is named by its URI, such as
 * queue://QM/Q, and the options after a '?' are left out of the queue's name, so a queue reaches
 * the same queue written with or without them.
 */
package com.ibm.mq.jms;

import javax.jms.JMSException;
import javax.jms.QueueConnection;

import org.apache.activemq.ActiveMQConnectionFactory;

public class MQQueueConnectionFactory extends ActiveMQConnectionFactory {
	private int transportType = JMSC.MQJMS_TP_BINDINGS_MQ;
	private String queueManager = "";
	private String hostName = "localhost";
	private String channel = "";
	private int port = 1414;

	public MQQueueConnectionFactory() {
		super();
	}

	public void setTransportType(int aTransportType) throws JMSException {
		if (aTransportType != JMSC.MQJMS_TP_BINDINGS_MQ && aTransportType != JMSC.MQJMS_TP_CLIENT_MQ_TCPIP) {
			throw new JMSException("Unsupported transport type " + aTransportType);
		}
		transportType = aTransportType;
	}

	public void setQueueManager(String aQueueManager) throws JMSException {
		queueManager = aQueueManager;
	}

	public void setHostName(String aHostName) throws JMSException {
		hostName = aHostName;
	}

	public void setChannel(String aChannel) throws JMSException {
		channel = aChannel;
	}

	public void setPort(int aPort) throws JMSException {
		port = aPort;
	}

	public QueueConnection createQueueConnection() throws JMSException {
		setBrokerURL("tcp://" + (transportType == JMSC.MQJMS_TP_CLIENT_MQ_TCPIP ? hostName : "localhost") + ":" + port);
		return super.createQueueConnection();
	}

	public String toString() {
		return "MQQueueConnectionFactory[queueManager=" + queueManager + ", channel=" + channel + ", transport="
				+ transportType + ", host=" + hostName + ", port=" + port + "]";
	}
}
