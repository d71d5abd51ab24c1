/*
 * Abstract primary key identified by a single long object id, which alone drives hashing and
 * printing.
 */
package com.melvivex.is.co.util.ejb;

import java.io.Serializable;

public abstract class BaseEntityPK implements Serializable {

	public long m_objectId;
	
	/**
	 * Long's hash folds in the high word, so id 5 hashes to 5.
	 */
	public int hashCode() {
		return new Long(m_objectId).hashCode();
	}

	public String toString() {
		return String.valueOf(m_objectId);
	}
	
	public BaseEntityPK(long pObjectId) {
		m_objectId = pObjectId;
	}
	
}
