package com.melvivex.is.co.workqueue;

import com.melvivex.is.co.util.XMLUtil;
import com.melvivex.is.util.ApplicationID;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A factory used to construct Workers based upon a specification contained
 * in an XML document fragment.
 */
class WorkerFactory{

	public final static String REQUEST_CLASS_TAG = "requestClass";
	public final static String INACTIVE_INTERVAL_TAG = "inactiveInterval";
	public final static String APP_ID_TAG = "applicationId";
	public final static String SYSTEM_ID_TAG = "systemId";
	public final static String SUBSYSTEM_ID_TAG = "subSystemId";
	public final static String WORKER_TAG = "worker";
	public final static String NUMBER_INSTANCES_TAG = "numInstances";
		
	/**
	 * Constructs a worker based on the values contained in an XML document fragment.
	 * 
	 */
	public static Worker createWorker(Node aWorkerSpec){
		Worker result = null;
		
		// aWorkerSpec must be an Element, or the cast throws ClassCastException.
		Element worker = (Element)aWorkerSpec;
		
			Node classNode = XMLUtil.getImmediateChildNodeByName(
				worker, REQUEST_CLASS_TAG);
			
			// This is null if the class cannot be loaded, and setRequestClass then receives null.
			Class requestClass = parseRequestClass(classNode);
			
			Node appIdNode = XMLUtil.getImmediateChildNodeByName(
				worker, APP_ID_TAG);
				
			ApplicationID id = parseAppId(appIdNode);
			
			long inactiveTime = 0;
			Node inactiveNode = XMLUtil.getImmediateChildNodeByName(
				worker, INACTIVE_INTERVAL_TAG);
			
			String inactiveValue = XMLUtil.getElementCharacterData(inactiveNode);
			// Non-numeric text throws NumberFormatException. Values below 1 are rejected later by
			// setInactiveInterval.
			inactiveTime = Long.parseLong(inactiveValue);
			
			result = createWorker(requestClass, id, inactiveTime);
		
		
		return result;
	}//end createWorker
	
	
	/**
	 * Creates and configures a worker based upon the passed parameters.
	 *
	 * @param  aRequestClass  Class - the subtype of WorkRequest processed and queried for on behalf of
	 *                                a worker
	 * @param  aId  ApplicationID - the id used to direct log messages
	 * @param  aInactiveInterval  long - how much time to wait for work
	 */
	public static Worker createWorker(
		Class aRequestClass, ApplicationID aId, long aInactiveInterval){
		
		Worker result = new Worker();
		// Each setter validates its own argument, so an invalid value stops creation at that step.
		result.setRequestClass(aRequestClass);
		result.setWorkerApplicationID(aId);
		result.setInactiveInterval(aInactiveInterval);
		
		return result;
	}//end createWorker
	
	
	private static ApplicationID parseAppId(Node aNode){
		ApplicationID result = null;
		
		Element appNode = (Element)aNode;
		
		Node systemNode = XMLUtil.getImmediateChildNodeByName(
			appNode, SYSTEM_ID_TAG);
		
		String systemId = XMLUtil.getElementCharacterData(systemNode);
		
		Node subsysNode = XMLUtil.getImmediateChildNodeByName(
			appNode, SUBSYSTEM_ID_TAG);
		
		String subsysId = XMLUtil.getElementCharacterData(subsysNode);
		
		// Built from the text of the systemId and subSystemId children of the applicationId
		// element.
		result = new ApplicationID(systemId, subsysId);
		
		return result;
	}//end parseAppId
	
	
	private static Class parseRequestClass(Node aNode){
		Class result = null;
		
		try {
			String className = XMLUtil.getElementCharacterData(aNode);
			result = Class.forName(className);
		} catch (ClassNotFoundException e) {
			// The failure is printed, and null is returned to the caller.
			e.printStackTrace();
		}
		
		return result;
	}//end parseRequestClass
	
}//end WorkerFactory
