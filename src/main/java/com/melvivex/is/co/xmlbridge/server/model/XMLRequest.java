package com.melvivex.is.co.xmlbridge.server.model;

import com.melvivex.is.co.util.XMLRetrievalException;
import com.melvivex.is.co.util.XMLUtil;
import com.melvivex.is.co.xmlbridge.XMLBridgeException;
import com.melvivex.is.util.Dates;
import com.melvivex.is.util.Reflections;
import com.melvivex.is.util.ReflectiveConstructionException;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

/**
 * The <code>XMLRequest</code> class is instantiated with a string value that is in XML form. The
 * string can be in any of three formats: xml, htmlbody, or javascript. The xml value is passed in
 * at instantiation. The <code>execute()</code> function executes the method from the class
 * specified in the xml and returns a string array suitable for rendering the result to the client.
 */
public class XMLRequest {

	private org.w3c.dom.Document doc;

	private String clazzName;
	
	private Object clazzInstance;

	private String method_name;
	
	private FormatType formatType;

	public static final String REQUEST_TAG = "request";
	public static final String REQUEST_ATTRIBUTE = "resultType";
	
	public static final String CLASS_TAG = "class";
	public static final String CLASS_ATTRIBUTE = "name";
	public static final String METHOD_TAG = "method";
	public static final String METHOD_ATTRIBUTE = "name";
	public static final String PARAMETER_LIST_TAG = "parameter_list";
	public static final String PARAMETER_TAG = "parameter";
	public static final String VALUE_TAG = "value";
	public static final String TYPE_TAG = "type";
	public static final String CONSTRUCT_TAG = "construct";
	public static final String SET_STATE_TAG = "set_state";
	public static final String TYPE_SAFE_TAG = "type_safe";
	public static final String PRIMITIVE_TAG = "primitive";
	public static final String ARRAY_TAG = "array";
	public static final String DATE_TAG = "date";
	public static final String TIMESTAMP_TAG = "timestamp";
	public static final String LIST_TAG = "list";
	public static final String GREGORIAN_TAG = "gregorian";
	public static final String CALENDAR_TAG = "calendar";
	public static final String TIMESTAMP_PATTERN = "yyyy-MM-dd-HH:mm:ss";
	public static final String STRING = "string";
	public static final String CHAR = "char";
	public static final String BOOLEAN = "boolean";
	public static final String BYTE = "byte";
	public static final String SHORT = "short";
	public static final String INT = "int";
	public static final String LONG = "long";
	public static final String FLOAT = "float";
	public static final String DOUBLE = "double";

	/**
	* The <code>XMLRequest</code> class is instantiated with a string value that is in XML form. The
	* string can be in any of three formats: xml, htmlbody, or javascript. The xml value is passed in
	* at instantiation. The <code>execute()</code> function executes the method from the class
	* specified in the xml and returns a string array suitable for rendering the result to the client.
	*/
	public XMLRequest(String xml) throws XMLRetrievalException {
		String PCXml = XMLUtil.replaceMarkupTags(xml,"<value>","</value>");
		parseXML(PCXml);
	}

	/**
	* This function processes the request from the client. It does it in three parts: getting the
	* information reguarding the XML layout, setting up the facade, and getting the parameters to
	* pass to the facade method.
	*/
	private void parseXML(String aXml) throws XMLRetrievalException {
		XMLLogging.log("Processing request: "+aXml,0);
		doc = XMLUtil.getXmlStringToDocment(aXml);
		org.w3c.dom.Node requestNode = doc.getFirstChild();
		formatType = getFormatTypeFromRequestNode(requestNode);
		XMLLogging.log("Parse XML: formatType: "+formatType.getValue(), 0);
		Object clazzInstance = getFacadeClassInstance(requestNode,CLASS_TAG);
		this.clazzInstance = clazzInstance;
		XMLLogging.log("Parse XML: facade class name: "+clazzName, 0);
		method_name = getFacadeMethodName(requestNode,CLASS_TAG);
		XMLLogging.log("Parse XML: facade method name: "+method_name, 0);
	}

	/**
	* This function parses out the format type for the return pages.
	*/
	private FormatType getFormatTypeFromRequestNode(org.w3c.dom.Node aRequestNode) throws XMLRetrievalException  {
		FormatType result = null;
		if (aRequestNode.getNodeName().equals(REQUEST_TAG)) {
			String format = XMLUtil.getNodeAttributeValue(aRequestNode,REQUEST_ATTRIBUTE);
			result = FormatType.valueOf(format); 
		} else {
			throw new XMLRetrievalException("Illegal XML for requestType: incorrect xml format.");
		}
		return result;
	}

