package com.melvivex.is.co.workqueue;

/**
 * This class is a helped class that returns the JDBC Factory associated 
 * with a specific implementation of a Work Request Object.
 */
class JDBCFactoryFactory {

    /**
     * A null class returns null instead of throwing. Each call builds a new factory from the class
     * configured for aRequestClass.
     */
    public static JDBCFactory createJDBCFactory( Class aRequestClass ) throws RequestProcessException {
        JDBCFactory result = null;
        if( aRequestClass == null ) return null;
        Class factoryClass = null;
        try{
            factoryClass = WorkQueueProperties.getInstance().getJDBCFactoryClass(aRequestClass);
            result = (JDBCFactory)factoryClass.newInstance();
        }catch( ClassCastException e ){
            // Raised when the configured class does not implement JDBCFactory.
            throw new RequestProcessException( e, "Class " + factoryClass.getName() + "is not an instance of " + (jdbcFactoryClass==null?jdbcFactoryClass=class$("com.melvivex.is.co.workqueue.JDBCFactory"):jdbcFactoryClass).getName() );
        }
        catch ( InstantiationException e ) {
        	throw new RequestProcessException( e, "An error occurred during newInstance() call on class " + factoryClass.getName() );
        }
        catch ( IllegalAccessException e ) {
        	// Thrown by newInstance when the constructor is not accessible.
        	throw new RequestProcessException( e, "No public, zero-arg constructor defined for class " + factoryClass.getName() );
        }
        return result;
    }
    public static JDBCFactory createJDBCFactory( WorkRequest aRequest ) throws RequestProcessException {
        // A null request throws NullPointerException here, unlike the null class case.
        return createJDBCFactory( aRequest.getClass() );
    }
	/**
	 * Returns a class object for the class name supplied
	 * @param className the class name
	 * @return Class
	 */
    static Class class$(String className) {
    	try {
    		return Class.forName(className);
    	} catch (ClassNotFoundException e) {
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }   
    private static Class jdbcFactoryClass=null;
}
