package com.melvivex.is.weblogic;

import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import weblogic.jdbc.common.JdbcServices;
import weblogic.jdbc.common.Pool;

/**
 * Factory to construct a weblogic connection pool programmatically through the
 * weblogic JdbcServices looked up in jndi.
 * <p>
 * The properties listed in ALL_REQUIRED_PROPS must be present; the remaining
 * properties in ALL_PROPS are optional.
 */
public class WeblogicConnectionPoolFactory 
{
	/**
	 * The one-argument constructPool always targets this local server address.
	 */
	public static final String LOCAL_SERVER_URL = "t3://localhost:7001"; //default is t3://host:port
	private static final String WEBLOGIC_INTIAL_CONTEXT_FACTORY = "weblogic.jndi.WLInitialContextFactory";
	private static final String WEBLOGIC_JDBC_SERVICES = "weblogic.jdbc.JdbcServices";
		
	public static final String POOL_NAME = "poolName";
	public static final String URL = "url";
	public static final String DRIVER = "driver";
	public static final String MAX_CAPACITY = "maxCapacity";
	public static final String CAPACITY_INCREMENT = "capacityIncrement";
	public static final String POOL_PROPERTIES = "props";
	
	/**
	 * Each of these must be present and not blank. They are checked before any JNDI call.
	 */
	public static final String [] ALL_REQUIRED_PROPS = new String[]
	{
		POOL_NAME, URL, DRIVER, 
		MAX_CAPACITY,
		CAPACITY_INCREMENT,
		POOL_PROPERTIES
	};
	
	public static final String LOGIN_DELAY_SECS = "loginDelaySecs";
	//the initial number of connections to make
	public static final String INIT_CAPACITY = "initialCapacity";
	//indicates the the services are allowed to shrink this pool.
	public static final String ALLOW_SHRINKING= "allowShrinking";
	public static final String SHRINK_PERIOD_MINS ="shrinkPeriodMins";
	//name of table used to test connections
	public static final String TEST_TABLE = "testTable";
	public static final String REFRESH_TEST_MINS = "refreshTestMinutes";
	public static final String TEST_CONNS_ON_RESERVE = "testConnsOnReserve";
	public static final String TEST_CONNS_ON_RELEASE = "testConnsOnRelease";
	
	/**
	 * The only keys copied from the decrypted file. Any other key in the file is ignored.
	 */
	public static final String [] ALL_PROPS = new String[]
	{
		POOL_NAME, URL, DRIVER, 
		MAX_CAPACITY,
		CAPACITY_INCREMENT,
		POOL_PROPERTIES, 
		LOGIN_DELAY_SECS, 
		INIT_CAPACITY,
		ALLOW_SHRINKING, 
		SHRINK_PERIOD_MINS, 
		TEST_TABLE, 
		REFRESH_TEST_MINS, 
		TEST_CONNS_ON_RESERVE,  
		TEST_CONNS_ON_RELEASE 
	};
	
	private WeblogicConnectionPoolFactory()
	{
		super();
	}
	
	/**
	 * Constructs a dymanic weblogic JDBC Connection Pool. The properties passed to the method
	 * are for a single pool. Call this method once for each pool to construct.
	 * @param aWeblogicPoolProperties are the values to use to construct the pool. The poolName in these properties is the name that 
	 * should be looked up using the weblogic.jndi.WLInitialContextFactory.<p>
	 * If there is already a pool with the same name constructed, it will be shutdown.
	 * @param aServerURL is the t3 url of the wls server. 
	 * @throws IllegalArgumentException If the aWeblogicProperties does NOT contain all the required properties
	 * as specified by the ALL_REQUIRED_PROPS array
	 */
	public static void constructPool(Properties aWeblogicPoolProperties, String aServerURL)
	throws WeblogicConnectionPoolException
	{
		//check to see if properties contains name, etc.
		for(int i = 0; i < ALL_REQUIRED_PROPS.length; i++)
		{
			String check = aWeblogicPoolProperties.getProperty(ALL_REQUIRED_PROPS[i]);
			
			// Whitespace-only values count as missing. The IllegalArgumentException is unchecked
			// and is not wrapped in WeblogicConnectionPoolException.
			if(check == null || check.trim().equals(""))
			{
				throw new IllegalArgumentException("Weblogic Connection Pool cannot be constructed with " + 
					"missing property: " + ALL_REQUIRED_PROPS[i]);
			}
		}
		
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, WEBLOGIC_INTIAL_CONTEXT_FACTORY);
		env.put(Context.PROVIDER_URL, aServerURL);
		
		//now, create the weblogic pool using jndi.
		Context ctx = null;
		
		try
		{
			ctx = new InitialContext( env );
			JdbcServices jdbc = (JdbcServices) ctx.lookup( WEBLOGIC_JDBC_SERVICES );
			Pool pool = null;
			
			// An existing pool with the same name is shut down softly first, so the new definition
			// replaces it.
			if(jdbc.poolExists(aWeblogicPoolProperties.getProperty(POOL_NAME)))
			{
				pool = jdbc.getPool(aWeblogicPoolProperties.getProperty(POOL_NAME));
				pool.shutdownSoft();
				//nullifying the reference doesn't guarantee garbage collection.
				pool = null;
			}
			
			// The whole properties object is passed on, optional keys included.
			jdbc.createPool(aWeblogicPoolProperties);
		}
		catch(NamingException ne)
		{
			// NamingException is caught first. The general clause below wraps every other failure,
			// runtime exceptions included.
			throw new WeblogicConnectionPoolException(ne, "Unable to look up weblogic.jdbc.JdbcServices");			
		}
		catch(Exception e)
		{
			throw new WeblogicConnectionPoolException(e, "Failed to construct weblogic connection pool");
		}
		finally
		{
			// The context is closed even when creation fails. A close error is only printed.
			if(ctx != null)
			{
				try
				{
					ctx.close();
				}
				catch(NamingException ne)
				{
					ne.printStackTrace(System.err);
				}
			}
		}
	}
	/**
	 * Constructs a weblogic connection pool to the local server url specified by
	 * LOCAL_SERVER_URL.
	 */
	public static void constructPool(Properties aProperties)
	throws WeblogicConnectionPoolException
	{
		constructPool(aProperties, LOCAL_SERVER_URL);
	}
}
