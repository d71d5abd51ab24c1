package com.melvivex.is.persist;

import java.rmi.RemoteException;
import java.sql.Connection;

/**
 * Adds overloads that take a Connection, so operations can run on a connection the caller already
 * holds.
 */
public interface PersistableObjectFactoryLocal extends PersistableObjectFactory
{
	/**
	 * Same as the inherited delete, but run on the supplied connection.
	 */
	public abstract void delete(Persistable p[], Connection aConnection)
		throws MelvivexPersistenceException, RemoteException;

	public abstract void add(Persistable p[], Connection aConnection)
		throws MelvivexPersistenceException, RemoteException;

	public abstract void update(Persistable p[], Connection aConnection)
		throws MelvivexPersistenceException, RemoteException;
	
	/**
	 * Repeats the inherited two-argument form and adds nothing to the contract.
	 */
	public abstract PersistableList retrieveByCriteria(Class classToQuery,
										   Criteria criteria)
						  throws MelvivexPersistenceException, RemoteException;
	
	/**
	 * Retreive all by criteria using an existing connection.
	 * @param classToQuery
	 * @param criteria
	 * @param aConnection - an existing db connection
	 * @return PersistableList
	 * @throws MelvivexPersistenceException
	 * @throws RemoteException
	 */
	public abstract PersistableList retrieveByCriteria(Class classToQuery,
									       Criteria criteria,
									       Connection aConnection)
						  throws MelvivexPersistenceException, RemoteException;
	
	/**
	 * Retreive all by command using an existing connection.
	 * @param classToQuery
	 * @param criteria
	 * @param aConnection - an existing db connection
	 * @return PersistableList
	 * @throws MelvivexPersistenceException
	 * @throws RemoteException
	 */
	public abstract PersistableList retrieveByCommand(Class classToQuery,
									      PersistenceCommand criteria,
									      Connection aConnection)
						  throws MelvivexPersistenceException, RemoteException;

	/**
	 * Same as the inherited single-object refresh, but run on the supplied connection.
	 */
	public Persistable refresh(final Persistable pObj, final Connection connection) throws MelvivexPersistenceException, RemoteException;

	/**
	 * @param p - persistable collection
	 * @param connection - an existing db connection
	 * @return PersistableList
	 * @throws MelvivexPersistenceException
	 * @throws RemoteException
     */
	public PersistableList refresh(final Persistable[] p, final Connection connection) throws MelvivexPersistenceException, RemoteException;

}
