package com.melvivex.is.util;

import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class Reflections {
	/**
	 * Cached Class of java.lang.Object, filled on first use so that Object can be left out of the
	 * output.
	 */
	static Class objectClass;

	private Reflections() {}


	/**
	 * Prints the contents of the specified class to <CODE>System.out</CODE>.
	 * 
	 * @param aClass the Class whose contents are to be printed.
	 */
	public static void printClass(Class aClass)
	{
		printClass(aClass, System.out);
	}


	/**
	 * Prints the contents of the specified class to the given PrintStream.
	 * 
	 * @param aClass the Class whose contents are to be printed.
	 * @param aStream the PrintStream to which the output will be sent.
	 */
	public static void printClass(Class aClass, PrintStream aStream)
	{
		// Print the contents of the class.
		printDeclaredClass(aClass, aStream);

		// To keep things neat, we avoid printing Object.
		Class superClass = aClass.getSuperclass();
		// Only the immediate superclass is printed, not the whole chain. Interfaces and Object
		// itself have a null superclass, so only the declared class is printed for them.
		if (superClass != null && superClass != (objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass))
		{
			// Print two blank lines for neatness.
			aStream.println();
			aStream.println();

			// Now print the superclass that we are extending.
			printDeclaredClass(superClass, aStream);
		}		
	}


	/**
	 * Prints the "declared" contents of the specified class 
	 * to <CODE>System.out</CODE>.  The "declared" contents
	 * include the constructors, methods and fields defined
	 * within the declared class, but does not include
	 * the inherited constructors, methods and fields
	 * of its superclasses.
	 * 
	 * @param aClass the Class whose contents are to be printed.
	 */
	public static void printDeclaredClass(Class aClass)
	{
		printDeclaredClass(aClass, System.out);
	}


	/**
	 * Prints the "declared" contents of the specified class 
	 * to the PrintStream provided.  The "declared" contents
	 * include the constructors, methods and fields defined
	 * within the declared class, but does not include
	 * the inherited constructors, methods and fields
	 * of its superclasses and interfaces.
	 * 
	 * @param aClass the Class whose contents are to be printed.
	 * @param aStream the PrintStream to which the output is sent.
	 */
	public static void printDeclaredClass(Class aClass, PrintStream aStream)
	{
		// Create a buffer for keeping all of our output.
		StringBuffer out = new StringBuffer();

		// Print out the package name, if one exists.
		Package pkg = aClass.getPackage();
		// getPackage may return null when no package information was defined for the class.
		if (pkg != null)
		{
			out.append("package ");
			out.append(pkg.getName());
			out.append("\r\n");
		}

		// Print out the modifiers (if any) and the class name
		out.append(Modifier.toString(aClass.getModifiers()));
		// Modifier.toString is empty for a class with no modifiers, which leaves a leading space
		// before the name.
		out.append(" " + aClass.getName());

		// Determine the interfaces (if any) this class implements.
		Class[] interfaces = aClass.getInterfaces();
		if (interfaces.length > 0) out.append(" implements ");

		// Loop through the array of implemented interfaces (if any).
		int i = 0;
		while (i < interfaces.length)
		{
			// Add the name to the output.
			out.append(interfaces[i++].getName());
			if (i < interfaces.length) out.append(", ");  // Comma separate the implementors.
		}

		// If there is a superclass to this class, print it out.
		Class ext = aClass.getSuperclass();
		// Same lazy Object lookup as in printClass. An implicit "extends java.lang.Object" is
		// never written.
		if (ext != null && ext != (objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass))
		{
			out.append(" extends " + ext.getName());
		}
		// Each line ends in "\r\n" and println adds the platform separator, so every block ends
		// with a blank line.
		out.append("\r\n");
		aStream.println(out.toString());

		// Print the class' constructors.
		printDeclaredConstructors(aClass, aStream);

		// Print the class' methods.
		printDeclaredMethods(aClass, aStream);

		// Print the class' internal fields.
		printDeclaredFields(aClass, aStream);
	}


	/**
	 * Prints the declared constructors of the specified class 
	 * to <CODE>System.out</CODE>.  
	 * 
	 * @param aClass the Class whose contents are to be printed.
	 */
	public static void printDeclaredConstructors(Class aClass)
	{
		printDeclaredConstructors(aClass, System.out);
	}


	/**
	 * Prints the declared constructors of the specified class 
	 * to the PrintStream provided.  
	 * 
	 * @param aClass the Class whose contents are to be printed.
	 * @param aStream the PrintStream to which the output is sent.
	 */
	public static void printDeclaredConstructors(Class aClass, PrintStream aStream)
	{
		StringBuffer out = new StringBuffer();
		int i;

		/* 
		 * For each constructor, print out the modifier(s),
		 * and the constructor name.  Continue by listing
		 * the list of required parameters (if any), and 
		 * then the list of exceptions.
		 */
		Constructor[] constructs = aClass.getDeclaredConstructors();
		for (i=0; i<constructs.length; ++i)
		{
			// Print out the modifiers.
			out.append(Modifier.toString(constructs[i].getModifiers()) + " ");

			// Print out the constructor name.
			out.append(constructs[i].getName() + "(");

			Class[] parameters = constructs[i].getParameterTypes();
			int p = 0;
			while (p < parameters.length)
			{
				// Parameter types go through getCompileTimeClassName so that arrays print as
				// "int[]" rather than "[I".
				out.append(getCompileTimeClassName(parameters[p++]));
				if (p < parameters.length) out.append(", ");
			}
			out.append(")");

			Class[] exceptions = constructs[i].getExceptionTypes();
			if (exceptions.length > 0) out.append(" throws ");
			int e = 0;
			while (e < exceptions.length)
			{
				out.append(exceptions[e++].getName());
				if (e < exceptions.length) out.append(", ");
			}

			out.append("\r\n");
		}  // next constructor.

		aStream.println(out.toString());
	}


	/**
	 * Prints the declared methods of the specified class 
	 * to <CODE>System.out</CODE>.  The "declared" methods
	 * include the methods defined within the declared class, 
	 * but does not include the inherited methods of its 
	 * superclasses and interfaces.
	 * 
	 * @param aClass the Class whose contents are to be printed.
	 */
	public static void printDeclaredMethods(Class aClass)
	{
		printDeclaredMethods(aClass, System.out);
	}


	/**
	 * Prints the declared methods of the specified class 
	 * to the PrintStream provided.  The "declared" methods
	 * include the methods defined within the declared class, 
	 * but does not include the inherited methods of its 
	 * superclasses and interfaces.
	 * 
	 * @param aClass the Class whose contents are to be printed.
	 * @param aStream the PrintStream to which the output is sent.
	 */
	public static void printDeclaredMethods(Class aClass, PrintStream aStream)
	{
		StringBuffer out = new StringBuffer();
		int i;

		// getDeclaredMethods includes private members but no inherited ones, and returns them in
		// no particular order.
		Method[] methods = aClass.getDeclaredMethods();
		for (i=0; i<methods.length; ++i)
		{
			// Print out the modifiers.
			out.append(Modifier.toString(methods[i].getModifiers()) + " ");

			// Print out the return type.
			Class returnType = methods[i].getReturnType();
			out.append(getCompileTimeClassName(returnType) + " ");

			// Print out the method name.
			out.append(methods[i].getName() + "(");

			Class[] parameters = methods[i].getParameterTypes();
			int p = 0;
			while (p < parameters.length)
			{
				out.append(getCompileTimeClassName(parameters[p++]));
				if (p < parameters.length) out.append(", ");
			}
			out.append(")");

			Class[] exceptions = methods[i].getExceptionTypes();
			if (exceptions.length > 0) out.append(" throws ");
			int e = 0;
			while (e < exceptions.length)
			{
				out.append(exceptions[e++].getName());
				if (e < exceptions.length) out.append(", ");
			}

			out.append("\r\n");
		}  // next method.

		aStream.println(out.toString());
	}


	/**
	 * Prints the declared instance fields of the specified class 
	 * to <CODE>System.out</CODE>.  The "declared" fields
	 * include the fields defined within the declared class, 
	 * but does not include the inherited fields of its 
	 * superclasses and interfaces.
	 * 
	 * @param aClass the Class whose contents are to be printed.
	 */
	public static void printDeclaredFields(Class aClass)
	{
		printDeclaredFields(aClass, System.out);
	}


	/**
	 * Prints the declared instance fields of the specified class 
	 * to the PrintStream provided.  The "declared" fields
	 * include the fields defined within the declared class, 
	 * but does not include the inherited fields of its 
	 * superclasses and interfaces.
	 * 
	 * @param aClass the Class whose contents are to be printed.
	 * @param aStream the PrintStream to which the output is sent.
	 */
	public static void printDeclaredFields(Class aClass, PrintStream aStream)
	{
		StringBuffer out = new StringBuffer();
		int i;

		// getDeclaredFields also returns static fields. Nothing here filters them out.
		Field[] fields = aClass.getDeclaredFields();
		for (i=0; i<fields.length; ++i)
		{
			// Print out the modifiers.
			out.append(Modifier.toString(fields[i].getModifiers()) + " ");

			// Print out the field type.
			out.append(getCompileTimeClassName(fields[i].getType()) + " ");

			// Print out the field name.
			out.append(fields[i].getName());

			out.append("\r\n");
		}  // next field.

		aStream.println(out.toString());
	}


	/**
	 * Returns the 'compile-time' name of a class.  For array classes,
	 * <code>aClass.getName()</code> returns an internal descriptor such as
	 * '<code>[I</code>' or '<code>[Ljava.lang.String;</code>'.
	 * 
	 * The <code>getCompileTimeClassName</code> method converts such a name
	 * into its source form, e.g. '<code>int[]</code>' or
	 * '<code>java.lang.String[]</code>'.  Other names are returned unchanged.
	 * 
	 * @param aClass the class whose name we wish to reconstruct.
	 */
	public static String getCompileTimeClassName(Class aClass)
	{
		String result = null;
		String name = aClass.getName();
		if (name.indexOf("[") > -1)
		{
			// Its an array class.
			int arrayDim = name.lastIndexOf("[") + 1;
			String type = name.substring(arrayDim);

			if (type.startsWith("L"))
			{
				// Strips the leading 'L' and trailing ';', e.g. "Ljava.lang.String;" becomes
				// "java.lang.String".
				type = type.substring(1, type.length() - 1);
			}
			else if (type.equals("B"))
			{
				type = "byte";
			}
			else if (type.equals("C"))
			{
				type = "char";
			}
			else if (type.equals("D"))
			{
				type = "double";
			}
			else if (type.equals("F"))
			{
				type = "float";
			}
			else if (type.equals("I"))
			{
				type = "int";
			}
			else if (type.equals("J"))
			{
				type = "long";
			}
			else if (type.equals("S"))
			{
				type = "short";
			}
			else if (type.equals("Z"))
			{
				type = "boolean";
			}

			result = type;
			
			// Appends one "[]" per dimension, e.g. "int" with 2 dimensions becomes "int[][]".
			for (int i=0; i<arrayDim; i++)
				result += "[]";
			return result;
		}
		else
		{ 
			result = name;
			return result;
		}
	}


	/**
	 * Finds the correct Method to invoke based on the specified Class, Method name and
	 * argument signature.  If the specified method cannot be located, then a NoSuchMethodException
	 * is thrown.  This method is used to search both a Java method, and overloaded methods.
	 * 
	 * @param aClass The Class to which the method belongs.
	 * @param aMethodName The name of the method to be located.
	 * @param aMethodSignature A Class Array; the sequence of Classes represent the parameter sequence.
	 * 							If there are no parameters, then a zero-length Class Array should be provided.
	 */
	public static Method findMethod(Class aClass, String aMethodName, Class[] aMethodSignature)
		throws NoSuchMethodException
	{
		/*
		 * Lookup the method.  First try just the method signature EXACTLY as
		 * it is.  If we cannot locate the particular method, then try a more
		 * thorough search.  This will ensure that we locate the method if
		 * it is declared in terms of its superclass or interface.
		 */
		Method result = null;
		try 
		{
			// getMethod finds only public methods, inherited ones included, and requires an exact
			// parameter match. It throws rather than returning null.
			result = aClass.getMethod(aMethodName, aMethodSignature);
			if (result != null) return result;
		}
		catch (NoSuchMethodException ex) {}

		/*
		 * Go in search of the method.
		 */
		Method[] fullList = aClass.getMethods();			// Locate ALL of the public methods; inherited too.
		List list = new ArrayList();
		int i;
		for (i=0; i<fullList.length; i++)
		{
			String name = fullList[i].getName();
			if (name.equals(aMethodName))
			{
				list.add(fullList[i]);
			}
		}

		/*
		 * Exclude any methods that do not have the same number of
		 * parameters as the method that we are looking for.
		 */
		Iterator i0 = list.iterator();
		while (i0.hasNext())
		{
			Method current = (Method) i0.next();
			// aMethodSignature must not be null here. A zero-length array selects only no-argument
			// methods.
			if (current.getParameterTypes().length != aMethodSignature.length)
			{
				i0.remove();
			}
		}

		/*
		 * At this point, we iterate through the list of remaining methods.
		 * This time we try to find the method by invoking "isAssignableFrom"
		 * on the left-hand side and the right-hand side.
		 */
		Iterator i1 = list.iterator();
		while (i1.hasNext())
		{
			Method current = (Method) i1.next();
			Class[] params = current.getParameterTypes();
			boolean match = true;	// Assume that this method is the one we are looking for.
			for (int j=0; j<aMethodSignature.length; j++)
			{
				Class signature = aMethodSignature[j];			// The requested parameter type.
				Class theParam = params[j];

				// isAssignableFrom does no boxing. A requested Integer.class never matches an int
				// parameter, so primitives must be requested as int.class and so on.
				if (!theParam.isAssignableFrom(signature))
				{
					match = false;
					break;
				}
			}
			if (match)
			{
				result = current;
				// The first assignable candidate wins. getMethods has no defined order, so when
				// several overloads accept the signature, no most-specific choice is made.
				break;
			}
		}

		/*
		 * If we did not locate the method, then throw an exception.
		 */
		if (result == null)
		{
			StringBuffer message = new StringBuffer("Could not find method named: " + aMethodName
													+ " in class: " + aClass.getName()
													+ " with signature of: ");
			for (int i2=0; i2<aMethodSignature.length; i2++)
			{
				// Raw getName is used here, so array types appear in descriptor form such as "[I".
				message.append(aMethodSignature[i2].getName() + " ");
			}

			throw new NoSuchMethodException(message.toString());
		}

		return result;
	}


	/**
	 * Finds a public constructor of the specified class whose parameters
	 * accept the given signature.  If no such constructor can be located,
	 * then a NoSuchMethodException is thrown.
	 */
	public static Constructor findConstructor(Class aClass, Class[] aConstructorSignature) 
		throws NoSuchMethodException
	{ 
		/*
		 * Lookup the constructor that matches the signature exactly.
		 */
		Constructor result = null;
		try
		{
			// getConstructor finds only public constructors whose parameters match exactly.
			// Non-public constructors are never returned by this method.
			result = aClass.getConstructor(aConstructorSignature);
			if (result != null) return result;
		} 
		catch (NoSuchMethodException ex) { }

		/*
		 * Otherwise collect the public constructors with the same number of
		 * parameters and match each parameter with "isAssignableFrom", so that
		 * constructors declared in terms of a superclass or interface are found.
		 */
		Constructor[] fullList = aClass.getConstructors();			// Locate ALL of the public constructors.
		Vector list = new Vector();
		for (int i=0; i<fullList.length; i++)
		{
			Constructor current = fullList[i];
			Class[] params = current.getParameterTypes();
			if (params.length == aConstructorSignature.length)
			{
				list.add(current);
			}
		}

		/*
		 * At this point, we iterate through the list of remaining constructors.
		 */
		Enumeration e = list.elements();
		while (e.hasMoreElements())
		{
			Constructor current = (Constructor) e.nextElement();
			Class[] params = current.getParameterTypes();
			boolean match = true;	// Assume that we found the constructor.
			for (int i=0; i<aConstructorSignature.length; i++)
			{
				Class signature = aConstructorSignature[i];			// The requested parameter type.
				Class theParam = params[i];
				// As in findMethod, no boxing is applied, and the first assignable constructor in
				// getConstructors order is taken.
				if (!theParam.isAssignableFrom(signature))
				{
					match = false;
					break;
				}
			}
			if (match)
			{
				result = current;
				break;
			}
		}

		/*
		 * If we did not locate the constructor, then throw an exception.
		 */
		if (result == null)
		{
			StringBuffer message = new StringBuffer("Could not find constructor for class: " + aClass.getName()
													+ " with signature of: ");
			for (int i=0; i<aConstructorSignature.length; i++)
			{
				message.append(getCompileTimeClassName(aConstructorSignature[i]) + " ");
			}

			throw new NoSuchMethodException(message.toString());
		}
		return result;
	}


	/**
	 * Resolves the named Class using <CODE>Class.forName</CODE>, falling
	 * back to the primitive types when the name is that of a primitive.
	 */
	public static Class resolveClass(String aClassName) throws ClassNotFoundException
	{
		Class result = null;
		try
		{
			// Class.forName loads through the caller's class loader and initializes the class. It
			// accepts array descriptors such as "[I" but not primitive names such as "int".
			result = Class.forName(aClassName);	
		}
		catch (ClassNotFoundException cnfe)
		{
			// Class.forName cannot load primitive types, so map their names directly.
			if (aClassName.equals(boolean.class.getName())) result = boolean.class;
			// Only the eight primitive names are mapped. "void" still ends in
			// ClassNotFoundException.
			if (aClassName.equals(byte.class.getName())) result = byte.class;
			if (aClassName.equals(char.class.getName())) result = char.class;
			if (aClassName.equals(double.class.getName())) result = double.class;
			if (aClassName.equals(float.class.getName())) result = float.class;
			if (aClassName.equals(int.class.getName())) result = int.class;
			if (aClassName.equals(long.class.getName())) result = long.class;
			if (aClassName.equals(short.class.getName())) result = short.class;
		}
		
		if (result != null)
		{
			return result;
		}
		else
		{
			throw new ClassNotFoundException("Could not find class with name of: " + aClassName);
		}
	}
	
	/**
	 * Adds to qualifiedMethods all of the public, non-static, no-argument methods
	 * with a return value in aMethodResultClass that begin with the word get.
	 * @param aMethodResultClass
	 * @param qualifiedMethods
	 * @return qualifiedMethods
	 */
	private static ArrayList getAccessors(Class aMethodResultClass, ArrayList qualifiedMethods){
	  Method[] gettersForMethod = aMethodResultClass.getDeclaredMethods();
		for (int i=0; i<gettersForMethod.length; i++) {
			// Only public, non-static, no-argument, non-void methods whose names start with "get"
			// qualify. Since only declared methods are scanned, an overridden getter is added once
			// for each class that declares it.
			if( gettersForMethod[i].getName().startsWith("get") && 
					Modifier.isPublic(gettersForMethod[i].getModifiers()) && 
					!Modifier.isStatic(gettersForMethod[i].getModifiers())&&
					gettersForMethod[i].getReturnType() != void.class &&
					gettersForMethod[i].getParameterTypes().length ==0) {
						qualifiedMethods.add(gettersForMethod[i]);
					}
		}
		//Now we need to see if there are any Accessors in a super class outside java.lang
		Class superClass = aMethodResultClass.getSuperclass();
		// The recursion stops at any superclass whose name starts with "java.lang", so getters
		// declared in Object and other such classes are never collected.
		if(superClass != null && !superClass.getName().startsWith("java.lang"))
			getAccessors(superClass,qualifiedMethods);
		
		return qualifiedMethods;
	}

	/**
	 * Returns an ArrayList containing all of the methods in aMethodResultClass and its super classes
	 *  that begin with the word get. Does not pick up anything besides a public accessor methods.
	 * @param aMethodResultClass
	 */
	public static ArrayList getAccessors(Class aMethodResultClass){
		ArrayList qualifiedMethods = new ArrayList();
		// The list is filled starting with the class's own methods, followed by each superclass in
		// turn.
		qualifiedMethods= getAccessors(aMethodResultClass,qualifiedMethods);
		return qualifiedMethods;
	}

	/**
	 * Attempts to create an instance of the specified class by attempting to 'call' a constructor on
	 * the described class.  If the class does not have the proper constructors, OR if the args passed
	 * to the method do not match the parameters of any of the constructors, then the class generates 
	 * an exception.
	 * 
	 * @param aClassName The name of the class to be instantiated.
	 * @param aArgs The Array containing the objects used in the constructor.  Primitives are converted to
	 * 				their connector class.
	 * @return An Object; the instance of the specified class.
	 */
	public static Object createInstance(String aClassName, Object[] aArgs) throws ReflectiveConstructionException
	{
		Class[] argClasses = new Class[aArgs.length];
		// Every argument must be non-null, or getClass throws NullPointerException. Runtime
		// classes are boxed types, so a constructor taking a primitive is found only through the
		// overload that takes explicit classes.
		for (int i=0; i<aArgs.length; i++) argClasses[i] = aArgs[i].getClass();
		return createInstance(aClassName, aArgs, argClasses);
	}


	/**
	 * Attempts to create an instance of the specified class by attempting to 'call' a constructor on
	 * the described class.  If the class does not have the proper constructors, OR if the args passed
	 * to the method do not match the parameters of any of the constructors, then the class generates 
	 * an exception.
	 * 
	 * @param aClassName The name of the class to be instantiated.
	 * @param aArgs The Array containing the objects used in the constructor.  Primitives are converted to
	 * 				their connector class.
	 * @param aArgClasses The Class signature. 
	 * @return An Object; the instance of the specified class.
	 */
	public static Object createInstance(String aClassName, Object[] aArgs, Class[] aArgClasses) 
		throws ReflectiveConstructionException
	{	
		Object result = null;
		try
		{
			Class theClass = resolveClass(aClassName);
			Constructor constr = findConstructor(theClass, aArgClasses);
			// aArgs is passed as the whole argument array. An IllegalArgumentException from
			// newInstance is not caught and reaches the caller unwrapped.
			result = constr.newInstance(aArgs);
			return result;
		}
		catch (ClassNotFoundException cnfe)
		{
			throw new ReflectiveConstructionException(cnfe, "Could not find class: " + aClassName);
		}
		catch (NoSuchMethodException nsme)
		{
			throw new ReflectiveConstructionException(nsme, "Unable to find a constructor matching the specified parameters.");
		}
		catch (InvocationTargetException ite)
		{
			// This exception means the constructor itself threw. The original is the wrapped
			// cause.
			StringBuffer message = new StringBuffer("Unable to invoke the specified constructor for class:" + aClassName 
													+ " with signature:\r\n");
			for (int i=0; i<aArgClasses.length; i++)
			{
				message.append(getCompileTimeClassName(aArgClasses[i]) + " ");
			}

			throw new ReflectiveConstructionException(ite, message.toString());
		}
		catch (IllegalAccessException iae)
		{
			throw new ReflectiveConstructionException(iae, "Unable to invoke specified constructor for class " + aClassName);
		}
		catch (InstantiationException ie)
		{
			throw new ReflectiveConstructionException(ie, "An exception was thrown during the instantiation of class " + aClassName);
		}
	}
	
	/**
	 * Turns the checked exception into NoClassDefFoundError. It is called only for
	 * java.lang.Object, which every runtime provides.
	 */
	static Class classForName(String className) {
		try
		{
			return (java.lang.Class.forName(className));
		} 
		catch (java.lang.ClassNotFoundException ex)
		{
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}
}
