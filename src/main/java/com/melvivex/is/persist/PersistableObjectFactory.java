/*
 * Declares the operations for storing and loading Persistable objects: batch delete, add and
 * update over arrays, queries that return a PersistableList, and refresh of one or many objects.
 * Every method may throw RemoteException besides MelvivexPersistenceException, and
 * PersistableObjectFactoryLocal adds overloads taking an existing Connection.
 */
package com.melvivex.is.persist;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * Opaque definition of the supported operation for persistent data.
 */
public interface PersistableObjectFactory extends Serializable
{
	public abstract void delete(Persistable p[])
		throws MelvivexPersistenceException, RemoteException;
	
	public abstract void add(Persistable p[])
		throws MelvivexPersistenceException, RemoteException;
	
	public abstract void update(Persistable p[])
		throws MelvivexPersistenceException, RemoteException;
		
	public abstract PersistableList retrieveAll(Class classToQuery)
		throws MelvivexPersistenceException, RemoteException;
	
	/**
	 * Criteria only wraps a String, so how that text is applied is up to the implementation.
	 */
	public abstract PersistableList retrieveByCriteria(Class classToQuery, Criteria criteria)
		throws MelvivexPersistenceException, RemoteException;
	
	/**
	 * A PersistenceCommand carries its request in its no-argument toString().
	 */
	public abstract PersistableList retrieveByCommand(Class classToQuery, PersistenceCommand criteria)
		throws MelvivexPersistenceException, RemoteException;

	public Persistable refresh(final Persistable pObj) throws MelvivexPersistenceException, RemoteException;

	/**
	 * @param p - persistable collection
	 * @return PersistableList
	 * @throws MelvivexPersistenceException
	 * @throws RemoteException
     */
	public PersistableList refresh(final Persistable[] p) throws MelvivexPersistenceException, RemoteException;

	
}
