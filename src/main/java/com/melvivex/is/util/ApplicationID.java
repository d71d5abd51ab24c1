package com.melvivex.is.util;

import java.io.Serializable;

/**
 * Application ID.
 */
@SuppressWarnings("serial")
public class ApplicationID implements Serializable {

	/**
	 * Creates an application ID with a system ID only.
	 * 
	 * @param systemID
	 *            The Application ID
	 */
	public ApplicationID(String systemID) {
		// setSystemID lower-cases the value, so a null system ID throws NullPointerException.
		setSystemID(systemID);
	}

	/**
	 * Creates an application ID with a system ID and a sub system ID.
	 * 
	 * @param systemID
	 *            The Application ID
	 * @param subSystemID
	 *            The Sub Application ID
	 */

	public ApplicationID(String systemID, String subSystemID) {

		setSystemID(systemID);
		// A null sub system ID throws NullPointerException here. Only the one-argument constructor
		// leaves it null.
		setSubSystemID(subSystemID);
	}

	/**
	 * Bean method returning the SystemID
	 * 
	 * @return String
	 */
	public String getSystemID() {
		return systemID;
	}

	/**
	 * Bean method setting the SystemID (stored in lower case)
	 * 
	 * @param systemID
	 *            String
	 */
	public void setSystemID(String systemID) {
		// Stored lower case so that "IS" and "is" produce the same full ID and share one
		// properties cache entry.
		this.systemID = systemID.toLowerCase();
	}

	/**
	 * Bean method returning the SubSystemID
	 * 
	 * @return String
	 */
	public String getSubSystemID() {
		return subSystemID;
	}

	/**
	 * Bean method setting the SubSystemID (stored in lower case)
	 * 
	 * @param subSystemID
	 *            String
	 */
	public void setSubSystemID(String subSystemID) {
		this.subSystemID = subSystemID.toLowerCase();
	}

	/**
	 * method returns Full ID string system.subsystem
	 * 
	 * @return String
	 */
	public String getFullID() {

		// With system "IS" and sub system "CO" the result is "is.co". With no sub system it is
		// just "is".
		if (subSystemID == null)
			return systemID;
		else
			return new StringBuffer().append(systemID).append(".").append(subSystemID).toString();
	}

	/**
	 * Private Variable
	 */
	private String systemID = null;

	/**
	 * Private Variable
	 */
	private String subSystemID = null;

} // End of Class