	/**
	* This function gets a class instantiation using reflection for the class name passed in the
	* xml. This is from the string after processing out the class tag.
	*/
	private Object getFacadeClassInstance(org.w3c.dom.Node aRequestNode, String aClassNodeName) throws XMLRetrievalException  {
		Object result = null;
		org.w3c.dom.Element requestElement = (org.w3c.dom.Element)aRequestNode;
		org.w3c.dom.Node classNode = XMLUtil.getImmediateChildNodeByName(requestElement,aClassNodeName);
		String clazzName = XMLUtil.getNodeAttributeValue(classNode,CLASS_ATTRIBUTE);
		this.clazzName = clazzName;
		try {
			result = getFacadeClassInstance(clazzName);
		} catch (XMLBridgeException xmlBE) {
			throw new XMLRetrievalException(xmlBE);
		}
		return result;
	}

	/**
	* This function gets the name of the method to invoke in the facade.
	*/
	private String getFacadeMethodName(org.w3c.dom.Node aRequestNode, String aClassNodeName) {
		Object result = null;
		org.w3c.dom.Element requestElement = (org.w3c.dom.Element)aRequestNode;
		org.w3c.dom.Node classNode = XMLUtil.getImmediateChildNodeByName(requestElement,aClassNodeName);
		org.w3c.dom.Element classElement = (org.w3c.dom.Element)classNode;
		org.w3c.dom.Node methodNode = XMLUtil.getImmediateChildNodeByName(classElement,METHOD_TAG);
		String methodName = XMLUtil.getNodeAttributeValue(methodNode,METHOD_ATTRIBUTE);
		return methodName;
	}

	/**
	* This function returns an instance of the facade class.
	*/
	private Object getFacadeClassInstance(String aClassName) throws XMLBridgeException {
		Object result;
		Class clazz = reflectOnClassName(aClassName);
		result = reflectOnClass(clazz, null, null);
		return result;
	}

	/**
	* This function uses reflection on the class name and returns the Class for the facade rather
	* than an instance of the facade class.
	*/
	private Class reflectOnClassName(String aClassName) throws XMLBridgeException {
		Class clazz = null;
		if (aClassName != null) {
			try {
				clazz = Reflections.resolveClass(aClassName);
			} catch (ClassNotFoundException cnfe) {
				throw new XMLBridgeException(cnfe);
			}
		}
		return clazz;
	}

	/**
	* This function uses reflection on a class to return an instance of the class through a
	* reflective constructor call.
	*/
	private Object reflectOnClass(Class aClazz, Object[] aInstantiatedArgs, Class[] aClassSignature) throws XMLBridgeException {
		try {
			Object instanceOfClazz = Reflections.createInstance(aClazz.getName(), aInstantiatedArgs, aClassSignature);
			return instanceOfClazz;
		} catch (ReflectiveConstructionException rce) {
			throw new XMLBridgeException(rce);
		}
	}
	
	/**
	* This function uses reflection to return the signature of a method for a class.
	*/
	private Method getMethod(Class aClass, String aMethodName, Class[] aMethodClassSignature) throws XMLBridgeException {
		try {
			Method method = Reflections.findMethod(aClass, aMethodName, aMethodClassSignature);
			return method;
		} catch (NoSuchMethodException nsme) {
			throw new XMLBridgeException(nsme);
		}
	}

	/**
	* This function returns the Object that is the result of invoking the facade which contains
	* data that was contained in the XML while getting the method parameters from the XML.
	*/
	private Object getReturnOfMethod(Object aClassInstance, Method aMethod, Object[] aMethodObjectSignature) throws XMLBridgeException {
		try {
			Object methodResult = aMethod.invoke(aClassInstance,aMethodObjectSignature);
			return methodResult;
		} catch (IllegalAccessException iae) {
			throw new XMLBridgeException(iae);
		} catch (InvocationTargetException ite) {
			throw new XMLBridgeException(ite);
		}
	}

