package com.melvivex.is.co.messaging.ejb.client;

import com.melvivex.is.co.messaging.ejb.EJBMessaging;
import com.melvivex.is.co.messaging.ejb.EJBMessagingHome;

import java.rmi.RemoteException;
import java.util.Properties;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Factory class which should be used to obtain remote instances
 * of the <code>EJBMessaging</code> interface.  This factory
 * retrieves the home interface from a JNDI lookup and allows
 * the user to specify the URL and port at runtime.
 */

public class ClientMessagingFactory {
	EJBMessagingHome ejbMessagingHome;

	/**
 	 * Creates a <code>ClientMessagingFactory</code> with
 	 * the specified JNDI host url.
 	 *
 	 * @param pProviderURL Port that the EJB server is
 	 *				listening on. (ex. localhost:7700)
 	 * @exception javax.naming.NamingException if unable to contact EJB Server.
	 */
	public ClientMessagingFactory(String pProviderURL) throws NamingException, CreateException {
		// env is the JVM-wide system properties object, not a copy, so the two entries put below
		// stay set for the whole process after this constructor returns. Each newly constructed
		// factory overwrites them.
		Properties env = System.getProperties();
		env.put(InitialContext.INITIAL_CONTEXT_FACTORY,
				"weblogic.jndi.WLInitialContextFactory");

		String url = "t3://" + pProviderURL;
		env.put(InitialContext.PROVIDER_URL, url);

		Context ctx = new InitialContext(env);
		try {
			// The home is looked up under its fully qualified interface name, so the server must bind
			// it under exactly that name.
			Object obj = ctx.lookup(EJBMessagingHome.class.getName());

			// A remote stub must be narrowed rather than cast directly to the home interface type.
			ejbMessagingHome = (EJBMessagingHome)
							   PortableRemoteObject.narrow(obj, EJBMessagingHome.class);
		} finally {
			ctx.close();
		}
	}

	/**
	 * This method simplifies message sending/receiving by wrapping reading and
	 * writing functionality into a single EJBMessaging instance.  
	 * 
	 * @return EJBMessaging Remote Instance.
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
	public EJBMessaging createMessagingEJB(String pGeneralQueueManager, String pHostName, String pChannel,
								 String pReadQManager, String pReadQ,
								 String pWriteQManager, String pWriteQ) 
								 throws CreateException, RemoteException {
		 // Each call creates a new remote bean with both a read and a write queue. The arguments
		 // are passed through in declared order.
		 return ejbMessagingHome.create(pGeneralQueueManager,
		 								pHostName,
		 								pChannel,
		 								pReadQManager,
		 								pReadQ,
		 								pWriteQManager,
		 								pWriteQ);
	}
	
	/**
	 * Creates an EJBMessaging instance for a single queue with the given access type.
	 * 
	 * @return EJBMessaging Remote Instance.
	 * @exception javax.ejb.CreateException If the EJB could not be created.
	 * @exception java.rmi.RemoteException If the EJB could not be created.
	 * @param pGeneralQueueManager Queue Manager name required to create the queue.
	 * @param pHostName Host machine for client connections.
	 * @param pChannel Server connection channel for client.
	 * @param pQueueManager Queue Manager name for the queue.
	 * @param pQueue Name of the queue.
	 * @param pAccessType Access type for the queue.
	 */
	public EJBMessaging create(String pGeneralQueueManager, String pHostName, String pChannel,
								 String pQueueManager, String pQueue,
								 String pAccessType) 
								 throws CreateException, RemoteException {
		 // This is the six-argument create on the home, for a single queue plus access type.
		 return ejbMessagingHome.create(pGeneralQueueManager,
		 								pHostName,
		 								pChannel,
		 								pQueueManager,
		 								pQueue,
		 								pAccessType);
	}
}
