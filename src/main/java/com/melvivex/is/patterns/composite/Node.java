package com.melvivex.is.patterns.composite;

import java.io.Serializable;

/**
 * Composite Pattern - Node:
 * 
 * Root interface for all composite types; implementors are list and data.
 */
public interface Node extends Comparable, Serializable {
    
    /**
     * Return true if this instance is a composite or collection type.
     */
    public boolean isList();
}
