package com.melvivex.is.co.xmlbridge.server.model;

import com.melvivex.is.co.xmlbridge.XMLBridgeException;
import com.melvivex.is.util.Dates;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class is the parent class of all formats. This will be used only as an abstract
 * extension. It will be mandatory for its children to implement the 'execute' method
 * accordingly.
 */
public abstract class BaseFormat implements Format {

	/**
	 * Rows collected by the current call on this instance. resolveMethodResult empties the list
	 * first, so each execute returns only its own rows.
	 */
	private ArrayList finalStringArray = new ArrayList();

	/**
	 * Default constructor.
	 */
	public BaseFormat() {
		super();
    }

	/**
	 * 'execute' method calls each getter defined within the given object, in succession.
	 * 
	 * @param facadeMethodResult Object Result of a method of a class.
	 * @throws XMLBridgeException Thrown when the class/method invocation process encounters a problem.
	 */
	public String[] execute(Object facadeMethodResult) throws XMLBridgeException {
		// convert to Strings // return result to caller
		String[] result = null;
        
		// The result has one entry per stored row. An empty List, array, Map or Enumeration gives
		// a zero-length array.
		result = resolveMethodResult(facadeMethodResult);
		return result;
	}

	/**
	 * Given an Object, resolves it into the final String array.
	 * This is the first level and all other possiblities are handled from here
	 * 
	 */
	protected String[] resolveMethodResult(Object facadeMethodResult) throws XMLBridgeException {
        // build buffer to hold result to be sent back to caller
		String[] result = null;
        // One buffer serves the whole walk. Each loadFinalString copies its text out as a row and
        // empties it, and 100 is only a starting capacity.
        StringBuffer resultBuffer1 = new StringBuffer(100);
        finalStringArray.clear();
        processOriginalObjectByType(facadeMethodResult,resultBuffer1);
        // convert ArrayList to String array
        ArrayList finalResult = getFinalArray();
        // toArray fills the sized array in list order, so rows keep the order in which they were
        // stored.
        result = new String[finalResult.size()];
        finalResult.toArray(result);

        return result;
	}
    
    /**
     * Return the ArrayList which holds all results from methods
     * 
     * @return ArrayList this array list holds the final results of this formatting
     */
    protected ArrayList getFinalArray() {
        return finalStringArray;
    }

    /**
     * Stores the buffer text as one row and empties the buffer for the next one.
     */
    private ArrayList loadFinalString( StringBuffer aBuf ) {
        String aString = aBuf.toString();
        finalStringArray.add(aString);
        // reset buffer
        aBuf.delete(0,aBuf.length());
        return finalStringArray;
    }

	/**
	 * Method to be implemented by all sub-classes, that is required for the result
	 * set to be formatted as expected.
	 * 
	 * @param aToAppend String The String to be appended.
	 * @param calleeBuffer StringBuffer The final buffer to which the String is to be appended.
	 * @return StringBuffer The final StringBuffer
	 */
	protected abstract StringBuffer appendToFinalString(String aToAppend, StringBuffer calleeBuffer);
    
    /**
     * Helper method to append the result of performing the method to the string
     * using the delimiter character as a way to separate values into columns.
     */    
    private void addToResultBuffer(StringBuffer aResultBuffer, Object aMethodResult) {
        // test if the object returned from the getter was null and if so do not convert
        if (aMethodResult == null ) {
            // A null value is written as an empty value followed by the separator, so it keeps
            // its column in the row.
            appendToFinalString("", aResultBuffer);
        } else {
            // Every value, the last included, is followed by the format's separator. Example: for
            // CommaSeparatedFormat, values "A" and 5 give "A,5,".
            appendToFinalString(aMethodResult.toString(), aResultBuffer);
        }
    }
    
    /**
     * Processes the given object as a top-level result and returns the buffer.
     */
    private StringBuffer generateResultBuffer(StringBuffer aResultBuffer, Object aMethodResult) throws XMLBridgeException {
        aMethodResult.getClass();
		processOriginalObjectByType(aMethodResult,aResultBuffer); 
        return aResultBuffer;
    }

    /**
     * Type classes for the dispatch below, loaded by name on first use and shared by all
     * instances.
     */
    static Class listClass;
    static Class enumerationClass;
    static Class mapClass;
    static Class calendarClass;
    static Class timestampClass;
    static Class dateClass;
    
