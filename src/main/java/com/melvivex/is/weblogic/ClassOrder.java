/*
 * Pairs a class name with an integer startup order so startup classes can be sorted.
 */
package com.melvivex.is.weblogic;

class ClassOrder
{
	private String className;
	private int order;
	
	ClassOrder(String aClassName, int anOrder)
	{
		super();
		className = aClassName;
		order = anOrder;
	}
	
	String getClassName()
	{
		return className;
	}
	
	int getOrder()
	{
		return order;
	}
}
