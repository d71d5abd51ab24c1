package com.melvivex.is.co.workqueue;

import com.melvivex.is.co.util.XMLUtil;
import com.melvivex.is.patterns.thread.MonitoredTaskFactory;

import java.util.Hashtable;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import weblogic.common.T3ServicesDef;
import weblogic.common.T3StartupDef;

/**
* <P>Defines the implementation as specified by interface
* T3StartupDef that is invoked during the WebLogic Startup
* sequence.</P>
* 
* @see weblogic.common.T3StartupDef
*/
public class RequestQueueInitializer implements T3StartupDef {
public void setServices(T3ServicesDef aServices) {
	// -------------------------------------------------------------------------
	// do nothing, required by interface T3StartupDef
	
	// -------------------------------------------------------------------------
}

/**
 * Called by WebLogic at server start. Starts every configured worker; a failure to load the
 * configuration propagates to the server.
 */
public String startup(String aName, Hashtable aSet) throws Exception {
	// -------------------------------------------------------------------------
	String result = "is.co.workqueue has started successfully";
	
	NodeList list = WorkQueueProperties.getInstance().getWorkerNodes();
	createAllWorkers(list);
	
	// -------------------------------------------------------------------------
	return result;
}

/**
 * For each worker element, numInstances sets how many workers start. A missing or non-numeric
 * value makes parseInt throw and falls back to 1; zero or a negative value starts none.
 */
private void createAllWorkers(NodeList list) {
	int num;
	// -------------------------------------------------------------------------
	for (int i = 0; i < list.getLength(); i++) {
		// -------------------------------------------------------------------------
		Node node = list.item(i);
		String numValue = XMLUtil.getNodeAttributeValue(node, "numInstances");
		
		// Reset for each node so a bad value never reuses the previous node's count.
		num = 1;
		try {
			num = Integer.parseInt(numValue);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			// -------------------------------------------------------------------------
			// we choose not to throw the exception, if we encounter a problem
			// during the parsing of the numInstances value,
			// we will simply set the number of instances to 1
			// -------------------------------------------------------------------------
		}
		
		createWorkerSet(num, node);
		
		// -------------------------------------------------------------------------
	}
	
	// -------------------------------------------------------------------------
}

/**
 * Every worker in the set is built from the same node and wrapped as a monitored task.
 */
private void createWorkerSet(int num, Node node) {
	// -------------------------------------------------------------------------
	for (int i = 0; i < num; i++) {
		// -------------------------------------------------------------------------
		Worker worker = WorkerFactory.createWorker(node);
		MonitoredTaskFactory.createMonitoredTask(worker);
		
		// -------------------------------------------------------------------------
	}
	
	// -------------------------------------------------------------------------
}
}
