package com.melvivex.is.co.messaging.ejb.client;

import com.melvivex.is.co.messaging.ejb.EJBTransactionMessaging;
import com.melvivex.is.co.messaging.ejb.EJBTransactionMessagingHome;

import java.rmi.RemoteException;
import java.util.Properties;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * This class is basically the same as {@link ClientMessagingFactory} except
 * that it obtains remote instances of the <code>EJBTransactionMessaging</code>
 * interface.
 *
 * @see ClientMessagingFactory
 */

public class ClientTransactionMessagingFactory {
	EJBTransactionMessagingHome ejbTransactionMessagingHome;

	/**
 	 * Creates a <code>ClientTransactionMessagingFactory</code> with
 	 * the specified JNDI host url.
 	 *
 	 * @param pProviderURL Port that the EJB server is
 	 *				listening on. (ex. localhost:7700)
 	 * @exception javax.naming.NamingException if unable to contact EJB Server.
	 */
	public ClientTransactionMessagingFactory(String pProviderURL) throws NamingException, CreateException {
		// This writes into the live system properties rather than a copy. The factory class and
		// provider URL set here remain for the whole JVM, and the last factory constructed
		// determines them.
		Properties env = System.getProperties();
		env.put(InitialContext.INITIAL_CONTEXT_FACTORY,
				"weblogic.jndi.WLInitialContextFactory");

		String url = "t3://" + pProviderURL;
		env.put(InitialContext.PROVIDER_URL, url);

		Context ctx = new InitialContext(env);
		// The JNDI name is the home interface's class name, so the server binding must use exactly
		// that string.
		Object obj;
		try {
			obj = ctx.lookup(EJBTransactionMessagingHome.class.getName());
		} finally {
			ctx.close();
		}

		// narrow is needed so the returned remote reference can be treated as the home interface.
		ejbTransactionMessagingHome = (EJBTransactionMessagingHome)
						   PortableRemoteObject.narrow(obj, EJBTransactionMessagingHome.class);
	}

	/**
	 * This method simplifies message sending/receiving by wrapping reading and
	 * writing functionality into a single EJBTransactionMessaging instance.  
	 * 
	 * @return EJBTransactionMessaging Remote Instance.
	 * @exception javax.ejb.CreateException If the EJB could not be created.
	 * @exception java.rmi.RemoteException If the EJB could not be created.
	 * @param pGeneralQueueManager Queue Manager name required to create read/write queues.
	 * @param pHostName Host machine for client connections.
	 * @param pChannel Server connection channel for client.
	 * @param pReadQManager Queue Manager name for read queue.
	 * @param pReadQ Name of queue for reading messages from external system.
	 * @param pWriteQManager Queue Manager name for write queue.
	 * @param pWriteQ Name of queue for writing messages to external system.
	 */
	public EJBTransactionMessaging createTransactionMessagingEJB(String pGeneralQueueManager, String pHostName, String pChannel,
								 String pReadQManager, String pReadQ,
								 String pWriteQManager, String pWriteQ) 
								 throws CreateException, RemoteException {
		 // A new remote transaction bean is created on every call. The caller owns it; the factory
		 // keeps no reference.
		 return ejbTransactionMessagingHome.create(pGeneralQueueManager,
		 								pHostName,
		 								pChannel,
		 								pReadQManager,
		 								pReadQ,
		 								pWriteQManager,
		 								pWriteQ);
	}
	
	/**
	 * Creates an EJBTransactionMessaging instance for a single queue with the given access type.
	 * 
	 * @return EJBTransactionMessaging Remote Instance.
	 * @exception javax.ejb.CreateException If the EJB could not be created.
	 * @exception java.rmi.RemoteException If the EJB could not be created.
	 * @param pGeneralQueueManager Queue Manager name required to create the queue.
	 * @param pHostName Host machine for client connections.
	 * @param pChannel Server connection channel for client.
	 * @param pQueueManager Queue Manager name for the queue.
	 * @param pQueue Name of the queue.
	 * @param pAccessType Access type for the queue.
	 */
	public EJBTransactionMessaging create(String pGeneralQueueManager, String pHostName, String pChannel,
								 String pQueueManager, String pQueue,
								 String pAccessType) 
								 throws CreateException, RemoteException {
		 // This uses the six-argument single-queue overload of the home's create.
		 return ejbTransactionMessagingHome.create(pGeneralQueueManager,
		 								pHostName,
		 								pChannel,
		 								pQueueManager,
		 								pQueue,
		 								pAccessType);
	}
}
