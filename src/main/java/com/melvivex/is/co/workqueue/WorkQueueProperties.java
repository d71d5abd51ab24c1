/*
 * Loads workQueue.xml once into a DOM document and answers configuration queries against it. A
 * single lazily created instance holds the document. Worker entries are returned as raw nodes. The
 * handler, adapter and factory lookups each find the request element whose class attribute equals
 * the request class's full name, read the text of one child element, load that class, and cache it
 * per request class in a separate Hashtable. A missing or unreadable file surfaces from the
 * constructor as MelvivexConfigurationException.
 */
package com.melvivex.is.co.workqueue;

import com.melvivex.is.co.util.MelvivexConfigurationException;
import com.melvivex.is.co.util.MelvivexFileFactory;
import com.melvivex.is.co.util.XMLRetrievalException;
import com.melvivex.is.co.util.XMLUtil;
import com.melvivex.is.util.ApplicationID;

import java.io.File;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
* <P>Class that allows access to the values specified for the
* work queue in workQueue.xml.</P>
*/
class WorkQueueProperties {
// =========================================================================
// = Constructors
// =========================================================================
private WorkQueueProperties() {
	// -------------------------------------------------------------------------
	try {
		// The file is located through MelvivexFileFactory under the application ID built from "is"
		// and "co".
		File file = MelvivexFileFactory.getFile(WORKQUEUE_XML,
			new ApplicationID("is", "co"));
		specs = XMLUtil.getXMLFile(file);
	} catch (XMLRetrievalException e) {
		// -------------------------------------------------------------------------
		e.printStackTrace();
		// Rethrown unchecked because the constructor declares no exceptions. s_instance stays null
		// in that case, so the next getInstance call tries to load the file again.
		throw new MelvivexConfigurationException(e, "Unable to load " + WORKQUEUE_XML);
	}
	
	// -------------------------------------------------------------------------
}

// =========================================================================
// = Public methods
// =========================================================================
NodeList getWorkerNodes() {
	// -------------------------------------------------------------------------
	NodeList result = null;
	// getElementsByTagName searches the whole document in document order, so worker elements at
	// any depth are returned.
	result = specs.getElementsByTagName(WORKER_TAG);
	// -------------------------------------------------------------------------
	return result;
}

Class getHandlerClass(Class aRequest) throws RequestProcessException {
	// -------------------------------------------------------------------------
	Class result = null;
	// A null class makes Hashtable.get throw NullPointerException. Only successfully loaded
	// classes are cached, so a failed load is retried on the next call.
	result = (Class)handlerMap.get(aRequest);
	if (result == null) {
		// -------------------------------------------------------------------------
		Element requestNode = (Element)findRequestNode(aRequest);
		
		// Only a direct child named handlerClass of the matched request element is read.
		Node handlerNode = XMLUtil.getImmediateChildNodeByName(requestNode, HANDLER_TAG);
		String handlerClassName = XMLUtil.getElementCharacterData(handlerNode);
		
		try {
			// -------------------------------------------------------------------------
			result = Class.forName(handlerClassName);
			handlerMap.put(aRequest, result);
		} catch (ClassNotFoundException e) {
			// -------------------------------------------------------------------------
			throw new RequestProcessException(e, "Unable to load request handler class named:'"
				+ handlerClassName + "'");
		}
	}
	
	// -------------------------------------------------------------------------
	return result;
}

Class getAdapterClass(Class aRequest) throws RequestProcessException {
	// -------------------------------------------------------------------------
	Class result = null;
	// Same cache-then-configuration pattern as getHandlerClass, reading the adapterClass child.
	// PersistenceAdapterFactory instantiates the class returned here.
	result = (Class)adapterMap.get(aRequest);
	if (result == null) {
		// -------------------------------------------------------------------------
		Element requestNode = (Element)findRequestNode(aRequest);
		
		Node adapterNode = XMLUtil.getImmediateChildNodeByName(requestNode, ADAPTER_TAG);
		String adapterClassName = XMLUtil.getElementCharacterData(adapterNode);
		
		try {
			// -------------------------------------------------------------------------
			result = Class.forName(adapterClassName);
			adapterMap.put(aRequest, result);
		} catch (ClassNotFoundException e) {
			// -------------------------------------------------------------------------
			throw new RequestProcessException(e, "Unable to load adapter class named:'"
				+ adapterClassName + "'");
		}
	}
	
	// -------------------------------------------------------------------------
	return result;
}

Class getJDBCFactoryClass(Class aRequest) throws RequestProcessException {
	// -------------------------------------------------------------------------
	Class result = null;
	// Same pattern again for the factoryClass child, cached separately in jdbcFactoryMap.
	result = (Class)jdbcFactoryMap.get(aRequest);
	if (result == null) {
		// -------------------------------------------------------------------------
		Element requestNode = (Element)findRequestNode(aRequest);
		
		Node factoryNode = XMLUtil.getImmediateChildNodeByName(requestNode, FACTORY_TAG);
		String factoryClassName = XMLUtil.getElementCharacterData(factoryNode);
		
		try {
			// -------------------------------------------------------------------------
			result = Class.forName(factoryClassName);
			jdbcFactoryMap.put(aRequest, result);
		} catch (ClassNotFoundException e) {
			// -------------------------------------------------------------------------
			throw new RequestProcessException(e, "Unable to load JDBC factory class named:'"
				+ factoryClassName + "'");
		}
	}
	
	// -------------------------------------------------------------------------
	return result;
}

// =========================================================================
// = Static methods
// =========================================================================
static WorkQueueProperties getInstance() {
	// -------------------------------------------------------------------------
	WorkQueueProperties result = null;
	// Created on first use, so the XML is parsed at that point rather than when the class loads.
	if (s_instance == null) {
		s_instance = new WorkQueueProperties();
	}
	
	result = s_instance;
	
	// -------------------------------------------------------------------------
	return result;
}

// =========================================================================
// = Private methods
// =========================================================================
private Node findRequestNode(Class aRequestClass) {
	// -------------------------------------------------------------------------
	Node result = null;
	// If two request elements carry the same class attribute, the first in document order wins
	// because of the break. If none matches, null is returned.
	NodeList requests = specs.getElementsByTagName(REQUEST_TAG);
	String requestClassName = null;
	for (int i = 0; i < requests.getLength(); i++) {
		// -------------------------------------------------------------------------
		requestClassName = XMLUtil.getNodeAttributeValue(requests.item(i), CLASS_ATTR_TAG);
		// Compared against Class.getName(), so the attribute must hold the binary name, for
		// example Outer$Inner for a nested class.
		if (aRequestClass.getName().equals(requestClassName)) {
			// -------------------------------------------------------------------------
			result = requests.item(i);
			break;
		}
		
		// -------------------------------------------------------------------------
	}
	
	// -------------------------------------------------------------------------
	return result;
}

// =========================================================================
// = Class Variables
// =========================================================================
private static WorkQueueProperties s_instance = null;
private static final String WORKQUEUE_XML = "workQueue.xml";
private static final String WORKER_TAG = "worker";
private static final String REQUEST_TAG = "request";
private static final String CLASS_ATTR_TAG = "class";
private static final String HANDLER_TAG = "handlerClass";
private static final String ADAPTER_TAG = "adapterClass";
private static final String FACTORY_TAG = "factoryClass";

private Document specs = null;
/**
 * Three separate caches keyed by request Class, filled only on successful loads.
 */
private Hashtable handlerMap = new Hashtable();
private Hashtable jdbcFactoryMap = new Hashtable();
private Hashtable adapterMap = new Hashtable();
}