    /**
     * Handles the top-level result by its type, resolving each element
     * (or the object itself) into the buffer and storing every resolved
     * entry in the final String array.
     */
    private void processOriginalObjectByType(Object aMethodResult, StringBuffer aResultBuffer) throws XMLBridgeException {
        // A null result throws NullPointerException here.
        Class resultOfGetterClass = aMethodResult.getClass();
        // Containers give one row per element, and any other value gives a single row.
        if (resultOfGetterClass.isArray()) {
            resolveOriginalArray(aResultBuffer,aMethodResult);
        } else if ((listClass == null ? (listClass = loadClass("java.util.List")) : listClass).isAssignableFrom(resultOfGetterClass)) {
            // if the class is a List then get the array then process it as you would any other array
            Object listIntoArray = ((java.util.List)aMethodResult).toArray();
            // toArray copies the list, so its elements are walked by the array code.
            resolveOriginalArray(aResultBuffer,listIntoArray);
        } else if ((enumerationClass == null ? (enumerationClass = loadClass("java.util.Enumeration")) : enumerationClass).isAssignableFrom(resultOfGetterClass)) {
            resolveOriginalEnumeration(aResultBuffer,aMethodResult);
        } else if ((mapClass == null ? (mapClass = loadClass("java.util.Map")) : mapClass).isAssignableFrom(resultOfGetterClass)) {
            resolveOriginalMap(aResultBuffer,aMethodResult);
        } else if ((calendarClass == null ? (calendarClass = loadClass("java.util.Calendar")) : calendarClass).isAssignableFrom(resultOfGetterClass)) {
            resolveOriginalCalendar(aResultBuffer,aMethodResult);    
        } else if ((timestampClass == null ? (timestampClass = loadClass("java.sql.Timestamp")) : timestampClass).isAssignableFrom(resultOfGetterClass)) {
            resolveOriginalTimestamp(aResultBuffer,aMethodResult);
        } else if ((dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass).isAssignableFrom(resultOfGetterClass)) {
            resolveOriginalDate(aResultBuffer,aMethodResult);
        } else { // cannot assume value is of any of the above types
            // The object is expanded into one row that holds all its getter values.
            resolveClass(aResultBuffer,aMethodResult);
            loadFinalString(aResultBuffer);
        }
    }
    /**
     * Handles a nested getter result by its type, appending its resolved
     * value to the buffer without storing it in the final String array.
     */
    private void processObjectByType(Object aResultOfMethod, StringBuffer aResultBuffer) throws XMLBridgeException {
        // Unlike the top-level version, this stores no row. The caller's loadFinalString stores
        // the combined text.
        Class resultOfGetterClass = aResultOfMethod.getClass();
        if (resultOfGetterClass.isArray()) {
            resolveArray(aResultBuffer,aResultOfMethod);
        } else if ((listClass == null ? (listClass = loadClass("java.util.List")) : listClass).isAssignableFrom(resultOfGetterClass)) {
            // if the class is a List then get the array then process it as you would any other array
            Object listIntoArray = ((java.util.List)aResultOfMethod).toArray();
            resolveArray(aResultBuffer,listIntoArray);
        } else if ((enumerationClass == null ? (enumerationClass = loadClass("java.util.Enumeration")) : enumerationClass).isAssignableFrom(resultOfGetterClass)) {
            resolveEnumeration(aResultBuffer,aResultOfMethod);
        } else if ((mapClass == null ? (mapClass = loadClass("java.util.Map")) : mapClass).isAssignableFrom(resultOfGetterClass)) {
            resolveMap(aResultBuffer,aResultOfMethod);
        } else if ((calendarClass == null ? (calendarClass = loadClass("java.util.Calendar")) : calendarClass).isAssignableFrom(resultOfGetterClass)) {
            resolveCalendar(aResultBuffer,aResultOfMethod);    
        } else if ((timestampClass == null ? (timestampClass = loadClass("java.sql.Timestamp")) : timestampClass).isAssignableFrom(resultOfGetterClass)) {
            resolveTimestamp(aResultBuffer,aResultOfMethod);
        } else if ((dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass).isAssignableFrom(resultOfGetterClass)) {
            resolveDate(aResultBuffer,aResultOfMethod);
        } else { // cannot assume value is of any of the above types
            resolveClass(aResultBuffer,aResultOfMethod);
        }
    }