	/**
	* This function gets the parameter nodes based on the search through the XML document.
	*/
	private org.w3c.dom.Node[] getParamNodes() {
		org.w3c.dom.Node[] result = null;
		// All of the children are parameter name (params are in an array.)
		org.w3c.dom.NodeList paramList = doc.getElementsByTagName(PARAMETER_LIST_TAG);
		if (paramList.getLength() > 0) {
			org.w3c.dom.Element paramListElement = (org.w3c.dom.Element)paramList.item(0);
			result = XMLUtil.getImmediateChildNodeListByName(paramListElement,PARAMETER_TAG);
		}
		return result;
	}

	/**
	* This function converts a List of Pair objects to an array of Object containing a value for the
	* parameters of the facade or a constructor.
	*/
	private Object[] getObjectsFromPairList(List aList) {
		int length = aList.size();
		Object[] objArrayResult = new Object[length];
		ArrayList objArray = new ArrayList();
		Pair pair = null;
		for (Iterator pairIterator = aList.iterator(); pairIterator.hasNext();) {
			pair = (Pair) pairIterator.next();
			objArray.add(pair.getObject());
		}
		objArray.toArray(objArrayResult);
		return objArrayResult;
	}

	/**
	* This function converts a List of Pair objects into an array of the classes for the method signature
	* of the facade and constructors.
	*/
	private Class[] getClassesFromPairList(List aList) {
		int length = aList.size();
		Class[] classArrayResult = new Class[length];
		ArrayList classArray = new ArrayList();
		Pair pair = null;
		for (Iterator pairIterator = aList.iterator(); pairIterator.hasNext();) {
			pair = (Pair) pairIterator.next();
			classArray.add(pair.getClazz());
		}
		classArray.toArray(classArrayResult);
		return classArrayResult;
	}

	/**
	* This function invokes the facade method with all of the necessary information and returns
	* the result.
	*/
	private Object processMethodSignature(Object aClassInstance, String aMethodName, List aPairList) throws XMLBridgeException	{
		Object[] objArrayResult = getObjectsFromPairList(aPairList);
		Class[] classArrayResult = getClassesFromPairList(aPairList);
		Method method = getMethod(aClassInstance.getClass(), aMethodName, classArrayResult);
		Object result = getReturnOfMethod(aClassInstance, method, objArrayResult);
		return result;
	}

	/**
	* This function returns a Pair, Object and Class, for a parameter. This is called recursively for
	* each parameter in an array, etc.
	*/
	private Pair parseParameterPair(org.w3c.dom.Node aParameterNode) throws XMLBridgeException {
		Pair result = null;
		// Allthe children in the pair are inspected based on type.
		org.w3c.dom.Element parameterElement = (org.w3c.dom.Element) aParameterNode;
		String parameterType = XMLUtil.getNodeAttributeValue(aParameterNode,TYPE_TAG);
		result = processByType(parameterType, parameterElement);
		return result;
	}

	/**
	* This function extracts values from the parameters based on what is specified in the parameter. The
	* parameter value is referred to as a pair since it has both a class and a value (object instance.)
	*/
	private Pair processByType(String aParameterType, org.w3c.dom.Element aParameterElement) throws XMLBridgeException {
		Pair result = null;
		if (aParameterType.equals(PRIMITIVE_TAG)) {
			result = parsePrimitivePair(aParameterElement);
		} else if (aParameterType.equals(DATE_TAG)) {
			result = parseDatePair(aParameterElement);
		} else if (aParameterType.equals(TIMESTAMP_TAG)) {
			result = parseTimeStampPair(aParameterElement);
		} else if (aParameterType.equals(CLASS_TAG)) {
			result = parseClassPair(aParameterElement);
		} else if (aParameterType.equals(ARRAY_TAG)) {
			result = parseArrayPair(aParameterElement);
		} else if (aParameterType.equals(LIST_TAG)) {
			result = parseListPair(aParameterElement);
		} else if (aParameterType.equals(TYPE_SAFE_TAG)) {
			result = parseTypeSafePair(aParameterElement);
		} else {
			throw new XMLBridgeException("ParameterType not permitted: "+aParameterType);
		}
		return result;
	}

	/**
	* Resolves a public field of the named class (such as a type-safe enum constant) by its name.
	*/
	private Pair parseTypeSafePair(org.w3c.dom.Element aParameterElement) throws XMLBridgeException {
		Pair result = null;
		NamePair namePair = getNamePairFromParm(aParameterElement);
		String className = namePair.getClassCharacterData();
		String value = namePair.getValueCharData();
		Class c = null;
		Object o = null;
		try {
			c = reflectOnClassName(className);
			Field[] lf = c.getFields();
			Field f = c.getField(value);
			o = f.get(c);
		} catch ( NoSuchFieldException eek ) {
			throw new XMLBridgeException(eek);
		} catch ( IllegalAccessException ace ) {
			throw new XMLBridgeException(ace);
		}
		result = new Pair(c, o);
		return result;
	}

