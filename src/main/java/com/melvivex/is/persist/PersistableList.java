package com.melvivex.is.persist;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * 
 * A List that stores Persistable objects.  This class can be used in remote returns and parameters, 
 * as it implements Serializable. 
 *
 */
public class PersistableList implements List, Serializable
{
	/** Main storage for ordered list of Persistable objects */	
	private PersistableObjectList poList = new PersistableObjectList();

	/** cached Class of Persistable, looked up lazily */
	static Class persistableClass;
	
	/**
	 * @see List#add(int, Object)
	 */
	public void add(int index, Object o)
	{
		// A non-Persistable, null included, throws here, while add(Object) returns false instead.
		if(o instanceof Persistable)
			poList.add(index, (Persistable)o);
		else throw new IllegalArgumentException(
			"Object to add must be of type Persistable.");
	}

	/**
	 * @see List#add(Object)
	 */
	public boolean add(Object o)
	{
		// null fails the instanceof check, so it is rejected with false.
		if(o instanceof Persistable)
			return poList.add((Persistable)o);
		else return false;
	}

	/**
	 * @see List#addAll(Collection)
	 */
	public boolean addAll(Collection c)
	{
		// A null collection counts as success with nothing added.
		if(c == null) return true;
		// In a mixed collection the conversion throws before anything is added, so this list is
		// left unchanged and false is returned.
		try
		{ return poList.addAll(toPersistableObjectList(c)); }
		catch(IllegalArgumentException e)
		{ return false; }
	}

	/**
	 * @see List#addAll(int, Collection)
	 */
	public boolean addAll(int index, Collection c)
	{
		if(c == null) return true;
		try
		{ return poList.addAll(index, toPersistableObjectList(c)); }
		catch(IllegalArgumentException e)
		{ return false; }
	}

	/**
	 * @see List#clear()
	 */
	public void clear()
	{
		poList.clear();
	}

	/**
	 * @see List#contains(Object)
	 */
	public boolean contains(Object o)
	{
		if(o instanceof Persistable)
			return poList.contains((Persistable)o);
		else return false;
	}

	/**
	 * @see List#containsAll(Collection)
	 */
	public boolean containsAll(Collection c)
	{
		// A null collection counts as not contained. removeAll returns true for null, retainAll
		// returns false.
		if(c == null) return false;
		try
		{ return poList.containsAll(toPersistableObjectList(c)); }
		catch(IllegalArgumentException e)
		{ return false; }
	}

	/**
	 * @see List#equals(Object)
	 */
	public boolean equals(Object o)
	{
		// Only another PersistableList can be equal. Elements are compared in order through their
		// own equals, for example the Entity id.
		if(o instanceof PersistableList){
			try
			{ return poList.equals(toPersistableObjectList((Collection)o)); }
			catch(IllegalArgumentException e)
			{ return false; }
		}else{
			return false;
		}
	}

	/**
	 * @see List#hashCode()
	 */
	public int hashCode()
	{
		return poList.hashCode();
	}

	/**
	 * @see List#get(int)
	 */
	public Object get(int index)
	{
		return poList.get(index);
	}

	/**
	 * @see List#indexOf(Object)
	 */
	public int indexOf(Object o)
	{
		if(o instanceof Persistable)
			return poList.indexOf((Persistable)o);
		else return -1;
	}

	/**
	 * @see List#isEmpty()
	 */
	public boolean isEmpty()
	{
		return poList.isEmpty();
	}

	/**
	 * @see List#iterator()
	 */
	public Iterator iterator()
	{
		// The underlying list's iterator, so removing through it changes this list.
		return poList.iterator();
	}

	/**
	 * @see List#lastIndexOf(Object)
	 */
	public int lastIndexOf(Object o)
	{
		if(o instanceof Persistable)
			return poList.lastIndexOf((Persistable)o);
		else return -1;
	}

	/**
	 * @see List#listIterator()
	 */
	public ListIterator listIterator()
	{
		return poList.listIterator();
	}

	/**
	 * @see List#listIterator(int)
	 */
	public ListIterator listIterator(int index)
	{
		return poList.listIterator(index);
	}

	/**
	 * @see List#remove(int)
	 */
	public Object remove(int index)
	{
		// An index out of range throws IndexOutOfBoundsException from the backing list.
		return (Object)poList.remove(index);
	}

	/**
	 * @see List#remove(Object)
	 */
	public boolean remove(Object o)
	{
		if(o instanceof Persistable)
			return poList.remove((Persistable)o);
		else return false;
	}

	/**
	 * @see List#removeAll(Collection)
	 */
	public boolean removeAll(Collection c)
	{
		if(c == null) return true;
		try
		{ return poList.removeAll(toPersistableObjectList(c)); }
		catch(IllegalArgumentException e)
		{ return false; }
	}

	/**
	 * @see List#retainAll(Collection)
	 */
	public boolean retainAll(Collection c)
	{
		if(c == null) return false;
		try
		{ return poList.retainAll(toPersistableObjectList(c)); }
		catch(IllegalArgumentException e)
		{ return false; }
	}

	/**
	 * @see List#size()
	 */
	public int size()
	{
		return poList.size();
	}

	/**
	 * @see List#set(int, Object)
	 */
	public Object set(int index, Object o)
	{
		if(o instanceof Persistable)
			return (Object)poList.set(index, (Persistable)o);
		else throw new IllegalArgumentException(
			"Object to set must be of type Persistable.");
	}

	/**
	 * @see List#subList(int, int)
	 */
	public List subList(int fromIndex, int toIndex)
	{
		// Returns a plain ArrayList copy, so changes to the result do not reach this list and its
		// adds are not restricted to Persistable.
		PersistableObjectList pol = poList.subList(fromIndex, toIndex);
		return pol.toList(pol);
	}

	/**
	 * @see List#toArray()
	 */
	public Object[] toArray()
	{
		return poList.toArray();
	}

	/**
	 * @see List#toArray(Object[])
	 */
	public Object[] toArray(Object[] a)
	{
		// The Persistable class is looked up once by name and cached. An Entity[] is accepted, an
		// Object[] throws IllegalArgumentException.
		if((persistableClass == null? (persistableClass =
			PersistableList.classForName("com.melvivex.is.persist.Persistable")):
			persistableClass).isAssignableFrom(a.getClass().getComponentType()))
			return poList.toArray((Persistable[])a);
		else throw new IllegalArgumentException(
			"Input array must be of type Persistable [] - found "
				+ a.getClass().getComponentType().getName());
	}

	/**
	 * Converts a Collection into a PersistableObjectList ObjectList
	 * 
	 * @param c a Collection
	 * 
	 * @return a PersistableObjectList containing only data within Collection c
	 */
	private PersistableObjectList toPersistableObjectList(Collection c)
	{
		PersistableObjectList poList = new PersistableObjectList();
		Iterator iter = c.iterator();
		while(iter.hasNext())
		{
			Object o = iter.next();
			// A single null or non-Persistable element rejects the whole collection.
			if (o instanceof Persistable)
				poList.add((Persistable)o);
			else throw new IllegalArgumentException("List to add must contain only Persistable types.");
		}
		
		return poList;
	}
	/**
	 * Class lookup helper method
	 */
	static Class classForName(String className) 
	{
		// Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError.
		try{ return Class.forName(className); }
		catch(ClassNotFoundException e)
		{ throw new NoClassDefFoundError(e.getMessage()); }
	}
}
