package com.melvivex.is.patterns.composite;

import java.util.Iterator;
import java.util.List;

/**
 * Composite Patterns - interface:
 * 
 * Interface definition for all composite types. Implementors are both Node, and
 * a List.
 * 
 * @see Composite
 * @see Node
 */
public interface CompositeInterface extends List, Node {

    /**
     * For use with composites. Will iterate through all possible levels of this
     * instance.
     */
    public Iterator iterateSubTree();

    /**
     * For use with composites. Will iterate through all possible levels of the
     * argument instance.
     */
    public Iterator iterateSubTree(Composite c);
}
