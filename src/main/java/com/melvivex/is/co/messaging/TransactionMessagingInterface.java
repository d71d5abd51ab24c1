/*
 * Extends the messaging operations with commit and rollback for transacted sessions.
 */
package com.melvivex.is.co.messaging;

import javax.jms.JMSException;

public interface TransactionMessagingInterface extends MessagingInterface
{
	public void commit() throws JMSException;
	public void rollback() throws JMSException;
}
