/*
 * Builds a persistence adapter for a work request class. It looks up the adapter class named for
 * that request class in the work-queue configuration and instantiates it reflectively. Each call
 * yields a new adapter; only Class objects are cached, by WorkQueueProperties and here for the
 * interface name used in error text. Lookup and instantiation failures surface as
 * RequestProcessException.
 */
package com.melvivex.is.co.workqueue;

class PersistenceAdapterFactory {
	// =========================================================================
	// = Public methods
	// =========================================================================
	public static WorkRequestPersistenceAdapter createAdapter(WorkRequest aRequest)
		throws RequestProcessException
	{
		// -------------------------------------------------------------------------
		return createAdapter(aRequest.getClass());
		
		// -------------------------------------------------------------------------
	}
	
	/**
	 * A null class returns null here. This also keeps a null key out of the Hashtable lookups in
	 * WorkQueueProperties, where Hashtable.get(null) would throw NullPointerException.
	 */
	public static WorkRequestPersistenceAdapter createAdapter(Class aRequestClass)
		throws RequestProcessException
	{
		// -------------------------------------------------------------------------
		WorkRequestPersistenceAdapter result = null;
		if (aRequestClass == null) {
			return null;
		}
		
		Class adapterClass = null;
		
		try {
			adapterClass = WorkQueueProperties.getInstance().getAdapterClass(aRequestClass);
			// newInstance needs a no-arg constructor reachable from this package. The cast then
			// checks that the configured class implements WorkRequestPersistenceAdapter.
			result = (WorkRequestPersistenceAdapter)adapterClass.newInstance();
		}catch (ClassCastException e) {
			// The interface's Class object is resolved by name only the first time this path runs,
			// then cached in workRequestPersistenceAdapterClass.
			throw new RequestProcessException(e, "Class " + adapterClass.getName() + "is not an "
				+ "instance of " + ((workRequestPersistenceAdapterClass == null)?
				(workRequestPersistenceAdapterClass = classForName(
					"com.melvivex.is.co.workqueue.WorkRequestPersistenceAdapter")):
				workRequestPersistenceAdapterClass).getName());
		} catch (InstantiationException e) {
			throw new RequestProcessException(e, "An error occurred during newInstance() call "
				+ "on class " + adapterClass.getName());
		} catch (IllegalAccessException e) {
			throw new RequestProcessException(e, "No public, zero-arg constructor defined for class "
				+ adapterClass.getName());
		}
		
		// -------------------------------------------------------------------------
		return result;
	}
	
	// =========================================================================
	// = Class Variables
	// =========================================================================
	static Class workRequestPersistenceAdapterClass;
	
	// -------------------------------------------------------------------------
	static Class classForName(String aClassName) {
		try {
			return Class.forName(aClassName);
		} catch (ClassNotFoundException e) {
			// ClassNotFoundException becomes an Error here, so callers see it unwrapped rather
			// than as RequestProcessException.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	// -------------------------------------------------------------------------
	
}
