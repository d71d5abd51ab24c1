package com.melvivex.is.persist;

/**
 * A persistable Entity that stores its owning entities identifier.
 */
public abstract class DependentEntity extends Entity
{
	/** assigned from persistence only */
	private long owningEntityId;
	/**
	 * Gets the value of owningEntityId.
	 * 
	 * @return Returns the owningEntityId.
	 */
	public final long getOwningEntityId()
	{
		return owningEntityId;
	}
	/**
	 * Sets the value of owningEntityId.
	 * 
	 * @param owningEntityId The owningEntityId to set
	 */
	public final void setOwningEntityId(long owningEntityId)
	{
		// Final, so subclasses cannot change how the owner id is stored. The value is 0 until set.
		this.owningEntityId = owningEntityId;
	}
	
}
