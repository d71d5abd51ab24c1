package com.melvivex.is.patterns;

import java.util.List;

/**
 * Composite type - composite interface class:
 *
 * Interface definition for all composite types. Implementors are both Node, and
 * a List. User implementations must meet the contract of this interface.
 * 
 * @see Node
 * 
 */
public interface CompositeInterface extends List, Node {
	
	/** A placeholder; this interface is for type definition only */
}