    /**
     * Appends java.lang values directly; for any other class invokes its public
     * getters in sorted order and processes each result.
     */
    private void resolveClass(StringBuffer aResultBuffer, Object aMethodResult) throws XMLBridgeException {
        Class methodReturnClass = aMethodResult.getClass();
        // The "java.lang" prefix also matches subpackages such as java.lang.reflect, which are
        // appended through toString as well.
        if (isPackageJavaLang(methodReturnClass)) { 
            addToResultBuffer(aResultBuffer,aMethodResult);     
        } else {
            // get the methods and sort them so when we loop through them they are in the documented order
            ArrayList qualifiedMethods = getQualifiedMethods(methodReturnClass, new ArrayList());
            
            qualifiedMethods = sortQualifiedMethods(qualifiedMethods);
            
            XMLLogging.log("SORTED : BEGIN ---------------------------", XMLLogging.DETAIL );
            debugMethods(qualifiedMethods);
            
            Object resultOfGetter = new Object();
            for (Iterator i = qualifiedMethods.iterator(); i.hasNext();) {
                Method curMethod = (Method)i.next();
                XMLLogging.log("Current method from BaseFormat: " + curMethod.getName(),0 );
                
                // Each getter is invoked with no arguments. A failure comes back as
                // XMLBridgeException and stops the whole format.
                resultOfGetter = getReturnOfMethod(aMethodResult, curMethod, null);
                if (resultOfGetter != null) {
                    resultOfGetter.getClass();
                    // A nested bean is expanded in place, so its getter values join the same row.
                    processObjectByType(resultOfGetter, aResultBuffer);
                } else {
                    addToResultBuffer(aResultBuffer, resultOfGetter);
                }
            }
		}
    }
    /**
     * Sorts the methods by name, then by parameter count and parameter type names.
     *
     */
    private static ArrayList sortQualifiedMethods(List aMethods) {
        ArrayList methodList = new ArrayList(aMethods);
        java.util.Collections.sort(methodList, new java.util.Comparator() {
            public int compare(Object o1, Object o2) { // -integer or +integer
                int result = 0;
                Method m1 = (Method)o1;
                Method m2 = (Method)o2;
                result = m1.getName().compareTo(m2.getName());
                // The name comparison dominates, and scaling keeps its sign so it outweighs the
                // parameter keys below. Example: "getA" against "getB" gives -1 * 10000 = -10000.
                result *= 10000;
                if (result == 0) { // names are a match
                    Class m1params[] = m1.getParameterTypes();
                    Class m2params[] = m2.getParameterTypes();

                    // When the names are equal, a zero-argument method sorts first.
                    if (m1params.length == 0 && m2params.length == 0) {
                        result = 0;
                    } else if (m1params.length == 0) {
                        result = -9999;
                    } else if (m2params.length == 0) {
                        result = 9999;
                    } else { // both m1 and m2 have a length > 0
                        // Otherwise the method with more parameters sorts first. Example: 1
                        // against 2 parameters gives (2 - 1) * 100 = 100, which places m1 after
                        // m2.
                        result = m2params.length - m1params.length;
                        result *= 100;
                        if (result == 0) { // names & parameter lengths match
                            // check if parameters match
                            int length = m2params.length; // same as m1params.length here
                            for(int i = 0; i < length; i++) {
                                // When the counts are equal, parameter type names are compared
                                // position by position and the first difference decides.
                                result = m1params[i].getName().compareTo(m2params[i].getName());
                                if (result != 0) { // parameters do not match
                                    return result;
                                }
                            }
                        }
                    }
                }
                return result;
            }
        });
        return methodList;
    }
    /**
     * Returns true if the class name starts with "java.lang".
     */
    private boolean isPackageJavaLang(Class aClass) {
        boolean result = false;
        String ClassName = aClass.getName();
        if (ClassName.startsWith("java.lang")) {
            result = true;
        }
        return result;
    }
    /**
     * Resolves each element and stores it as a separate final string.
     */
    private void resolveOriginalEnumeration(StringBuffer sb,
                                            Object aObject) throws XMLBridgeException {
        java.util.Enumeration v = (java.util.Enumeration)aObject;
        int length = 0;
        // Reading drains the Enumeration, so it cannot be walked again afterwards.
        while (v.hasMoreElements()) {
            Object o = v.nextElement();
            resolveClass(sb,o);
            loadFinalString(sb);
        }
    }
    /**
     * Resolves each element into the buffer.
     */
    private void resolveEnumeration(StringBuffer sb,
                                    Object aObject) throws XMLBridgeException {
        java.util.Enumeration v = (java.util.Enumeration)aObject;
        int length = 0;
        while (v.hasMoreElements()) {
            Object o = v.nextElement();
            resolveClass(sb,o);
        }
    }
    /**
     * Resolves the calendar and stores it as a final string.
     */
    private void resolveOriginalCalendar(StringBuffer sb, Object aObject) throws XMLBridgeException {
        resolveCalendar(sb,aObject);
        loadFinalString(sb);
    }
    /**
     * Appends the calendar as a date string.
     */
    private void resolveCalendar(StringBuffer sb, Object aObject) throws XMLBridgeException {
        java.util.Calendar c = (java.util.Calendar)aObject;
        // Converted to a String first, so resolveClass appends it as a java.lang value followed by
        // the format's separator.
        String theDate = Dates.calendarToStringDate(c);
        resolveClass(sb,theDate);
    }
    /**
     * Resolves the timestamp and stores it as a final string.
     */
    private void resolveOriginalTimestamp(StringBuffer sb,
                                          Object aObject) throws XMLBridgeException {
        resolveTimestamp(sb,aObject);
        loadFinalString(sb);
    }
    /**
     * Appends the timestamp as a timestamp string.
     */
    private void resolveTimestamp(StringBuffer sb,
                                  Object aObject) throws XMLBridgeException {
        java.sql.Timestamp t = (java.sql.Timestamp)aObject;
        java.util.GregorianCalendar gc = Dates.sqlTimestampToGregorianCalendar(t);
        String theTimestamp = Dates.gregorianCalendarToStringTimestamp(gc);
        resolveClass(sb,theTimestamp);
    }
    /**
     * Resolves the date and stores it as a final string.
     */
    private void resolveOriginalDate(StringBuffer sb,
                                          Object aObject) throws XMLBridgeException {
        resolveDate(sb,aObject);
        loadFinalString(sb);
    }
    /**
     * Appends the date as a date string.
     */
    private void resolveDate(StringBuffer sb,
                                  Object aObject) throws XMLBridgeException {
        java.util.Date t = (java.util.Date)aObject;
        java.util.GregorianCalendar gc = Dates.dateToGregorianCalendar(t);
        String theDate = Dates.calendarToStringDate(gc);
        resolveClass(sb,theDate);
    }
    /**
     * Resolves each map key and stores it as a separate final string.
     */
    private void resolveOriginalMap(StringBuffer sb, Object aObject) throws XMLBridgeException {
        java.util.Map m = (java.util.Map)aObject;
        // Only the keys are resolved and the map values are never read. Row order follows the
        // map's key iteration order.
        Set keySet = m.keySet();
        Iterator iterator = keySet.iterator();
        int length = 0;
        while(iterator.hasNext()) {
            Object o = iterator.next();
            resolveClass(sb,o);
            loadFinalString(sb);
        }
    }
    /**
     * Resolves each map key into the buffer.
     */
    private void resolveMap(StringBuffer sb, 
                            Object aObject) throws XMLBridgeException {
        java.util.Map m = (java.util.Map)aObject;
        Set keySet = m.keySet();
        Iterator iterator = keySet.iterator();
        int length = 0;
        while(iterator.hasNext()) {
            Object o = iterator.next();
            resolveClass(sb,o);
        }
    }
    /**
     * Resolves each array element and stores it as a separate final string.
     */
    private void resolveOriginalArray(StringBuffer sb, Object aArray) throws XMLBridgeException {
        // Array.get boxes primitive elements. An int[] therefore yields Integer values that
        // resolveClass appends directly.
        int arrayLength = java.lang.reflect.Array.getLength(aArray);
        for (int i = 0; i < arrayLength; i++) {
            Object o = java.lang.reflect.Array.get(aArray,i);
            // Elements go through the type dispatch, so a Date or List element is formatted by
            // type. A null element is written as an empty value.
            if (o == null) {
                addToResultBuffer(sb, o);
            } else {
                processObjectByType(o, sb);
            }
            loadFinalString(sb);
        }// end of for
    }
    /**
     * Resolves each array element into the buffer.
     */
    private void resolveArray(StringBuffer sb, Object aArray) throws XMLBridgeException {
        int arrayLength = java.lang.reflect.Array.getLength(aArray);
        for (int i = 0; i < arrayLength; i++) {
            Object o = java.lang.reflect.Array.get(aArray,i);
            resolveClass(sb, o);
        }// end of for
    }
    
