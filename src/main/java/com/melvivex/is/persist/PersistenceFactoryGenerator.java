package com.melvivex.is.persist;

import com.melvivex.is.persist.rdb.RDBObjectFactory;
import com.melvivex.is.persist.rdb.RDBTranslator;

/**
 * The PersistenceFactoryGenerator returns a PersistableObjectFactory
 * based on the PersistenceTranslator passed to the method.
 *
 * @see com.melvivex.is.persist.rdb.RDBObjectFactory
 */

public class PersistenceFactoryGenerator
{
	/**
	 * Returns a PersistableObjectFactory
	 * based on the Persistence Translator associated with the
	 * Class passed to the method.
	 *
	 * @param	c		A class to create a PersistableObjectFactory for.
	 * @pre	None.
	 * @post	A PersistableObjectFactory matching the Class passed
	 *			to the method in the parameter is returned.
	 * @throws MelvivexPersistenceException
	 */

	public static PersistableObjectFactory getFactory(Class c)
		throws MelvivexPersistenceException
    {

        PersistenceTranslator pt = TranslatorFactory.getTranslator(c);

		// The factory type follows the translator registered for the class, not the class itself:
		// Class to translator to factory.
		return getFactory(pt);

    }

	/**
	 * Returns a PersistableObjectFactory
	 * based on the Persistence Translator associated with the
	 * Persistable passed to the method.
	 *
	 * @param	po		A Persistable to create a PersistableObjectFactory for.
	 * @pre	None.
	 * @post	A PersistableObjectFactory matching the Persistable passed
	 *			to the method in the parameter is returned.
	 * @throws MelvivexPersistenceException
	 */

	public static PersistableObjectFactory getFactory(Persistable po)
		throws MelvivexPersistenceException
    {

        PersistenceTranslator pt = TranslatorFactory.getTranslator(po);

		return getFactory(pt);

    }

	/**
	 * Returns a PersistableObjectFactory
	 * based on the Persistence Translator passed as a parameter.
	 *
	 * @param	pTranslator		A PersistenceTranslator to construct a factory for.
	 * @pre	None.
	 * @post	A PersistableObjectFactory matching the PersistenceTranslator passed
	 *			to the method in the parameter is returned.
	 * @throws MelvivexPersistenceException
	 */

	public static PersistableObjectFactory getFactory(PersistenceTranslator pTranslator)
		throws MelvivexPersistenceException
    {

		// Only relational translators have a factory. Each call builds a new RDBObjectFactory;
		// nothing is cached or shared between callers.
		if (pTranslator instanceof RDBTranslator)
		{

			return new RDBObjectFactory();

		}
		else
		{
			// Any other PersistenceTranslator type is reported as a checked failure rather than
			// returning null.
			throw new MelvivexPersistenceException("Translator " +
										pTranslator.getClass().getName() +
										"does not have a matching persistence factory.");
		}

    }


}