	class NamePair {
		private String classCharData;
		private String valueCharData;

		NamePair(String aClassCharData, String aValueCharData) {
			classCharData = aClassCharData;
			valueCharData = aValueCharData;
		}

		String getClassCharacterData() {
			return classCharData;
		}

		String getValueCharData() {
			return valueCharData;
		}
	}

	class Pair {
		private Class inClazz;
		private Object inObject;

		Pair(Class aClazz, Object aObject) {
			inClazz = aClazz;
			inObject = aObject;
		}

		Class getClazz() {
			return inClazz;
		}

		Object getObject() {
			return inObject;
		}
	}

	/**
	* Parses the given parameter nodes and appends their values to the supplied list.
	*/
	private Pair parseListPair(List list, org.w3c.dom.Node[] parametersInArray) throws XMLBridgeException {
		Pair result = null;
		ArrayList pairList = new ArrayList();
		String className = "java.util.ArrayList";
		Class clazz = reflectOnClassName(className);
		Pair pair;
		int length = Array.getLength(parametersInArray);
		for (int i = 0; i < length; i++) {
			pair = parseParameterPair(parametersInArray[i]);
			pairList.add(pair);
		}
		Object[] parameterObjects = getObjectsFromPairList(pairList);
		for (int i = 0; i < length; i++) {
			list.add(parameterObjects[i]);
		}
		result = new Pair(clazz,list);
		return result;
	}

	private Pair parseListPair(org.w3c.dom.Element aParameterElement) throws XMLBridgeException {

		Pair result = null;
		List list = new ArrayList();
		ArrayList pairList = new ArrayList();
		String className = "java.util.ArrayList";
		Class clazz = reflectOnClassName(className);
		org.w3c.dom.Node constructNode = XMLUtil.getImmediateChildNodeByName(aParameterElement,CONSTRUCT_TAG);
		org.w3c.dom.Node paramListNode = XMLUtil.getImmediateChildNodeByName((org.w3c.dom.Element)constructNode,PARAMETER_LIST_TAG);
		org.w3c.dom.Node[] parametersInArray = XMLUtil.getImmediateChildNodeListByName((org.w3c.dom.Element)paramListNode,PARAMETER_TAG);
		Pair pair;
		int length = Array.getLength(parametersInArray);
		for (int i = 0; i < length; i++) {
			pair = parseParameterPair(parametersInArray[i]);
			pairList.add(pair);
		}
		Object[] parameterObjects = getObjectsFromPairList(pairList);
		for (int i = 0; i < length; i++) {
			list.add(parameterObjects[i]);
		}
		result = new Pair(clazz,list);
		return result;
	}

	private Pair parseArrayPair(org.w3c.dom.Element aParameterElement) throws XMLBridgeException {

		Pair result = null;
		int length = 0;
		ArrayList pairList = new ArrayList();
		org.w3c.dom.Node classNode = XMLUtil.getImmediateChildNodeByName(aParameterElement,CLASS_TAG);
		String classArrayTypeName = XMLUtil.getElementCharacterData(classNode);
		Class clazzType = reflectOnClassName(classArrayTypeName);
		org.w3c.dom.Node constructNode = XMLUtil.getImmediateChildNodeByName(aParameterElement,CONSTRUCT_TAG);
		org.w3c.dom.Node paramListNode = XMLUtil.getImmediateChildNodeByName((org.w3c.dom.Element)constructNode,PARAMETER_LIST_TAG);
		org.w3c.dom.Node[] parametersInArray = XMLUtil.getImmediateChildNodeListByName((org.w3c.dom.Element)paramListNode,PARAMETER_TAG);
		length = Array.getLength(parametersInArray);
		Object arrayObject = Array.newInstance(clazzType,length);

		Pair pair;
		for (int i = 0; i < length; i++) {
			pair = parseParameterPair(parametersInArray[i]);
			pairList.add(pair);
		}
		Object[] parameterObjects = getObjectsFromPairList(pairList);
		for (int i = 0; i < length; i++) {
			Array.set(arrayObject,i,parameterObjects[i]);
		}
		result = new Pair(arrayObject.getClass(),arrayObject);
		return result;
	}

