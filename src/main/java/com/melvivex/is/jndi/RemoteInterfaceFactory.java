package com.melvivex.is.jndi;

import com.melvivex.is.util.ApplicationID;
import com.melvivex.is.util.MelvivexProperties;
import com.melvivex.is.util.Reflections;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.ejb.CreateException;
import javax.ejb.EJBObject;
import javax.ejb.RemoveException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * This class serves two functions. The first function is to provide the viable methods for
 * looking up the Remote EJB Reference. The second is that the cache of the HomeInterfaces
 * are maintained here.
 */
public abstract class RemoteInterfaceFactory {
    private static final Object CONTEXT_LOCK = new Object();
    private static final Object HOME_INTERFACE_LOCK = new Object();
    public static final String PROPERTY_FILE_NAME = "RemoteInterfaceFactory.properties";
    private static final Object PROPERTY_LOCK = new Object();
    /**
     * Home references keyed by home interface class; entries are only added in
     * getHomeReferenceUncached.
     */
    private static final Map s_homeCache = Collections.synchronizedMap(new HashMap());
    /**
     * One lock object per home class, so a slow lookup for one bean does not block lookups for
     * other beans.
     */
    private static final Map s_homeInterfaceLocks = new HashMap();
    private static Context s_context;
    private static Properties s_properties;

    protected RemoteInterfaceFactory() {
        super();
    }

    public static InitialContext getInitialContext() throws NamingException {
        
        try {
           // IOException from loading the property file is reported as a NamingException, so
           // callers handle a single type.
           return (InitialContext) getContext();
        } catch (IOException ioe) {
            throw new NamingException("Found an IO Exception: "+ ioe);
        }
    }

