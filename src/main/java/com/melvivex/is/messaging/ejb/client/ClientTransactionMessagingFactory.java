/*
 * Gets a remote transaction-messaging home over JNDI and hands out messaging beans from it. The
 * constructor opens a context through ClientMessagingFactory.createContext, which sets JVM-wide
 * system properties under a class lock. It then looks the home up, closes the context and narrows
 * the result. Both create methods forward their arguments to that home, so the constructor must
 * succeed before either is used.
 */
package com.melvivex.is.messaging.ejb.client;

import com.melvivex.is.messaging.ejb.EJBTransactionMessaging;
import com.melvivex.is.messaging.ejb.EJBTransactionMessagingHome;

import javax.naming.Context;
import javax.rmi.PortableRemoteObject;

public class ClientTransactionMessagingFactory {

    EJBTransactionMessagingHome ejbTransactionMessagingHome;

    public ClientTransactionMessagingFactory(String pProviderURL) throws javax.naming.NamingException, javax.ejb.CreateException {
        
        Context lContext = ClientMessagingFactory.createContext(pProviderURL);
        // The home interface is bound under its fully qualified class name.
        String lJNDIName = (ejbTransactionMessagingHomeClass==null?(ejbTransactionMessagingHomeClass=classForName("com.melvivex.is.messaging.ejb.EJBTransactionMessagingHome")):ejbTransactionMessagingHomeClass).getName();
        // The finally closes the context even when the lookup fails; only the looked-up stub is
        // kept, and narrowing it needs no open context.
        Object lObject;
        try {
            lObject = lContext.lookup(lJNDIName);
        } finally {
            lContext.close();
        }
        // The name lookup above has already filled the cache, so this reuses the same Class.
        Class lClassEJBHome = ejbTransactionMessagingHomeClass==null?(ejbTransactionMessagingHomeClass=classForName("com.melvivex.is.messaging.ejb.EJBTransactionMessagingHome")):ejbTransactionMessagingHomeClass;
        this.ejbTransactionMessagingHome = (EJBTransactionMessagingHome)PortableRemoteObject.narrow(lObject, lClassEJBHome);
        
        return;
    }
    
    public EJBTransactionMessaging createTransactionMessagingEJB(String pCCSID,String pConnectPrefix,String pChannel,String pGetQueueManager,String pGetQueue,String pPutQueueManager,String pPutQueue) throws javax.ejb.CreateException,java.rmi.RemoteException {
        return this.ejbTransactionMessagingHome.create(pCCSID,pConnectPrefix,pChannel,pGetQueueManager,pGetQueue,pPutQueueManager,pPutQueue);
    }

    public EJBTransactionMessaging create(String pCCSID,String pConnectPrefix,String pChannel,String pQueueManager,String pQueue,String pAccessType)  throws javax.ejb.CreateException,java.rmi.RemoteException {
        return this.ejbTransactionMessagingHome.create(pCCSID,pConnectPrefix,pChannel,pQueueManager,pQueue,pAccessType);
    }

	/**
	 * Filled on first construction and shared by all instances afterwards.
	 */
	static Class ejbTransactionMessagingHomeClass; 
	static Class classForName(String pClassName ) {
		try {
	    	return Class.forName(pClassName);
		} catch (ClassNotFoundException pException) {
	    	// Rethrown as an Error, so a missing home class escapes without a checked exception in
	    	// the signature.
	    	throw new NoClassDefFoundError(pException.getMessage());
		}
	}

}
