package com.melvivex.is.persist;

import java.io.Serializable;

/**
 * An encapsulation class for criteria to be used in content 
 * retrieval against a persistent data store.
 */
public class Criteria implements Serializable
{
	/** storage of criteria as a String */
	private String criteria;
	
	/**
	 * Public constructor for a criteria specific 
	 * the supplied String criteria.
	 * 
	 * @param criteria the criteria to apply to the selection
	 */
	public Criteria(String criteria)
	{
		// Stored as given. Null or empty text is not checked here and is returned unchanged by
		// getCriteriaAsString.
		this.criteria = criteria;
	}
	
	/**
	 * Accessor method to expose the String from the criteria
	 * 
	 * @return the underlying String of the criteria
	 */
	public String getCriteriaAsString()
	{
		return criteria;
	}	
}
