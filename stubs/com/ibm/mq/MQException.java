/*
 * Stand-in for IBM MQ's com.ibm.mq.MQException, which can't be had here (no queue manager runs on
 * this machine; the JMS broker of the MQ stand-in takes its place). The code reads the completion
 * and reason codes of an MQException linked to a JMSException.
 */
package com.ibm.mq;

public class MQException extends Exception {
	public int completionCode;
	public int reasonCode;

	public MQException(int aCompletionCode, int aReasonCode) {
		super("MQJE001: Completion Code " + aCompletionCode + ", Reason " + aReasonCode);
		completionCode = aCompletionCode;
		reasonCode = aReasonCode;
	}
}
