/*
 * Startup command that builds server connection pools from an encrypted properties file. The
 * constructor loads a plain configuration that names the cipher file, the key file and the
 * transformation. Execute decrypts the cipher file into Properties, splits it into one Properties
 * set per pool, and hands each set to WeblogicConnectionPoolFactory for the local server.
 * Configuration failures in the constructor are thrown unchecked, while decryption and pool
 * failures surface as CommandExecutionException.
 */
package com.melvivex.is.weblogic;

import com.melvivex.is.crypto.CryptoException;
import com.melvivex.is.crypto.CryptoTransformation;
import com.melvivex.is.crypto.SecretKeyCryptography;
import com.melvivex.is.patterns.command.CommandExecutionException;
import com.melvivex.is.util.ApplicationID;
import com.melvivex.is.util.MelvivexProperties;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.crypto.SecretKey;

import weblogic.common.T3ServicesDef;

public class EncryptedConnectionPoolStartup extends BaseWeblogicStartupCommand 
{
	private MelvivexProperties properties;
	private static final String ENCRYPTED_PROPERTIES_FILE = "connection.properties";
	private static final String CIPHER_FILE = "cipherfile";
	private static final String KEY_FILE = "keyfile";
	private static final String CRYPTO_TRANSFORM = "transformation";
	
	/**
	 * Loading the configuration here makes a missing or unreadable file fail when the command is
	 * constructed, before execute can run.
	 */
	public EncryptedConnectionPoolStartup(T3ServicesDef aServices)
	{
		super(aServices);
		
		try
		{
			properties = new MelvivexProperties(ENCRYPTED_PROPERTIES_FILE, 
						new ApplicationID("is", "co"));
		}
		catch(FileNotFoundException fnfe)
		{
			throw new WeblogicStartupConfigurationException(fnfe,
						"Unable to load " + ENCRYPTED_PROPERTIES_FILE);
		}
		catch(IOException ioe)
		{
			throw new WeblogicStartupConfigurationException(ioe,
							"Unable to read " + ENCRYPTED_PROPERTIES_FILE);
		}
	}
	
	public void execute() 
		throws CommandExecutionException
	{
		Properties decryptedPropertes = getDecryptedProperties();
		Properties [] pools = parseProperties(decryptedPropertes);
        
		// Pools are built in array order; the first failure stops the loop, so later pools are not
		// attempted and earlier ones stay created.
		for(int i = 0; i < pools.length; i++)
		{
			try
			{
 				WeblogicConnectionPoolFactory.constructPool(pools[i]);
			}
			catch(WeblogicConnectionPoolException wcpe)
			{
				throw new CommandExecutionException(wcpe,
								"Unable to create dynamic connection pools.");
			}
		}
	}
	
	/*
		CIPHER_FILE -> points to encrypted connection pool file
		KEY_FILE -> pionts to the key used to encrypt the connection pool file
		CRYPTO_TRANSFORM -> essentially the decryption algorithm for the CIPHER_FILE
	*/
	private Properties getDecryptedProperties() 
		throws CommandExecutionException
	{
		Properties result = new Properties();
		BufferedInputStream in = null;
		ByteArrayOutputStream out = null;
		ByteArrayInputStream propLoad = null;
		
		try
		{ 
			String encryptFileName = properties.getProperty(CIPHER_FILE);
			String keyFileName = properties.getProperty(KEY_FILE);
			
			String transformationValue = 
					properties.getProperty(CRYPTO_TRANSFORM);
						
			CryptoTransformation transform = 
				CryptoTransformation.fromString(transformationValue);
				
			// The key is loaded with the algorithm part of the transformation, so the key file and
			// the transformation must agree.
			SecretKey key = 
				SecretKeyCryptography.loadKey(new File(keyFileName), 
				transform.getAlgorithm());
			
			in = new BufferedInputStream(new FileInputStream(new File(encryptFileName)));
			out = new ByteArrayOutputStream();
			
			SecretKeyCryptography.decrypt(in, out, transform, key);
			
			propLoad = new ByteArrayInputStream(out.toByteArray());
			result.load(propLoad);			
		}
		catch (FileNotFoundException fnfe)
		{
			// FileNotFoundException is caught before IOException because it is a subclass; with
			// the clauses reversed the code would not compile.
			throw new CommandExecutionException(fnfe, "Unable to load startup cryptography files.");
		}
		catch(IOException ioe)
		{
			throw new CommandExecutionException(ioe, "Error decrypting connection pool files.");
		}
		catch(CryptoException ce)
		{
			throw new CommandExecutionException(ce, "Error decrypting connection pool files.");
		}
		finally
		{
			// Close failures are printed and swallowed, so they never replace an exception already
			// thrown from the try block.
			if(in != null)
			{
				try
				{in.close();} catch(IOException ioe) {ioe.printStackTrace(System.err);}
			}
			
			if(out != null)
			{
				try
				{out.close();} catch(IOException ioe) {ioe.printStackTrace(System.err);}
			}
			
			if(propLoad != null)
			{
				try
				{propLoad.close();} catch(IOException ioe) {ioe.printStackTrace(System.err);}
			}
		}
		
		return result;
	}
	
	/**
		* Construct only the properties that are needed to configure
	 	* a weblogic connection pool.
	*/
	private Properties [] parseProperties(Properties aProperties)
	{
		Properties [] result = null;
		
		Vector propertiesList = new Vector();
		Enumeration propNames = aProperties.propertyNames();
			
		while(propNames.hasMoreElements())
		{
			String name = (String)propNames.nextElement();
			
			// Each key ending in .poolName starts a new pool; its value is the prefix under which
			// that pool's settings are looked up.
			if(name.endsWith(".poolName"))
			{
				Properties pool = new Properties();
				propertiesList.add(pool);
				String poolName = aProperties.getProperty(name);

				for(int i = 0; i < WeblogicConnectionPoolFactory.ALL_PROPS.length; i++)
				{
					// Example: with orders.poolName=orders and orders.url=jdbc:x, the pool gets
					// poolName=orders and url=jdbc:x. Keys are stored without the prefix, and
					// names outside ALL_PROPS are ignored. The poolName entry itself is copied
					// only when the key's prefix equals its value.
					String value = aProperties.getProperty(poolName + 
						"." + WeblogicConnectionPoolFactory.ALL_PROPS[i]);
						
					if(value != null)
					{
						pool.setProperty(WeblogicConnectionPoolFactory.ALL_PROPS[i], 
							value);
					}
				}
			}
		}

		result = new Properties[propertiesList.size()];
		propertiesList.toArray(result);
		return result;
	}
}
