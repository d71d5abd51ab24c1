/*
 * Entity bean base whose lifecycle callbacks do nothing; its only state is the entity context,
 * stored in the shared BaseBean field when the container sets it and cleared when it is unset.
 */
package com.melvivex.is.co.util.ejb;

import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

public class BaseEntityBean  extends BaseBean implements EntityBean {

	public BaseEntityBean() {
	}

	public void ejbActivate() throws EJBException {

	}
		public void ejbLoad() throws EJBException {

	}
		public void ejbRemove() throws RemoveException, EJBException {

	}
		public void ejbPassivate() throws EJBException {

	}
		public void ejbStore() throws EJBException {

	}
			public void setEntityContext(EntityContext pContext) throws EJBException {
			super.setEJBContext(pContext);
	}
		/**
		 * After this, getEntityContext returns null.
		 */
		public void unsetEntityContext() throws EJBException {
			super.setEJBContext(null);
	}
	
	public EntityContext getEntityContext() {
		return (EntityContext)super.getEJBContext();
	}

	
}