	private Object constructObject(Class aClass, org.w3c.dom.Node aConstructNode) throws XMLBridgeException {
		ArrayList pairArray = new ArrayList();
		Object result = null;
		org.w3c.dom.Node parameterList = XMLUtil.getImmediateChildNodeByName((org.w3c.dom.Element)aConstructNode,PARAMETER_LIST_TAG);
		org.w3c.dom.Node[] parameters = XMLUtil.getImmediateChildNodeListByName((org.w3c.dom.Element)parameterList,PARAMETER_TAG);
		Pair argPair;
		for (int i = 0; i<Array.getLength(parameters); i++) {
			argPair = parseParameterPair(parameters[i]);
			pairArray.add(argPair);
		}
		Object[] objectArray = getObjectsFromPairList(pairArray);
		Class[] classArray = getClassesFromPairList(pairArray);
		result = reflectOnClass(aClass, objectArray, classArray);
		return result;
	}

	private Pair parseClassPair(org.w3c.dom.Element aParameterElement) throws XMLBridgeException {
		Pair result = null;
		Object obj = null;
		Class clazz = null;
		boolean requiresSetState = false;

		org.w3c.dom.Node classNode = XMLUtil.getImmediateChildNodeByName(aParameterElement,CLASS_TAG);
		String className = XMLUtil.getElementCharacterData(classNode);
		clazz = reflectOnClassName(className);
		org.w3c.dom.Node nextNodeUnderClass = XMLUtil.getImmediateChildNodeByName(aParameterElement,CONSTRUCT_TAG);
		if (nextNodeUnderClass != null) {
			obj = constructObject(clazz, nextNodeUnderClass);
		} else {
			obj = getFacadeClassInstance(className);
		}
		nextNodeUnderClass = XMLUtil.getImmediateChildNodeByName(aParameterElement,SET_STATE_TAG);
		if (nextNodeUnderClass != null) {
			setState(obj, (org.w3c.dom.Element)nextNodeUnderClass);
		}
		result = new Pair(clazz,obj);
		return result;
	}

	private void setState(Object aObject, org.w3c.dom.Element aSetStateElement) throws XMLBridgeException {
		org.w3c.dom.Node methodNode;
		Object[] objects = null;
		Class[] classes = null;
		String methodName;

		org.w3c.dom.Node[] methodListArray = XMLUtil.getImmediateChildNodeListByName(((org.w3c.dom.Element)aSetStateElement),METHOD_TAG);
		int len = methodListArray.length;
		for (int i = 0; i<len; i++) {
			methodNode = methodListArray[i];
			methodName = XMLUtil.getNodeAttributeValue(methodNode,METHOD_ATTRIBUTE);
			org.w3c.dom.Node paramListNode = XMLUtil.getImmediateChildNodeByName((org.w3c.dom.Element)methodNode,PARAMETER_LIST_TAG);
			ArrayList pairArray = new ArrayList();
			if (paramListNode != null) {
				Pair pair = null;
				org.w3c.dom.Node[] parameters = XMLUtil.getImmediateChildNodeListByName((org.w3c.dom.Element)paramListNode,PARAMETER_TAG);
				for (int j = 0; j<Array.getLength(parameters); j++) {
					pair = parseParameterPair(parameters[j]);
					pairArray.add(pair);
				}
				objects = getObjectsFromPairList(pairArray);
				classes = getClassesFromPairList(pairArray);
			}
			processMethodSignature(aObject, methodName, pairArray);
		}
	}

	private Pair parseTimeStampPair(org.w3c.dom.Element aParameterElement) {
		Pair result = null;
		Object obj = null;
		Class clazz = null;
		NamePair names = getNamePairFromParm(aParameterElement);
		String typeOfTimeStamp = names.getClassCharacterData();
		String timeStampString = names.getValueCharData();
		GregorianCalendar gc = Dates.stringTimestampToGregorianCalendar(timeStampString);
		obj = Dates.gregorianCalendarToSqlTimestamp(gc);
		clazz = (timestampClass == null) ? (timestampClass = classForName("java.sql.Timestamp")) : timestampClass;
		result = new Pair(clazz,obj);
		return result;
	}

