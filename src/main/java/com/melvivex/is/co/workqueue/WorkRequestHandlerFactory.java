package com.melvivex.is.co.workqueue;

/**
* <P>Creates instances of work request handlers based on the type of
* work request sent into this factory.</P>
*/
class WorkRequestHandlerFactory {
// =========================================================================
// = Public methods
// =========================================================================
/**
 * <P>Creates an instance of the WorkRequestHandler that can handle the
 * given work request.</P> 
 * 
 * @throws RequestProcessException
 * @param aRequest the request for the new work request handler
 * @return WorkRequestHandler
 */
public static final WorkRequestHandler createHandler(WorkRequest aRequest)
	throws RequestProcessException
{
	// -------------------------------------------------------------------------
	return createHandler(aRequest.getClass());
	
	// -------------------------------------------------------------------------
}

/**
 * <P>Creates an instance of the WorkRequestHandler that can handle
 * work requests of the given class.</P> 
 * 
 * @throws RequestProcessException
 * @param aRequestClass the request class for the new work request handler
 * @return WorkRequestHandler
 */
public static final WorkRequestHandler createHandler(Class aRequestClass)
	throws RequestProcessException
{
	// -------------------------------------------------------------------------
	WorkRequestHandler result = null;
	// A null class gives null, not an exception, so callers must check the result.
	if (aRequestClass == null) {
		return null;
	}

	// -------------------------------------------------------------------------
	Class handlerClass = null;
	
	try {
		handlerClass = WorkQueueProperties.getInstance().getHandlerClass(aRequestClass);
		// The handler Class is cached, but every call builds a new instance through the no-arg
		// constructor, so handlers are never shared between calls.
		result = (WorkRequestHandler)handlerClass.newInstance();
	}catch (ClassCastException e) {
		// Reached when the configured class does not implement WorkRequestHandler; the interface
		// name is resolved lazily for the message.
		throw new RequestProcessException(e, "Class " + handlerClass.getName() + "is not an "
			+ "instance of " + ((workRequestHandlerClass == null)?
			(workRequestHandlerClass = classForName(
				"com.melvivex.is.co.workqueue.WorkRequestHandler")):
			workRequestHandlerClass).getName());
	} catch (InstantiationException e) {
		throw new RequestProcessException(e, "An error occurred during newInstance() call "
			+ "on class " + handlerClass.getName());
	} catch (IllegalAccessException e) {
		throw new RequestProcessException(e, "No public, zero-arg constructor defined for class "
			+ handlerClass.getName());
	}
	// -------------------------------------------------------------------------
	return result;
}

// =========================================================================
// = Class Variables
// =========================================================================
static Class workRequestHandlerClass;

// -------------------------------------------------------------------------
static Class classForName(String aClassName) {
	// Turns a missing class into NoClassDefFoundError, which is unchecked, so it can be used
	// inside expressions.
	try {
		return Class.forName(aClassName);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}
// -------------------------------------------------------------------------
}
