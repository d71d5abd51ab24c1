/*
 * Stand-in for IBM MQ's com.ibm.mq.jms.JMSC constants, which can't be had here: the transport
 * types that co/messaging/weblogic/MQQueueMappingStartup reads by field name from its XML.
 */
package com.ibm.mq.jms;

public interface JMSC {
	/** Bindings mode: the queue manager on this machine. */
	int MQJMS_TP_BINDINGS_MQ = 0;
	/** Client mode: the queue manager at a host and port. */
	int MQJMS_TP_CLIENT_MQ_TCPIP = 1;
}
