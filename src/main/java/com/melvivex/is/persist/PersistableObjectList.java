package com.melvivex.is.persist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * A List-like container that stores Persistable objects.
 *
 *  This class can be used in remote returns and parameters, 
 * as it implements Serializable.
 */
public class PersistableObjectList implements Serializable
{
	/**
	 * @see List#add(int, Object)
	 */
	public void add(final int index, final Persistable persistableObject)
	{
		// Follows ArrayList: an index outside 0..size() throws IndexOutOfBoundsException.
		this.objList.add(index, persistableObject);
	}

	/**
	 * @see List#add(Object)
	 */
	public boolean add(Persistable persistableObject)
	{
		return this.objList.add(persistableObject);
	}

	/**
	 * @see List#addAll(Collection)
	 */
	public boolean addAll(final PersistableObjectList objectsToAdd)
	{
		return this.objList.addAll(toList(objectsToAdd));
	}

	/**
	 * @see List#addAll(int, Collection)
	 */
	public boolean addAll(final int index, final PersistableObjectList objectsToAdd)
	{
		// Copies the head, the new items and the tail into a fresh list, then swaps it in. For
		// example [a,b,c] at index 1 plus [x] gives [a,x,b,c].
		List beginning = this.objList.subList(0, index);
		List end = this.objList.subList(index, this.objList.size());
		List newList = new ArrayList(beginning.size() + end.size() + objectsToAdd.size());

		newList.addAll(beginning);
		boolean added = newList.addAll(toList(objectsToAdd));
		newList.addAll(end);
		if (added)
		{
			this.objList = newList;
			return true;
		}

		return false;
	}

	/**
	 * @see List#clear()
	 */
	public void clear()
	{
		this.objList.clear();
	}

	/**
	 * @see List#contains(Object)
	 */
	public boolean contains(Persistable persistableObject)
	{
		return this.objList.contains(persistableObject);
	}

	/**
	 * @see List#containsAll(Collection)
	 */
	public boolean containsAll(final PersistableObjectList persistableObjects)
	{
		return this.objList.containsAll(toList(persistableObjects));
	}

	/**
	 * @see List#equals(Object)
	 */
	public boolean equals(final PersistableObjectList persistableObjects)
	{
		// This overload takes a PersistableObjectList. Called with a plain Object argument,
		// Object.equals is used instead.
		return this.objList.equals(toList(persistableObjects));
	}

	/**
	 * @see List#get(int)
	 */
	public Persistable get(final int index)
	{
		// Null elements are allowed and come back as null.
		Object o = this.objList.get(index);
		if (o == null)
		{ 
			return null; 
		}
		else
		{ 
			return (Persistable)o; 
		}
	}

	/**
	 * @see List#hashCode()
	 */
	public int hashCode()
	{
		return this.objList.hashCode();
	}

	/**
	 * @see List#indexOf(Object)
	 */
	public int indexOf(Persistable persistableObject)
	{
		return this.objList.indexOf(persistableObject);
	}

	/**
	 * @see List#isEmpty()
	 */
	public boolean isEmpty()
	{
		return this.objList.isEmpty();
	}

	/**
	 * @see List#iterator()
	 */
	public Iterator iterator()
	{
		return this.objList.iterator();
	}

	/**
	 * @see List#lastIndexOf(Object)
	 */
	public int lastIndexOf(Persistable persistableObject)
	{
		return this.objList.lastIndexOf(persistableObject);
	}

	/**
	 * @see List#listIterator()
	 */
	public ListIterator listIterator()
	{
		return this.objList.listIterator();
	}

	/**
	 * @see List#listIterator(int)
	 */
	public ListIterator listIterator(final int index)
	{
		return this.objList.listIterator(index);
	}

	/**
	 * @see List#remove(int)
	 */
	public Persistable remove(final int index)
	{
		Object o = this.objList.remove(index);
		if (o == null)
		{ 
			return null; 
		}
		else
		{
			return (Persistable)o;
		}
	}

	/**
	 * @see List#remove(Object)
	 */
	public boolean remove(final Persistable objectToRemove)
	{
		return this.objList.remove(objectToRemove);
	}

	/**
	 * @see List#removeAll(Collection)
	 */
	public boolean removeAll(final PersistableObjectList objectsToRemove)
	{
		return this.objList.removeAll(toList(objectsToRemove));
	}

	/**
	 * @see List#retainAll(Collection)
	 */
	public boolean retainAll(final PersistableObjectList objectsToRetain)
	{
		return this.objList.retainAll(toList(objectsToRetain));
	}

	/**
	 * @see List#size()
	 */
	public int size()
	{
		return this.objList.size();
	}

	/**
	 * @see List#set(int, Object)
	 */
	public Persistable set(int index, Persistable objectToStore)
	{
		Object o = this.objList.set(index, objectToStore);
		if (o == null)
		{ 
			return null; 
		}
		else
		{ 
			return (Persistable)o; 
		}
	}

	/**
	 * @see List#subList(int, int)
	 */
	public PersistableObjectList subList(final int fromIndex, final int toIndex)
	{
		PersistableObjectList result = new PersistableObjectList();
		// The result shares storage with this list: changes through it show here, and structural
		// changes made directly to this list invalidate it.
		result.objList = this.objList.subList(fromIndex, toIndex);
		return result;
	}

	/**
	 * @see List#toArray()
	 */
	public Object[] toArray()
	{
		return this.objList.toArray();
	}

	/**
	 * @see List#toArray(Object[])
	 */
	public Persistable[] toArray(Persistable[] destinationArray)
	{
		// If destinationArray is large enough it is filled and returned. Otherwise a new array of
		// the same runtime type is returned.
		return (Persistable[])this.objList.toArray(destinationArray);
	}

	/**
	 * Converts a PersistableObjectList into a List.
	 * 
	 * @param pl a PersistableObjectList
	 * 
	 * @return A List containing the contents of pl
	 */
	public List toList(PersistableObjectList pl)
	{
		// Builds a new ArrayList copy of pl. Only pl is read, never the instance this is called
		// on.
		List result = null;

		result = new ArrayList(pl.size());
		for (int i = 0; i < pl.size(); i++)
		{
			result.add(pl.get(i));
		}
		

		return result;
	}

	/** storage for objects in List */
	private List objList = new ArrayList();
}
