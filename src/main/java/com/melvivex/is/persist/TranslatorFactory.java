package com.melvivex.is.persist;

import com.melvivex.is.util.ApplicationID;
import com.melvivex.is.util.MelvivexProperties;
import com.melvivex.is.util.Strings;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * This class is used to instantiate a translator for a given class
 * or object.  The translator map is stored in a property file called
 * translatorMap.properties.  The format of this file is
 * set up as follows:
 * <pre>
 * <code>theClassName=theTransClassName</code>
 * </pre>
 * where theClassName is the name of a fully qualified Java class and
 * theTransClassName is the name of a fully qualified Java class that
 * implements the PersistenceTranslator interface.
 *
 * The property file is loaded for the application ID derived from the
 * package of the class being looked up.
 *
 * If a translator cannot be found by use of an entry in the property
 * file, the TranslatorFactory will then attempt to use the static
 * method.  If both options fail, this class can not look up a translator.
 *
 * This class accepts a static method in the implemented object called:
 * <code>getTranslatorName()</code>
 *
 * If this method exists, it must return a String representing a
 * fully qualified object implementing the PersistenceTranslator
 * interface.
 *
 * @see com.melvivex.is.persist.Persistable
 */

public class TranslatorFactory
{
	/**
	 * Property file name containing translator class name information.
	 */
	private static final String PROPERTY_FILE_NAME = "translatorMap.properties";

	/**
	 * Map used for appl id look ups.
	 */

	private static final Map APPL_ID_MAP = Collections.synchronizedMap(new HashMap(100));

	/**
	 * Returns a translator instance based on a given class.
	 *
	 * @param	aClass 	The Class to use in the look up.
	 * @return			The translator instance.
	 * @pre	The translator map has been set up in the properties file for this translator.
	 * @post			The translator object is fully instantiated.
	 * @throws			MelvivexPersistenceException if a failure occurs.
	 */

	public static PersistenceTranslator getTranslator(Class aClass)
		throws MelvivexPersistenceException
	{
		// Null is rejected up front because both lookups below read the class name.
		if (aClass == null)
		{
			throw new MelvivexPersistenceException(
				"Null class passed to " + new TranslatorFactory().getClass().toString()
				+ " getTranslator()");
		}

		PersistenceTranslator result = null;

		// first check the properties file:
		result = getTranslatorByProperties(aClass);

		// The method lookup runs only when the properties lookup gives nothing.
		// getTranslatorByEntityMethod throws when getTranslatorName() is absent, so a class with
		// no mapping and no such method ends in an exception. Null comes back only for a blank
		// name or a translator class that cannot be loaded.
		if (result == null)
		{
			// next check the static getTranslatorName() method:
			result = getTranslatorByEntityMethod(aClass);
		}

		return result;
	}

	/**
	 * Returns a translator instance based on a Persistable object.
	 *
	 * @param	aPersistentObj 	The Persistable to use in the look up.
	 * @return			The translator instance.
	 * @pre	The translator map has been set up in the properties file for this translator.
	 * @post			The translator object is fully instantiated.
	 * @throws			MelvivexPersistenceException if a failure occurs.
	 */

	public static PersistenceTranslator getTranslator(Persistable aPersistentObj)
		throws MelvivexPersistenceException
	{
		if (aPersistentObj == null)
		{
			throw new MelvivexPersistenceException(
				"Null object passed to " + new TranslatorFactory().getClass().toString()
				+ " getTranslator()");
		}

		return getTranslator(aPersistentObj.getClass());
	}

	/**
	 * Returns a translator instance based on the results
	 * of the static 'getTranslatorName' method of the given class.
	 *
	 * @param	aClass 	The Class to use in the look up.
	 * @return			The translator instance.
	 * @pre	The class declares a static getTranslatorName() method.
	 * @post			The translator object is fully instantiated.
	 * @throws			MelvivexPersistenceException if a failure occurs.
	 */

	private static PersistenceTranslator getTranslatorByEntityMethod(Class aClass)
		throws MelvivexPersistenceException
	{
		String translatorName = null;
		try
		{
			// getMethod finds only public methods, and invoke with a null target works only for a
			// static one. The result is cast to String, so the method must return a String.
			Method translatorNameMethod = aClass.getMethod("getTranslatorName", null);
			translatorName = (String)translatorNameMethod.invoke(null, null);
		}
		catch (NoSuchMethodException e)
		{
			throw new MelvivexPersistenceException(
				aClass.getName() + " does not have a static method \"getTranslatorName()\"");
		}
		catch (IllegalAccessException e)
		{
			throw new MelvivexPersistenceException(e);
		}
		catch (InvocationTargetException e)
		{
			throw new MelvivexPersistenceException(e);
		}

		// if blank, return null
		if (Strings.isBlankOrNull(translatorName))
		{
			return null;
		}
		// if not blank, attempt to turn into object
		return getTranslator(translatorName);
	}

