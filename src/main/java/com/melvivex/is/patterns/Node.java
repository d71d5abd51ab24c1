package com.melvivex.is.patterns;

import java.io.Serializable;

/**
 * Composite Patterns - Node (interface class):
 *
 * Interface to be for all composite types. Implementors/subtypes must meet the
 * contract of this interface. The Node interface defines the ability to interrogate,
 * or fingerprint a given implementor.
 * 
 */
public interface Node extends Comparable, Serializable {
	
	/** 
	 * Checks and returns true if implementor is a collection type and false otherwise.
	 * 
	 * @return boolean true if collection type, false otherwise
	 */
	public boolean isList();
}
