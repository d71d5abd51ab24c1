package com.melvivex.is.persist;

import java.io.Serializable;

/**
 * This interface is the base abstraction of persisting objects.
 */
public interface Persistable extends Serializable
{
}