	/**
	 * Returns a translator instance based on a given class.
	 * If the class isn't found in the properties file, it returns null.
	 *
	 * @param	aClass 	The Class to use in the look up.
	 * @return			The translator instance.
	 * @pre	The translator map has been set up in the properties file for this translator.
	 * @post			The translator object is fully instantiated.
	 * @throws			MelvivexPersistenceException if a failure occurs.
	 */

	private static PersistenceTranslator getTranslatorByProperties(Class aClass)
		throws MelvivexPersistenceException
	{

		// figure out the application id

		ApplicationID app = getApplicationID(aClass);

		// Classes outside com.melvivex, or with too short a package, have no application ID and so no
		// properties mapping.
		if (app == null)
		{
			return null;
		}

		MelvivexProperties melvivexProperties = null;
		try
		{
			// The properties file is loaded on every lookup, for the class's application ID. A
			// missing file means no mapping; any other I/O error is fatal.
			melvivexProperties = new MelvivexProperties(
				PROPERTY_FILE_NAME, app
			);
		}
		catch (FileNotFoundException e)
		{
			// if we didn't find a property file,
			// there is no mapping for this class.

			return null;
		}
		catch (IOException e)
		{
			throw new MelvivexPersistenceException(e);
		}

		// The key is the fully qualified name of the class being looked up.
		String translatorClassName
		= melvivexProperties.getProperty(aClass.getName());

		if (Strings.isBlankOrNull(translatorClassName))
		{
			// most likely, there is no translator for this class
			return null;
		}

		return getTranslator(translatorClassName);

	}

	/**
	 * Returns a translator instance based on a given class name.
	 *
	 * @param	translatorClassName 	The fully qualified name of the translator class.
	 * @return			The translator instance, or null if the class cannot be found.
	 * @pre	The translator map has been set up in the properties file for this translator.
	 * @post			The translator object is fully instantiated.
	 * @throws			MelvivexPersistenceException if a failure occurs.
	 */

	private static PersistenceTranslator getTranslator(String translatorClassName)
		throws MelvivexPersistenceException
	{

		Class translatorClass = null;
		try
		{
			// A translator class that cannot be loaded gives null, not an exception.
			translatorClass = Class.forName(translatorClassName);
		}
		catch (ClassNotFoundException cnfe)
		{
			return null;
		}

		// The PersistenceTranslator Class is resolved once and kept in persistenceTranslatorClass.
		// The assignability check guarantees the cast below succeeds.
		if (!(persistenceTranslatorClass==null?
				(persistenceTranslatorClass=loadClass("com.melvivex.is.persist.PersistenceTranslator")):
				persistenceTranslatorClass).isAssignableFrom(translatorClass))
		{
			throw new MelvivexPersistenceException(
				translatorClass.toString()
				+ " is not an ObjectTranslator."
				);
		}

		try
		{
			// newInstance needs an accessible no-argument constructor; its failures are wrapped.
			return (PersistenceTranslator) translatorClass.newInstance();
		}
		catch (IllegalAccessException e)
		{
			throw new MelvivexPersistenceException(e);
		}
		catch (InstantiationException e)
		{
			throw new MelvivexPersistenceException(e);
		}
	}

	/**
	 * Use the class structure and package name to determine an ApplicationID
	 * for the class.
	 *
	 * @param	aClass 	The Class to gather an application ID for.
	 * @pre	Class resembles fully qualified Java class.
	 * @post	Application ID object is instantiated or if we can't develop one, cannot be.
	 * @return ApplicationID object instantiated or null if not found.
	 */

	private static ApplicationID getApplicationID(Class aClass)
	{

		String className = aClass.getName();

		// only classes in the com.melvivex packages have an application id
		if (!className.startsWith("com.melvivex."))
		{
			return null;
		}

		// check the map:

		Object obj = APPL_ID_MAP.get(aClass);

		// The cache is keyed by Class. Null results are never stored, so they are recomputed on
		// every call.
		if (obj != null)
		{
			return (ApplicationID) obj;
		}

		StringTokenizer st = new StringTokenizer(className, ".");

		// Example: com.melvivex.is.persist.Foo splits into 5 tokens. After skipping com and melvivex,
		// primary is "is" and secondary is "persist", and a token remains, giving
		// ApplicationID("is", "persist"). com.melvivex.is.Foo has exactly 4 tokens, so
		// ApplicationID("is") is built. com.melvivex.Foo has 3 tokens and gets null.
		if (st.countTokens() < 4)
		{
			return null;
		}

		st.nextToken();
		st.nextToken();

		String primaryNode = st.nextToken();
		String secondaryNode = st.nextToken();

		ApplicationID result = null;

		if (st.hasMoreTokens())
		{
			result = new ApplicationID(
				primaryNode,
				secondaryNode
				);
		}
		else
		{
			result = new ApplicationID(
				primaryNode
				);
		}

		APPL_ID_MAP.put(aClass, result);

		return result;
	}
	static Class persistenceTranslatorClass;

	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no
	 * catch.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return(Class.forName(className));
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}

	}



}