	private Pair parseDatePair(org.w3c.dom.Element aParameterElement) {
		Pair result = null;
		Object obj = null;
		Class clazz = null;
		NamePair names = getNamePairFromParm(aParameterElement);
		String typeOfCalendar = names.getClassCharacterData();
		String dateFormat = names.getValueCharData();
		if (typeOfCalendar.equals(CALENDAR_TAG)) {
			obj = Dates.stringDateToGregorianCalendar(dateFormat);
			clazz = (calendarClass == null) ? (calendarClass = classForName("java.util.Calendar")) : calendarClass;
		} else if (typeOfCalendar.equals(GREGORIAN_TAG)) {
			obj = Dates.stringDateToGregorianCalendar(dateFormat);
			clazz = (gregorianCalendarClass == null) ? (gregorianCalendarClass = classForName("java.util.GregorianCalendar")) : gregorianCalendarClass;
		} else if (typeOfCalendar.equals(DATE_TAG)) {
			GregorianCalendar gc = Dates.stringDateToGregorianCalendar(dateFormat);
			obj = Dates.gregorianCalendarToDate(gc);
			clazz = (dateClass == null) ? (dateClass = classForName("java.util.Date")) : dateClass;
		}
		result = new Pair(clazz,obj);
		return result;
	}

	private NamePair getNamePairFromParm(org.w3c.dom.Element aParameterElement) {
		NamePair result = null;

		org.w3c.dom.Node classNode = XMLUtil.getImmediateChildNodeByName(aParameterElement,CLASS_TAG);
		String className = XMLUtil.getElementCharacterData(classNode);

		org.w3c.dom.Node valueNode = XMLUtil.getImmediateChildNodeByName(aParameterElement,VALUE_TAG);
		String valueName = XMLUtil.getElementCharacterData(valueNode);

		result = new NamePair(className,valueName);
		return result;
	}

	private Pair parsePrimitivePair(org.w3c.dom.Element aParameterElement) {
		Pair result = null;
		Object obj = null;
		Class clazz = null;
		NamePair charData = getNamePairFromParm(aParameterElement);
		String className = charData.getClassCharacterData();
		String valueName = charData.getValueCharData();

		if (className.equals(STRING)) {
			obj = valueName;
			clazz = (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass;
		} else if (className.equals(INT)) {
			obj = new Integer(valueName);
			clazz = int.class;
		} else if (className.equals(CHAR)) {
			obj = new Character(valueName.charAt(0));
			clazz = char.class;
		} else if (className.equals(BOOLEAN)) {
			obj = new Boolean(valueName);
			clazz = boolean.class;
		} else if (className.equals(DOUBLE)) {
			obj = new Double(valueName);
			clazz = double.class;
		} else if (className.equals(FLOAT)) {
			obj = new Float(valueName);
			clazz = float.class;
		} else if (className.equals(LONG)) {
			obj = new Long(valueName);
			clazz = long.class;
		} else if (className.equals(SHORT)) {
			obj = new Short(valueName);
			clazz = short.class;
		} else if (className.equals(BYTE)) {
			obj = new Byte(valueName);
			clazz = byte.class;
		}
		return new Pair(clazz,obj);
	}

	/**
	* This function invokes the facade method and renders the result from a string data type to the
	* appropriate format value, either xml, htmlbody, or javascript.
	*/
	public String[] execute() throws XMLBridgeException {
		ArrayList pairArray = new ArrayList();
		org.w3c.dom.Node[] paramNodes = getParamNodes();
		Pair pair;
		// A request without a parameter list invokes the facade method with no arguments.
		for (int i = 0; paramNodes != null && i<Array.getLength(paramNodes); i++) {
			pair = parseParameterPair(paramNodes[i]);
			pairArray.add(pair);
		}
		Object facadeMethodResult	= processMethodSignature(clazzInstance, method_name, pairArray);
		FormatFactory formatFactory = FormatFactory.getInstance();
		Format format 			= formatFactory.getFormat(formatType);
		String[] strings = format.execute(facadeMethodResult);
		if (strings != null) {
			int stringsLength = Array.getLength(strings);
			for (int i = 0; i < stringsLength; i++) {
				XMLLogging.log("Results from BRIDGE### "+strings[i]+"###endResult",0);
			}
		}
		return strings;
	}

	static Class timestampClass;
	static Class calendarClass;
	static Class gregorianCalendarClass;
	static Class dateClass;
	static Class stringClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

}