    /**
     * get a list of all methods qualified for later processing
     * for each class in the tree
     * 
     * qualifiedMethods is passed around for each succeeding call
     * to this method.
     * @return ArrayList a list containing each public, non-static, no-argument getter
     */
    private ArrayList getQualifiedMethods(Class aMethodResultClass, ArrayList qualifiedMethods) {
        // getDeclaredMethods also returns non-public methods, hence the public filter. Inherited
        // getters are gathered by the recursion below.
        Method[] gettersForMethod = aMethodResultClass.getDeclaredMethods();

        for(int i = 0; i < gettersForMethod.length; i++) {
             if (gettersForMethod[i].getName().startsWith("get") &&
                 java.lang.reflect.Modifier.isPublic(gettersForMethod[i].getModifiers()) &&
                 !java.lang.reflect.Modifier.isStatic(gettersForMethod[i].getModifiers()) &&
                 gettersForMethod[i].getReturnType() != void.class &&
                 gettersForMethod[i].getParameterTypes().length == 0 &&
                 !containsGetterNamed(qualifiedMethods, gettersForMethod[i].getName()) ) {
                 qualifiedMethods.add(gettersForMethod[i]);
             }
         }
        // Recursively call this method on the superclass to gather its getters.
        Class superClass = aMethodResultClass.getSuperclass();
        // Stopping at java.lang superclasses keeps Object.getClass() out of the columns.
        if (superClass == null) {
            // top of the hierarchy reached
        } else if (superClass.getName().startsWith("java.lang")) {
            // java.lang superclasses contribute no getters
        } else {
            // A getter already collected lower in the hierarchy is skipped here, so an overridden
            // getter gives a single column.
            getQualifiedMethods(aMethodResultClass.getSuperclass(), qualifiedMethods);
        }
        return qualifiedMethods;
    }

