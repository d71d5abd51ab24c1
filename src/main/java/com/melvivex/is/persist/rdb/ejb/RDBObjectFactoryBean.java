/*
 * Session bean that offers the PersistableObjectFactory operations remotely. Each method forwards
 * its arguments unchanged to the one RDBObjectFactory held by the bean instance, and returns or
 * throws whatever that factory does.
 */
package com.melvivex.is.persist.rdb.ejb;

import com.melvivex.is.co.util.ejb.BaseSessionBean;
import com.melvivex.is.persist.Criteria;
import com.melvivex.is.persist.MelvivexPersistenceException;
import com.melvivex.is.persist.Persistable;
import com.melvivex.is.persist.PersistableList;
import com.melvivex.is.persist.PersistableObjectFactory;
import com.melvivex.is.persist.PersistenceCommand;
import com.melvivex.is.persist.rdb.RDBObjectFactory;

import java.rmi.RemoteException;

/**
 * Session bean that carries out the PersistableObjectFactory operations through an
 * RDBObjectFactory, each call in a transaction of its own.
 */
public class RDBObjectFactoryBean extends BaseSessionBean implements PersistableObjectFactory {

	/**
	 * Created with the bean instance and reused for every call the container routes to that
	 * instance.
	 */
	private RDBObjectFactory factory = new RDBObjectFactory();

	/**
	 * The write methods take arrays, so several objects reach the factory in a single call.
	 */
	public void delete(Persistable[] p) throws MelvivexPersistenceException, RemoteException {
		factory.delete(p);
	}

	public void add(Persistable[] p) throws MelvivexPersistenceException, RemoteException {
		factory.add(p);
	}

	public void update(Persistable[] p) throws MelvivexPersistenceException, RemoteException {
		factory.update(p);
	}

	/**
	 * The three retrieve methods differ only in how rows are chosen: all rows of a class, rows
	 * matching a Criteria, or the rows a PersistenceCommand gives.
	 */
	public PersistableList retrieveAll(Class classToQuery) throws MelvivexPersistenceException, RemoteException {
		return factory.retrieveAll(classToQuery);
	}

	public PersistableList retrieveByCriteria(Class classToQuery, Criteria criteria)
		throws MelvivexPersistenceException, RemoteException {
		return factory.retrieveByCriteria(classToQuery, criteria);
	}

	public PersistableList retrieveByCommand(Class classToQuery, PersistenceCommand command)
		throws MelvivexPersistenceException, RemoteException {
		return factory.retrieveByCommand(classToQuery, command);
	}

	/**
	 * One object gives back one Persistable; the array overload below gives back a
	 * PersistableList.
	 */
	public Persistable refresh(Persistable pObj) throws MelvivexPersistenceException, RemoteException {
		return factory.refresh(pObj);
	}

	public PersistableList refresh(Persistable[] p) throws MelvivexPersistenceException, RemoteException {
		return factory.refresh(p);
	}
}
