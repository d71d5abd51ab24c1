/*
 * Implements the work-request persistence contract on top of the persistence framework. Reads use
 * a per-class object factory and translator: the translator supplies the next-request criteria,
 * and the first matching row is returned. Insert, update and delete each fetch a remote object
 * factory EJB, pass it a one-element array holding the request, and release that remote interface
 * in a finally block, so every write acquires and releases its own reference. Persistence and
 * remote errors on both paths are wrapped as RequestProcessException.
 */
package com.melvivex.is.co.workqueue;

import com.melvivex.is.jndi.RemoteInterfaceFactory;
import com.melvivex.is.jndi.RemoteInterfaceRetrievalException;
import com.melvivex.is.persist.MelvivexPersistenceException;
import com.melvivex.is.persist.Persistable;
import com.melvivex.is.persist.PersistableList;
import com.melvivex.is.persist.PersistableObjectFactory;
import com.melvivex.is.persist.PersistenceFactoryGenerator;
import com.melvivex.is.persist.TranslatorFactory;
import com.melvivex.is.persist.rdb.SQLCriteria;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBObject;

/**
 * Package-private, so it can only be created from this package, for example reflectively by
 * PersistenceAdapterFactory when workQueue.xml names it as the adapter class; this relies on the
 * implicit no-arg constructor.
 */
class PersistLayerAdapter implements WorkRequestPersistenceAdapter {
	/**
	 * Returns the first row matched by the translator's next-request criteria, or null when
	 * nothing matches. Persistence and remote errors are rethrown as
	 * RequestProcessException.
	 */
	public WorkRequest getNextWorkRequest(Class aRequestClass) throws RequestProcessException {
		// -------------------------------------------------------------------------
		WorkRequest result = null;
		PersistableList list = null;
		
		try {
			PersistableObjectFactory factory = PersistenceFactoryGenerator.getFactory(aRequestClass);
			// The cast requires the translator registered for the class to extend
			// BaseWorkRequestTranslator, which supplies the criteria. Any other translator throws
			// ClassCastException, and that exception is not wrapped.
			BaseWorkRequestTranslator translator = (BaseWorkRequestTranslator)TranslatorFactory.getTranslator(aRequestClass);
			
			SQLCriteria criteria = translator.getNextRequestCriteria();
			
			// Unlike the write methods, the factory here comes from PersistenceFactoryGenerator
			// for the request class rather than from getObjectFactory.
			list = factory.retrieveByCriteria(aRequestClass, criteria);
		} catch (MelvivexPersistenceException e) {
			throw new RequestProcessException(e, "Unable to retrieve next request of "
				+ "class: " + aRequestClass);
		} catch (RemoteException e) {
			throw new RequestProcessException(e, "Communication error during "
				+ "retrieval of next request of class: " + aRequestClass);
		}
		
		// list is null only when the retrieval returned null
		if (list != null && list.size() > 0) {
			// Only index 0 is used, so any ordering must come from the criteria. For example, a
			// three-row result returns its first row and ignores the other two.
			result = (WorkRequest)list.get(0);
		}
		
		// -------------------------------------------------------------------------
		return result;
	}
	
	public void insert(WorkRequest aRequest) throws RequestProcessException {
		// -------------------------------------------------------------------------
		PersistableObjectFactory factory = null;
		try {
			// If this throws, factory is still null and the finally block runs with that null.
			factory = getObjectFactory();
			// The request must implement Persistable, as PersistableWorkRequest does. Otherwise
			// the cast throws ClassCastException, which no catch block here handles, though the
			// finally still runs.
			factory.add(new Persistable[] { (Persistable)aRequest });
		} catch (MelvivexPersistenceException e) {
			throw new RequestProcessException(e, "Unable to persist request: "
				+ aRequest);
		} catch (RemoteException e) {
			throw new RequestProcessException(e, "Communication error during "
				+ "processing of request: " + aRequest);
		} finally {
			// Runs on both success and failure, so the remote reference obtained for this call is
			// handed back. A null factory passes through the EJBObject cast unchanged.
			RemoteInterfaceFactory.removeRemoteInterface((EJBObject)factory);
		}
		
		// -------------------------------------------------------------------------
	}
	
	/**
	 * Same acquire, call and release pattern as insert, using the factory's update method.
	 */
	public void update(WorkRequest aRequest) throws RequestProcessException {
		// -------------------------------------------------------------------------
		PersistableObjectFactory factory = null;
		try {
			factory = getObjectFactory();
			factory.update(new Persistable[] { (Persistable)aRequest });
		} catch (MelvivexPersistenceException e) {
			throw new RequestProcessException(e, "Unable to update status of "
				+ "request: " + aRequest);
		} catch (RemoteException e) {
			throw new RequestProcessException(e, "Communication error during "
				+ "processing of request: " + aRequest);
		} finally {
			RemoteInterfaceFactory.removeRemoteInterface((EJBObject)factory);
		}
		
		// -------------------------------------------------------------------------
	}
	
	/**
	 * Same acquire, call and release pattern as insert, using the factory's delete method.
	 */
	public void delete(WorkRequest aRequest) throws RequestProcessException {
		// -------------------------------------------------------------------------
		PersistableObjectFactory factory = null;
		try {
			factory = getObjectFactory();
			factory.delete(new Persistable[] { (Persistable)aRequest });
		} catch (MelvivexPersistenceException e) {
			throw new RequestProcessException(e, "Unable to update status of "
				+ "request: " + aRequest);
		} catch (RemoteException e) {
			throw new RequestProcessException(e, "Communication error during "
				+ "processing of request: " + aRequest);
		} finally {
			RemoteInterfaceFactory.removeRemoteInterface((EJBObject)factory);
		}
		
		// -------------------------------------------------------------------------
	}
	
	// =========================================================================
	// = Private methods
	// =========================================================================
	private static PersistableObjectFactory getObjectFactory() throws RequestProcessException {
		// -------------------------------------------------------------------------
		PersistableObjectFactory result = null;
		try {
			// The home class is resolved by name only on the first call and kept in
			// rdbObjectFactoryHomeClass. Every call still obtains a new remote interface from
			// RemoteInterfaceFactory, which the calling write method releases.
			result = (PersistableObjectFactory)RemoteInterfaceFactory.getRemoteInterface(
				(rdbObjectFactoryHomeClass == null)?
				(rdbObjectFactoryHomeClass = classForName(
					"com.melvivex.is.persist.rdb.ejb.RDBObjectFactoryHome")):
				rdbObjectFactoryHomeClass);
		} catch (CreateException e) {
			throw new RequestProcessException(e, "Unable to get persistable object factory EJB.");
		} catch (RemoteInterfaceRetrievalException e) {
			throw new RequestProcessException(e, "Unable to get persistable object factory EJB.");
		}
		
		// -------------------------------------------------------------------------
		return result;
	}
	
	//==========================================================================
	//= Class Variables
	//==========================================================================
	static Class rdbObjectFactoryHomeClass;
	
	// -------------------------------------------------------------------------
	static Class classForName(String aClassName) {
		try {
			// A missing class becomes NoClassDefFoundError, an Error, so it escapes the
			// RequestProcessException wrapping in getObjectFactory.
			return Class.forName(aClassName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	// -------------------------------------------------------------------------
}
