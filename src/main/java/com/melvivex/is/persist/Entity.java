package com.melvivex.is.persist;

import java.util.HashMap;
import java.util.Map;

/**
 * Base abstraction enabling construction of new persistable objects.
 */
public abstract class Entity implements Persistable
{
	/** NEW_ENTITY_ID indicator to use when creating new Entity */
	protected static final long NEW_ENTITY_ID = -1;
	/** Id of this Entity in persistence */
	private long id;
	/** cached value of the hashCode of this instance */
	private int hashCodeValue;

	/**
	 * Constructor, creates an Entity with the 
	 * NEW_ENTITY_ID id. 
	 */
	public Entity()
	{
		// Goes through setId so the cached hash code is computed during construction.
		setId(NEW_ENTITY_ID);
	}
	
	/**
	 * Overriding method to provide value based semantics to 
	 * fascilitate object comparison in data storage 
	 * and model validation systems.
	 * @param o other Object which is being compared to this one.
	 * @return true if other object is the same instance or the ids are equal.
	 */
	public boolean equals(Object o)
	{
		boolean result = false;
		if(super.equals(o))
		{
			result = true;
		}
		else
		{
			if(o instanceof Entity)
			{
				Entity entityToCompare = (Entity)o;
				// Only ids are compared, not classes. Two new entities both hold NEW_ENTITY_ID and
				// so compare equal.
				result = (this.id == entityToCompare.getId());
			}
		}
		return result;
	}

	/**
	 * Method to override the hashcode for this object, based on the 
	 * class name and the id.  This will cause Entities that have already been
	 * persisted to yield the same hashcode value, even if their memory
	 * allocation is different.
	 * 
	 * @return cached hashCode
	 */
	public int hashCode()
	{
		// Cached by setId. Changing the id of an entity already used as a HashMap key or HashSet
		// member changes its hash, and the collection no longer finds it.
		return hashCodeValue;
	}

	/**
	 * Accessor method for the id of this Entity.
	 * 
	 * @return the id
	 */
	public final long getId()
	{
		return id;
	}

	/**
	 * Sets the id of this Entity and recomputes the cached hashCode.
	 * 
	 * @param id the id to set
	 */
	public final void setId(long id)
	{
		this.id = id;
		// Uses the runtime class name, for example a subclass com.x.Foo with id 42 hashes the
		// string "com.x.Foo42".
		hashCodeValue = new StringBuffer().append(this.getClass().getName()).append(this.getId()).toString().hashCode(); 
	}

	/**
	 * Access method to obtain the value of the 
	 * user-specified CalculatedField
	 * 
	 * @param cFieldName the CalculatedField 
	 * to obtain the value of
	 * @return the field value
	 */
	public Object getCalculatedField(CalculatedField cFieldName)
	{
		// Returns null both for a field never set and for one set to null.
		return this.calculatedFields.get(cFieldName);
	}

	/**
	 * Method used to set the value of a CalculatedField
	 * 
	 * @param cFieldName the field contained in the 
	 * entry in the map
	 * @param cFieldValue the value of the entry
	 */
	public void setCalculatedField(
		CalculatedField cFieldName,
		Object cFieldValue)
	{
		this.calculatedFields.put(cFieldName, cFieldValue);
	}

	/**
	 * Method to determine if this Entity has not yet been assigned an id.
	 * 
	 * @return true if the id is NEW_ENTITY_ID
	 */
	public final boolean isNew()
	{
		// Only -1 marks an unsaved entity. Any other value, including 0, counts as persisted.
		return this.id == NEW_ENTITY_ID;
	}

	/** calculatedFields storage */
	private Map calculatedFields = new HashMap();
}
