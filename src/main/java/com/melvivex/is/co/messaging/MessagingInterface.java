/*
 * Declares message creation, sending, receiving and closing for a queue-based messaging
 * connection; the send overloads differ by optional time-to-live and by retry count with a delay,
 * and the reply-sending forms return an ID for pairing with retrieveTextMessageReply.
 */
package com.melvivex.is.co.messaging;

import javax.jms.JMSException;
import javax.jms.TextMessage;

public interface MessagingInterface
{
	//Zero means no timeout...
	final long NO_TIMEOUT = 0L;

	/**
	 * In MessagingImplementation, overloads without timeToLive use NO_TIMEOUT, and those without
	 * attempts make one attempt.
	 */
	public String sendTextMessageForReply(TextMessage textMessage) throws JMSException;
	public String sendTextMessageForReply(TextMessage textMessage, int attempts, long waitBetweenAttempts) throws JMSException;
	public String sendTextMessageForReply(TextMessage textMessage, long timeToLive) throws JMSException;
	public String sendTextMessageForReply(TextMessage textMessage, long timeToLive, int attempts, long waitBetweenAttempts) throws JMSException;

	public void sendTextMessage(TextMessage textMessage) throws JMSException;
	public void sendTextMessage(TextMessage textMessage, int attempts, long waitBetweenAttempts) throws JMSException;
	public void sendTextMessage(TextMessage textMessage, long timeToLive) throws JMSException;
	public void sendTextMessage(TextMessage textMessage, long timeToLive, int attempts, long waitBetweenAttempts) throws JMSException;

	/**
	 * A timeOut of NO_TIMEOUT waits indefinitely in MessagingImplementation; an expired wait
	 * raises MelvivexMessagingTimeoutException.
	 */
	public TextMessage retrieveTextMessage(long timeOut) throws JMSException, MelvivexMessagingTimeoutException;
	public TextMessage retrieveTextMessageReply(String correlationID, long timeOut) throws JMSException, MelvivexMessagingTimeoutException;

	public TextMessage createTextMessage(String messageText) throws JMSException;
	public void close() throws JMSException;
}