    /**
     * Returns the shared naming context, creating it from the factory properties on first use.
     * @return the naming context.
     */
    public static Context getContext() throws NamingException, IOException {
        //make a new context if we need one
        if (null == s_context) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a context.
            synchronized (CONTEXT_LOCK) {
                if (null == s_context) {
                    // Built from the copy returned by getProperties; the context is then shared by
                    // all callers.
                    s_context = new InitialContext(getProperties());
                } 
            }
        }
        return s_context;
    }
    
    /**
     * This method returns the create method for the specified home class and all the create arguments.
     * @param aHomeClass the class for the home instance.
     * @param aCreateSignature The arguments that should be used on the create.
     * @return The method that should be called on the Home instance.
     * @throws com.melvivex.is.jndi.RemoteInterfaceRetrievalException
     */
    private static Method getDesiredCreateMethod(Class aHomeClass, Object[] aCreateSignature) throws RemoteInterfaceRetrievalException {
        //The signature of arguments to the create method.
        Class[] signatureClasses = null;
        Method createMethod = null;
        try {
            // A null home class makes this return null instead of throwing.
            if (null != aHomeClass) {
                // A null or empty signature leaves the types null, which is passed on when looking
                // up the no-argument create.
                if (null != aCreateSignature && aCreateSignature.length > 0) {
                    signatureClasses = new Class[aCreateSignature.length];
                    for (int i = 0; i < signatureClasses.length; i++) {
                        // Parameter types come from the runtime classes of the arguments, so a
                        // null argument element throws NullPointerException here.
                        signatureClasses[i] = aCreateSignature[i].getClass();
                    }
                }
                //The name of the create method should always be create.
                createMethod = Reflections.findMethod(aHomeClass, "create", signatureClasses);
            }
        } catch (NoSuchMethodException e) {
            StringBuffer sb = new StringBuffer("(");
            if (null != signatureClasses && signatureClasses.length > 0) {
                for (int i = 0; i < signatureClasses.length; i++) {
                    sb.append(signatureClasses[i].getName()).append(", ");
                }
                // Drops the trailing ", ", giving for example "create(java.lang.String,
                // java.lang.Integer)".
                sb.delete(sb.length() - 2, sb.length());        
            }
            sb.append(")");
            throw new RemoteInterfaceRetrievalException(e, "Method create" + sb.toString() + " not found");
        }
        return createMethod;
    }
    
    private static Object getHomeInterfaceLock(Class aHomeClass) {
        Object lock = null;
        //First we get the lock that we need to use.
        lock = s_homeInterfaceLocks.get(aHomeClass);
        // Read without the lock, then re-read under HOME_INTERFACE_LOCK, so each class is given a
        // single lock object that all threads share.
        if (lock == null) {
            synchronized (HOME_INTERFACE_LOCK) {
                lock = s_homeInterfaceLocks.get(aHomeClass);
                if (lock == null) {
                    lock = new Object();
                    s_homeInterfaceLocks.put(aHomeClass, lock);
                }
            }
        }
        return lock;    
    }
    
    public static Object getHomeReference(Class aHomeClass) throws RemoteInterfaceRetrievalException {
        Object homeInterface = null;
        if (null != aHomeClass) {
            //The first attempt is going to be to go through the cache.
            homeInterface = s_homeCache.get(aHomeClass);
            //If we didn't get anything from the cached home references try to get from a remote server.
            if (null == homeInterface) {
                //Hold the per-class lock while we retrieve the home reference.
                synchronized (getHomeInterfaceLock(aHomeClass)) {
                    //Check the cache again, another thread may have filled it.
                    homeInterface = s_homeCache.get(aHomeClass);
                    // The second cache check under the per-class lock stops two threads for the
                    // same class from both doing the JNDI lookup.
                    if (null == homeInterface) {
                        //This will put the object found into the cache for us.
                        homeInterface = getHomeReferenceUncached(aHomeClass);
                    }
                }
            }
        } else {
            // A null class throws here, unlike getJNDILookupName, which returns null.
            throw new RemoteInterfaceRetrievalException("A Home class must be specified");
        }
        return homeInterface;
    }
    
    /**
     * This method retrieves the home reference from JNDI and puts it into the cached references.
     * @param aHomeClass the class interface to get the home reference for.
     * @return the reference to the home interface.
     */
    private static Object getHomeReferenceUncached(Class aHomeClass) throws RemoteInterfaceRetrievalException {
        Object homeInterface = null;
        String jndiLookupName;
        if (null != aHomeClass) {
            jndiLookupName = getJNDILookupName(aHomeClass);
            if(jndiLookupName == null) {
                throw new RemoteInterfaceRetrievalException("Failed to look up jndi based on Home Interface: " + aHomeClass);
            }
            //This object lookup will go to the JNDI naming context.
            homeInterface = getHomeReferenceNoCache(aHomeClass, jndiLookupName);
            // Storing the result replaces any earlier entry, which is how the retry in
            // getRemoteInterface refreshes the cache.
            s_homeCache.put(aHomeClass, homeInterface);
        } else {
            throw new RemoteInterfaceRetrievalException("Home Interface class can not be null");
        }
        return homeInterface;
    }
    
    public static Object getHomeReferenceNoCache(Class aHomeClass, String jndiLookupName) throws RemoteInterfaceRetrievalException {
        return getHomeReferenceNoCache(aHomeClass, jndiLookupName,null);
    }

    public static Object getHomeReferenceNoCache(Class aHomeClass, String jndiLookupName, Context context) throws RemoteInterfaceRetrievalException {
        try {
            Object homeInterface = null;
            Object object = null;
            if (aHomeClass != null && jndiLookupName != null) {

                  // Takes the same per-class lock as getHomeReference; Java monitors are
                  // reentrant, so calling this while already holding that lock does not deadlock.
                  synchronized (getHomeInterfaceLock(aHomeClass)) {
                     if (context == null)
                            context = getContext();
                     if (context == null) 
                        throw new NamingException("Unable to lookup home reference because context is null");
                     object = context.lookup(jndiLookupName);
                     if (object == null)
                        throw new NamingException("Unable to lookup home reference because lookup did not find object from: " + jndiLookupName);
                     // narrow is used instead of a plain cast so remote references of the right
                     // type are converted; a mismatch surfaces as ClassCastException and is
                     // wrapped below.
                     homeInterface = PortableRemoteObject.narrow(object,aHomeClass);
                  }
            } else {
                throw new RemoteInterfaceRetrievalException("Home Interface class and JNDI name can not be null");
            }
            return homeInterface;
        } catch (IOException e) {
            throw new RemoteInterfaceRetrievalException(e, "Failed retrieving Home " + aHomeClass + " with jndi lookup name " + jndiLookupName);
        } catch (NamingException e) {
            throw new RemoteInterfaceRetrievalException(e, "Failed retrieving Home " + aHomeClass + " with jndi lookup name " + jndiLookupName);
        } catch (ClassCastException e) {
            throw new RemoteInterfaceRetrievalException(e, "Failed retrieving Home " + aHomeClass + " with jndi lookup name " + jndiLookupName);
        }
    
    }
    
    /**
     * Returns the JNDI name appropriate for the specified home interface.
     * @param aClass The class of the home interface.
     * @return the JNDI name for the home interface.
     */
    public static String getJNDILookupName(Class aClass) {
        // The JNDI name is the fully qualified class name, for example class a.b.AccountHome gives
        // "a.b.AccountHome".
        String result = null;
        if (null != aClass) {
            result = aClass.getName();
        } 
        return result;
    }
    
    public static Properties getProperties() 
    throws IOException {
        if(s_properties == null) {
            synchronized(PROPERTY_LOCK) {
                if(s_properties == null) {
                    s_properties = loadProperties();
                }
            }
        }
        // Hands out a copy, so callers that change the returned properties do not alter the loaded
        // set.
        return (Properties) s_properties.clone();    
    }
    
    protected static Properties loadProperties() throws IOException {      
        // Read from PROPERTY_FILE_NAME under the application ID built here.
        MelvivexProperties kp = new MelvivexProperties(PROPERTY_FILE_NAME,new ApplicationID("is", "co"));
        return kp.getProperties();
    }
    
    public static Object getRemoteInterface(Class aHomeClass) 
    throws RemoteInterfaceRetrievalException, CreateException 
    {
        return getRemoteInterface(aHomeClass, null);
    }
    
    /**
     * This method is used to retrieve the remote EJB for a specified home interface class and arguments.
     * @param aHomeClass The home interface class to retrieve the EJB for.
     * @param aCreateSignature the signature to be used for the create method on the home interface
     * to retrieve the EJB object.
     * @return the EJB to be used in accordance with the home interface and create signature.
     * @throws com.melvivex.is.jndi.RemoteInterfaceRetrievalException
     */
    public static Object getRemoteInterface(Class aHomeClass, Object[] aCreateSignature) throws RemoteInterfaceRetrievalException, CreateException {
        Object remoteInterface = null;
        //The home reference from the cache.
        Object homeInterface = null;
        if (null != aHomeClass) {
            // The home is looked up before the create method, so an unknown home class fails
            // before any reflection is done.
            homeInterface = getHomeReference(aHomeClass);
            //Get the create method out of the home interface class.
            Method createMethod = getDesiredCreateMethod(aHomeClass, aCreateSignature);
            try {
                // Arguments are passed unchanged; their runtime types chose the create overload in
                // getDesiredCreateMethod.
                remoteInterface = getRemoteReference(homeInterface, createMethod, aCreateSignature);
            } catch (RemoteInterfaceRetrievalException e) {
                // If the create fails on the cached home, it is retried once on a freshly
                // looked-up home, which also replaces the cache entry. A second failure
                // propagates, and CreateException is never retried.
                remoteInterface = getRemoteReference(getHomeReferenceUncached(aHomeClass), createMethod, aCreateSignature);
            }
        } else {
            throw new RemoteInterfaceRetrievalException("A Home class must be specified");
        }
        return remoteInterface;
    }
    
    public static boolean removeRemoteInterface(EJBObject aRemove) {
       boolean result = false;
       // Returns false for null or after a successful remove; it returns true only when remove
       // threw.
       if (aRemove == null) 
          return result;
       try {
          aRemove.remove();
       }
       catch(RemoveException e) {
          result = true;
       }
       catch(RemoteException e) {
          result = true;
       }
       return result;
    }
    
    /**
     * Gets a remote reference out of the appropriate home interface.
     * @param aHomeReference The home reference to use to get the EJB out of.
     * @param aCreateMethod The create method to call on the home reference.
     * @param aCreateSignature The arguments that will be passed into the create method.
     * @throws com.melvivex.is.jndi.RemoteInterfaceRetrievalException
     * @return the remote reference returned by the create method for its arguments.
     */
    private static Object getRemoteReference(Object aHomeReference, Method aCreateMethod, Object[] aCreateSignature) 
    throws RemoteInterfaceRetrievalException, CreateException {
        try {
            // A null signature passes no arguments, which matches the no-argument create.
            return aCreateMethod.invoke(aHomeReference, aCreateSignature);
        } catch (IllegalAccessException e) {
            throw new RemoteInterfaceRetrievalException(e, "IllegalAccessException trying to invoke bean create method");
        } catch (InvocationTargetException e) {
            // A CreateException thrown by the bean is unwrapped and rethrown unchanged, so callers
            // see the bean's own error; any other target exception is wrapped.
            if (e.getTargetException() instanceof CreateException) {
                throw (CreateException)e.getTargetException();
            } else {
                throw new RemoteInterfaceRetrievalException(e, "InvocationTargetException trying to invoke bean create method");
            }
        }
    }
}
