/*
 * Value object naming a function by group and ID; it also serves as the Comparator for the TreeMap
 * of function permissions. The group is trimmed and upper-cased, and the ID is stored exactly as
 * given. compare orders by group and then by ID, and equals matches on the same two fields.
 */
package com.melvivex.is.security;

import java.util.Comparator;

public class FunctionIdentifier implements Comparator
{
	private String functionGroup;
	private String functionID;

	/**
	 * Leaves both fields null, so this instance is usable only as a comparator.
	 */
	FunctionIdentifier()
	{
	}

	public FunctionIdentifier(String functionGroup, String functionID)
	{
		this.setFunctionGroup(functionGroup);
		this.setFunctionID(functionID);
	}

	public String getFunctionGroup()
	{
		return (functionGroup);
	}

	private void setFunctionGroup(String functionGroup)
	{
		// Example: " sales " becomes "SALES"; a null group throws NullPointerException.
		this.functionGroup = functionGroup.trim().toUpperCase();
	}

	public String getFunctionID()
	{
		return (functionID);
	}

	private void setFunctionID(String functionID)
	{
		this.functionID = functionID;
	}

	/**
	 * The default implementation just checks the function group and function
	 * id against each other. This method is used as an automatic sort method
	 * for the TreeMap that collects functions.
	 * 
	 * @param aFunctionIdentifier
	 * @param anotherFunctionIdentifier
	 * @return int
	 */
	public int compare(Object aFunctionIdentifier,
			Object anotherFunctionIdentifier)
	{
		FunctionIdentifier function =
				(FunctionIdentifier) aFunctionIdentifier;
		FunctionIdentifier anotherFunction =
				(FunctionIdentifier) anotherFunctionIdentifier;

		// IDs compare as text, so for the same group the ID "10" sorts before "2".
		int c1 = function.getFunctionGroup().compareTo(
				anotherFunction.getFunctionGroup());
		int c2 = function.getFunctionID().compareTo(
				anotherFunction.getFunctionID());
		if (c1 != 0)
		{
			return c1;
		}
		else
		{
			return c2;
		}
	}

	public boolean equals(Object aFunctionIdentifier)
	{
		if (aFunctionIdentifier instanceof FunctionIdentifier)
		{
			FunctionIdentifier anotherFunction =
					(FunctionIdentifier) aFunctionIdentifier;
			if (anotherFunction.getFunctionGroup().equals(
					this.getFunctionGroup())
					&& anotherFunction.getFunctionID().equals(
							this.getFunctionID()))
			{
				return (true);
			}
		}
		// default
		return (false);
	}

	public String toString()
	{
		StringBuffer s = new StringBuffer();
		s.append("FunctionIdentifier={Group=[");
		s.append(this.getFunctionGroup());
		s.append("] ID=[");
		s.append(this.getFunctionID());
		s.append("]}");
		return (s.toString());
	}

}
