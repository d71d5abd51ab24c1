package com.melvivex.is.patterns.composite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Composite - composite implementation:
 * 
 * Used as handle for all composite types, to support recursive data structure.
 */
public class Composite implements CompositeInterface {

	// Instance fields/members

	/** Composite collection. */
	private List list;

	/** Type of object this composite can contain. */
	private Class type;

	/** Creates an empty Composite */
	public Composite(Class pType, int pInitialCapacity) {
		// Each single list call is synchronized. A type check followed by an add is still two
		// separate steps.
		list = Collections.synchronizedList(new ArrayList(pInitialCapacity));
		setType(pType);
	}

	/** Implementing interface method. */
	public boolean isList() {
		return true;
	}

	/** Implementing interface method. */
	public int compareTo(Object o) {
		// This always throws, so a Composite cannot be sorted or kept in a sorted collection.
		throw new java.lang.UnsupportedOperationException();
	}

	/** Implementing interface method. */
	public void add(int index, Object obj) {
		// isInstance(null) is false, so a null element ends in a NullPointerException from
		// getClass(), not a ClassCastException.
		if (type.isInstance(obj))
			list.add(index, obj);
		else
			throw new ClassCastException(obj.getClass().getName()
					+ " is not an instance of " + type.getName());
	}

	/** Implementing interface method. */
	public boolean add(Object obj) {
		if (type.isInstance(obj))
			return list.add(obj);
		else
			throw new ClassCastException(obj.getClass().getName()
					+ " is not an instance of " + type.getName());
	}

	/** Implementing interface method. */
	public boolean addAll(int index, Collection c) {
		// Every element is checked before any is added, so one bad element leaves the list
		// unchanged.
		for (Iterator i = c.iterator(); i.hasNext();) {
			Object o = i.next();
			if (!type.isInstance(o))
				throw new ClassCastException(o.getClass().getName()
						+ " is not an instance of " + type.getName());
		}
		return list.addAll(index, c);
	}

	/** Implementing interface method. */
	public boolean addAll(Collection c) {
		for (Iterator i = c.iterator(); i.hasNext();) {
			Object o = i.next();
			if (!type.isInstance(o))
				throw new ClassCastException(o.getClass().getName()
						+ " is not an instance of " + type.getName());
		}
		return list.addAll(c);
	}

	/** Implementing interface method. */
	public void clear() {
		list.clear();
	}

	/** Implementing interface method. */
	public boolean contains(Object obj) {
		return list.contains(obj);
	}

	/** Implementing interface method. */
	public boolean containsAll(Collection c) {
		return list.containsAll(c);
	}

	/** Implementing interface method. */
	public boolean equals(Object obj) {
		// Equality and hashCode both follow the held list, so a Composite equals any List with the
		// same elements in the same order.
		return list.equals(obj);
	}

	/** Implementing interface method. */
	public Object get(int index) {
		return list.get(index);
	}

	/** Implementing interface method. */
	public int hashCode() {
		return list.hashCode();
	}

	/** Implementing interface method. */
	public int indexOf(Object o) {
		return list.indexOf(o);
	}

	/** Implementing interface method. */
	public boolean isEmpty() {
		return list.isEmpty();
	}

	/** Implementing interface method. */
	public Iterator iterator() {
		return list.iterator();
	}

	/** Implementing interface method. */
	public int lastIndexOf(Object o) {
		return list.lastIndexOf(o);
	}

	/** Implementing interface method. */
	public ListIterator listIterator() {
		return list.listIterator();
	}

	/** Returns a list iterator over this composites leaf elements only. */
	public ListIterator leafListIterator() {
		// Iterates a new flattened copy; changes made through it do not reach this composite.
		return getElements(this).listIterator();
	}

	/** Implementing interface method. */
	public ListIterator listIterator(int index) {
		return list.listIterator(index);
	}

	/** Implementing interface method. */
	public Object remove(int index) {
		return list.remove(index);
	}

	/** Implementing interface method. */
	public boolean remove(Object o) {
		return list.remove(o);
	}

	/** Implementing interface method. */
	public boolean removeAll(Collection c) {
		return list.removeAll(c);
	}

	/** Implementing interface method. */
	public boolean retainAll(Collection c) {
		return list.retainAll(c);
	}

	/** Implementing interface method. */
	public Object set(int index, Object element) {
		if (type.isInstance(element))
			return list.set(index, element);
		else
			throw new ClassCastException(element.getClass().getName()
					+ " is not an instance of " + type.getName());
	}

	/** Implementing interface method. */
	public int size() {
		return list.size();
	}

	/** Implementing interface method. */
	public List subList(int fromIndex, int toIndex) {
		return list.subList(fromIndex, toIndex);
	}

	/** Implementing interface method. */
	public Object[] toArray() {
		return list.toArray();
	}

	/** Implementing interface method. */
	public Object[] toArray(Object a[]) {
		return list.toArray(a);
	}

	public Class getType() {
		return type;
	}

	// Support code

	/** Class type setter. */
	public void setType(Class pType) {
		type = pType;
	}

	/** Returns an iterator over elements contained within this container. */
	public Iterator iterateSubTree() {
		return iterateSubTree(this);
	}
	
	/** Returns an iterator over elements contained within this container. */
	public Iterator iterateSubTree(Composite pComposite) {
		// A fresh iterator object is needed on each call, because it collects results in its own
		// list.
		return new CompositeTreeIterator().iterate(pComposite);
	}

   /**
    * Returns only the leaf portion of the composite tree.
    */
	private List getElements(List pList) {
		List lLeaves = new ArrayList();
		for (Iterator i = pList.iterator(); i.hasNext();) {
			// Every element must implement Node, and any element whose isList() is true must be a
			// List. For example, [a, [b, c]] flattens to [a, b, c].
			Node n = (Node) i.next();
			if (n.isList())
				lLeaves.addAll(getElements((List) n));
			else
				lLeaves.add(n);
		}
		return lLeaves;
	}

	/**
	 * A private composite tree iterator class. This class is responsible for returning
	 * an iterator over the tree of elements contained by an instance of this class.
	 * 
	 * @note running time is O(n), where n is the number of nodes in the tree derived 
	 * 		 from an instance of this class.
	 */
	class CompositeTreeIterator {

		/**
		 * Pre-order walk: a composite is appended before its children. Every child must itself be
		 * a Composite, or the cast throws ClassCastException. For example, a root holding A (which
		 * holds an empty B) and an empty C yields root, A, B, C.
		 */
		Iterator iterate(Composite pComposite) {
			Composite ct = null;
			// Add the entry point to the composite.
			append(pComposite);
			int count = pComposite.size();
			for (int i = 0; i < count; i++) {
				// A leaf is listed as it is; only composites are descended into.
				if (!(pComposite.get(i) instanceof Composite)) {
					getList().add(pComposite.get(i));
					continue;
				}
				ct = (Composite) pComposite.get(i);
				if (!ct.isEmpty()) {
					// Recurse only when there is more information at a lower
					// level of the composite.
					iterate(ct);
				} else {
					if (ct != null) {
						// When the current object is empty, stop recursing.
						append(ct);
					}
				}
			}
			// The inner recursive calls also return iterators, but only the outermost caller's
			// result is used.
			return getList().iterator();
		}
		
		private List list = new LinkedList();

		/** Return the list of elements for the consuming context. */
		private List getList() {
			return list;
		}

		/** Appender method, for an instance of the composite. */
		private void append(Composite pComposite) {
			getList().add(pComposite);
		}
	}
}
