package com.melvivex.is.co.transform;

/**
 * The parameter types and values of a constructor call, in matching order.
 */
public class ClassObjectList {
	private Class[]  classList;
	private Object[] objectList;

	public ClassObjectList( Class[] aClassList, Object[] aObjectList ) {
		classList = aClassList;
		objectList = aObjectList;
	}

	public Class[] getClassList() {
		return classList;
	}

	public Object[] getObjectList() {
		return objectList;
	}
}