    /**
     * Returns true if the list already holds a method with the given name.
     */
    private static boolean containsGetterNamed(List aMethods, String aName) {
        for (Iterator i = aMethods.iterator(); i.hasNext();) {
            if (((Method)i.next()).getName().equals(aName)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Logs debug details of every method in the list.
     */
    private void debugMethods(ArrayList aMethodList) {
        for (Iterator i = aMethodList.iterator(); i.hasNext();) {
            Method m = (Method)i.next();
            debugHashCodeSortByMethod(m);
        }
    }
    /**
     * Logs the name, declaring class, parameter types and hash code of a method.
     * @param aMethod the method to log
     */
    private void debugHashCodeSortByMethod(Method aMethod) {
        XMLLogging.log("###BaseFormat debug: MethodName: " + aMethod.getName(), XMLLogging.DETAIL );
        XMLLogging.log("###BaseFormat debug: DeclaringClassName: " + aMethod.getDeclaringClass().getName(), XMLLogging.DETAIL );
        Class[] classes = aMethod.getParameterTypes();
        for (int i = 0; i < classes.length; i++) {
            XMLLogging.log("###BaseFormat debug: ParameterType: " + classes[i].getName(), XMLLogging.DETAIL );
        }
        XMLLogging.log("###BaseFormat debug: hashCode: " + aMethod.hashCode(), XMLLogging.DETAIL );
        XMLLogging.log("###BaseFormat debug: EndMethod: " + aMethod.getName(), XMLLogging.DETAIL );
        XMLLogging.log("##########################################################################", XMLLogging.DETAIL );

    }
    /**
     * Invokes the method on the instance, wrapping reflection failures.
     */
    private Object getReturnOfMethod(Object aClassInstance, Method aMethod, Object[] aMethodObjectSignature) throws XMLBridgeException {
        Object methodResult;
        try {
           // A null argument array is accepted for zero-parameter methods.
           // InvocationTargetException carries the getter's own exception as its cause.
           methodResult = aMethod.invoke(aClassInstance, aMethodObjectSignature);
        } catch (IllegalAccessException iae) {
            throw new XMLBridgeException(iae);
        } catch (InvocationTargetException ite) {
            throw new XMLBridgeException(ite);
        }
        return methodResult;
    }
    /**
     * Loads a class by name, converting a missing class into NoClassDefFoundError.
     */
    static Class loadClass( String className )
    {
       try
       {
          // Every call in this class passes a core JDK class name.
          return Class.forName(className);
       }
       catch ( ClassNotFoundException exc )
       {
          // Rethrown as an Error, so callers need no throws clause for the checked exception.
          throw new NoClassDefFoundError(exc.getMessage());
       }
    }
    
}
