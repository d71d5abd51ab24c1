package com.melvivex.is.persist.rdb.ejb;

import com.melvivex.is.persist.PersistableObjectFactory;

import javax.ejb.EJBObject;

/**
 * Remote interface of the RDBObjectFactory session bean.
 */
public interface RDBObjectFactoryRemote extends EJBObject, PersistableObjectFactory {
}
