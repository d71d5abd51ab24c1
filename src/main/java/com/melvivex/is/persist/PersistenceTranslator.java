package com.melvivex.is.persist;

import java.io.Serializable;

/**
 * A PersistenceTranslator is a simple interface for a class that
 * translates a class to and from their Z-tier form to A-tier
 * form.  The processes of translation are done through other,
 * family-specific interfaces.
 *
 * @see com.melvivex.is.persist.UpdatingTranslator
 * @see com.melvivex.is.persist.RetrievingTranslator
 */

public interface PersistenceTranslator extends Serializable
{

}
