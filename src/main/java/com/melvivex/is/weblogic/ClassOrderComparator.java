/*
 * Orders ClassOrder objects by descending order value, so sorting puts higher numbers first.
 */
package com.melvivex.is.weblogic;

import java.util.Comparator;

class ClassOrderComparator implements Comparator
{
	ClassOrderComparator()
	{
		super();
	}
	
	public boolean equals(Object other)
	{
		throw new UnsupportedOperationException("Cannot compare two ClassOrders");
	}
	
	public int compare(Object o1, Object o2)
	{
		//sort from highest order to lowest order
		ClassOrder order1 = (ClassOrder) o1;
		ClassOrder order2 = (ClassOrder) o2;
		// Example: orders 10 and 20 give 20 - 10 = 10, which places the 10 after the 20.
		return order2.getOrder() - order1.getOrder();
	}
}
