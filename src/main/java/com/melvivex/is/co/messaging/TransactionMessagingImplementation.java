/*
 * Adds commit and rollback by building the base connection with a transacted session, so sends and
 * receives on it take effect only when committed.
 */
package com.melvivex.is.co.messaging;

import com.melvivex.is.co.util.Logging;

import javax.jms.JMSException;

public class TransactionMessagingImplementation extends MessagingImplementation implements TransactionMessagingInterface
{
	public TransactionMessagingImplementation (String aGeneralQueueManager, String aHostName, String aChannel, String aReadQueueManager, String aReadQueue, String aWriteQueueManager, String aWriteQueue) throws JMSException
	{
		super(aGeneralQueueManager, aHostName, aChannel, aReadQueueManager, aReadQueue, aWriteQueueManager, aWriteQueue, true);
	}

	public TransactionMessagingImplementation (String aGeneralQueueManager, String aHostName, String aChannel, String aQueueManager, String aQueue, String accessType) throws JMSException
	{
		super(aGeneralQueueManager, aHostName, aChannel, aQueueManager, aQueue, accessType, true);
	}

	/**
	 * Errors are logged with the connection details and rethrown unchanged rather than wrapped as
	 * in the base class.
	 */
	public void commit() throws JMSException
	{
		try
		{
			queueSession.commit();
		}
		catch (JMSException e)
		{
			Logging.put (fullDebugInfo(e), 5, getClass().getName());
			throw e;
		}
	}

	/**
	 * Discards uncommitted sends and makes uncommitted received messages available again.
	 */
	public void rollback() throws JMSException
	{
		try
		{
			queueSession.rollback();
		}
		catch (JMSException e)
		{
			Logging.put (fullDebugInfo(e), 5, getClass().getName());
			throw e;
		}
	}
}
