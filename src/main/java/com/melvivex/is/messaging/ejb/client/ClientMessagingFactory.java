package com.melvivex.is.messaging.ejb.client;

import com.melvivex.is.messaging.ejb.EJBMessaging;
import com.melvivex.is.messaging.ejb.EJBMessagingHome;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class ClientMessagingFactory {

    EJBMessagingHome ejbMessagingHome;

    public ClientMessagingFactory(String pProviderURL) throws javax.naming.NamingException, javax.ejb.CreateException {
        
        Context lContext = createContext(pProviderURL);
        try {
        // The home interface is bound under its fully qualified class name.
        String lJNDIName = (ejbMessagingHomeClass==null?(ejbMessagingHomeClass=classForName("com.melvivex.is.messaging.ejb.EJBMessagingHome")):ejbMessagingHomeClass).getName();
        Object lObject = lContext.lookup(lJNDIName);
        // Reuses the class cached in the static field by the previous line, so the class is looked
        // up only once.
        Class lClassEJBHome = ejbMessagingHomeClass==null?(ejbMessagingHomeClass=classForName("com.melvivex.is.messaging.ejb.EJBMessagingHome")):ejbMessagingHomeClass;
        // A remote home reference must be narrowed before the cast; a plain cast of the looked-up
        // stub can fail.
        this.ejbMessagingHome = (EJBMessagingHome)PortableRemoteObject.narrow(lObject, lClassEJBHome);
        } finally {
            lContext.close();
        }
        
        return;
    }
    
    /**
     * Seven-argument form: separate queue managers and queues for getting and putting.
     */
    public EJBMessaging createMessagingEJB(String pCCSID,String pConnectPrefix,String pChannel,String pGetQueueManager,String pGetQueue,String pPutQueueManager,String pPutQueue) throws javax.ejb.CreateException,java.rmi.RemoteException {
        return this.ejbMessagingHome.create(pCCSID,pConnectPrefix,pChannel,pGetQueueManager,pGetQueue,pPutQueueManager,pPutQueue);
    }


    public EJBMessaging create(String pCCSID,String pConnectPrefix,String pChannel,String pQueueManager,String pQueue,String pAccessType)  throws javax.ejb.CreateException,java.rmi.RemoteException {
        return this.ejbMessagingHome.create(pCCSID,pConnectPrefix,pChannel,pQueueManager,pQueue,pAccessType);
    }


	static Class ejbMessagingHomeClass; 

    /**
     * Opens a context on the given server. The puts go into the JVM-wide system properties, so
     * every later InitialContext in this process inherits this factory and URL; both client
     * factories come through here, so one lock keeps either from changing the URL while the other
     * connects.
     */
    static Context createContext(String pProviderURL) throws javax.naming.NamingException {
        synchronized (ClientMessagingFactory.class) {
            Properties lProps = System.getProperties();
            lProps.put(Context.INITIAL_CONTEXT_FACTORY,"weblogic.jndi.WLInitialContextFactory");
            String lProviderURL = "t3://"+pProviderURL;
            lProps.put(Context.PROVIDER_URL,lProviderURL);
            return new InitialContext(lProps);
        }
    }

	/**
	 * Turns the checked ClassNotFoundException into an error, so constructors need not declare it.
	 */
	static Class classForName(String pClassName ) {
		try {
	    	return Class.forName(pClassName);
		} catch (ClassNotFoundException pException) {
	    	throw new NoClassDefFoundError(pException.getMessage());
		}
	}

}
