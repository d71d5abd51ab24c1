package com.melvivex.is.co.activex.client;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

/**
 * beaninfo class for COMToEJBBridge.
 */

public class COMToEJBBridgeBeanInfo extends java.beans.SimpleBeanInfo {

	//-------------------------------------------------------------------------
	// BeanInfo mandatory methods.
	//-------------------------------------------------------------------------

	/**
	 * Compute the bean descriptor for COMToEJBBridge.
	 */
 	private final BeanDescriptor createBeanDescriptor() {
	   	// The class is resolved on first use and cached in a static field. Concurrent first calls
	   	// may each resolve it, but they yield the same Class.
	   	BeanDescriptor	bd = 
 			new BeanDescriptor(
                    (coMToEJBBridgeClass == null ? coMToEJBBridgeClass = classForName("com.melvivex.is.co.activex.client.COMToEJBBridge") : 
                        coMToEJBBridgeClass),
                    null
 			);
	   	bd.setShortDescription(
 			localizeString("COMToEJBBridge")
 		);
 	 	bd.setDisplayName(localizeString("COMToEJBBridge"));
 		// Hidden marks the bean for tool use rather than for display to users in builder tools.
 		bd.setHidden(true);
 		return bd;
 	}

	/*
	 * Compute the icon for a certain type; no icons are provided.
	 */
 	private final Image createIcon(int iconKind) {
	 	// Null means no icon for every iconKind.
	 	Image icon = null;
 		switch(iconKind) {
 			default :
 		}
 		return icon;
 	}

	/*
	 * Compute the property descriptors for COMToEJBBridge; none are defined.
	 */
	private final PropertyDescriptor[] createPropertyDescriptors() {
 	   	// Returning null makes the Introspector fall back to reflection for properties; the same
 	   	// applies to methods and events below.
 	   	PropertyDescriptor pd[] = null;
 		return pd;
 	}

	/*
	 * Compute the method descriptors for COMToEJBBridge; none are defined.
	 */
	private final MethodDescriptor[] createMethodDescriptors() {
	   	MethodDescriptor[] md = null;
 		return md;
 	}

	/*
	 * Convenience method to create a RegistrationMethod
	*
	* @param c          the bean class
	* @param method       the name of the registration method
	* @param listener          the listener type to be registered
	 */
	private final Method createRegistrationMethod(Class c,
											String method,
											Class listener) throws IntrospectionException {
		Method meth = null;
		Class[] parms = {listener};

		try {
	   		meth = c.getMethod(method, parms);
		} catch (NoSuchMethodException e) {
			// Converted so callers only need to handle IntrospectionException.
			throw new IntrospectionException("No registration method named " + method);
		}
		return meth;
	}

 	/*
	 * Compute the event set descriptors for COMToEJBBridge.
	 */
	private final EventSetDescriptor[] createEventSetDescriptors() {
 	   	EventSetDescriptor esd[] = null;


 	 	return esd;
 	}


	//-------------------------------------------------------------------------
	// BeanInfo methods.
	//-------------------------------------------------------------------------

	public BeanDescriptor getBeanDescriptor() {
	 	BeanDescriptor bd = createBeanDescriptor();
	 	return bd;

 	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		PropertyDescriptor[] pd = createPropertyDescriptors();
	 	return pd;

 	}

	public MethodDescriptor[] getMethodDescriptors() {
 	  	MethodDescriptor[] md = createMethodDescriptors();
	 	return md;
	}

 	public EventSetDescriptor[] getEventSetDescriptors() {
	 	EventSetDescriptor[] esd = createEventSetDescriptors();
 	 	return esd;

 	}

	public Image getIcon(int iconKind) {
	 	Image icon = createIcon(iconKind);
 	 	return icon;

 	}

	/*
 	 * Localize a String key; the key is returned unchanged.
 	 */
	public String localizeString(String in) {
 		// Keys are returned unchanged, so short description and display name are the literal class
 		// name.
 		return in;
	}

	public BeanInfo[] getAdditionalBeanInfo() {
 	 	BeanInfo[] add = new BeanInfo[1];
 	 	// Adds the superclass's BeanInfo so inherited features are still reported.
 	 	Class base = (coMToEJBBridgeClass == null ? coMToEJBBridgeClass = classForName("com.melvivex.is.co.activex.client.COMToEJBBridge") : 
                        coMToEJBBridgeClass).getSuperclass();
		// Fallback to Object when there is no superclass.
		if (base == null)
			base = (objectClass == null ? objectClass = classForName("java.lang.Object") : objectClass);
 	 	try {
			add[0] = java.beans.Introspector.getBeanInfo(base);
		} catch (IntrospectionException e) { return null; }
  		return add;
 	}
	//-------------------------------------------------------------------------
	// Class variables.
	//-------------------------------------------------------------------------
	static Class	coMToEJBBridgeClass;
	static Class	objectClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class becomes an Error, so callers need no checked exception, and
			// descriptor creation fails outright.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
