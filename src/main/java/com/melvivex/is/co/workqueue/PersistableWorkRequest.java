/*
 * Joins Audited, Persistable and WorkRequest into one type, adding no members.
 */
package com.melvivex.is.co.workqueue;

import com.melvivex.is.persist.Audited;
import com.melvivex.is.persist.Persistable;

public interface PersistableWorkRequest extends Audited, Persistable, WorkRequest {
	
}
