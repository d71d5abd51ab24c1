package com.melvivex.is.co.messaging.weblogic;

import com.ibm.mq.jms.JMSC;
import com.ibm.mq.jms.MQQueueConnectionFactory;
import com.melvivex.is.co.util.MelvivexFileFactory;
import com.melvivex.is.co.util.XMLRetrievalException;
import com.melvivex.is.co.util.XMLUtil;
import com.melvivex.is.util.ApplicationID;
import com.melvivex.is.util.Exceptions;
import com.melvivex.is.util.MelvivexProperties;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import weblogic.common.T3ServicesDef;
import weblogic.common.T3StartupDef;

/**
 * Class used as part of Weblogic server startup.  
 * This class parses the {@value #MQ_QUEUE_XML_FILE} XML file and 
 * binds MQ queue connection factories and their queues into JNDI
 * at the names given by the <code>jndi_name</code> attribute.
 *
 * @see javax.jms.QueueConnectionFactory
 * @see com.ibm.mq.jms.MQConnectionFactory
 * @see com.ibm.mq.jms.MQQueueConnectionFactory
 */
public class MQQueueMappingStartup implements T3StartupDef {
	private static final String JNDI_PROPERTIES_FILE = "RemoteInterfaceFactory.properties";
	private static final String MQ_QUEUE_XML_FILE    = "mqQueueStartup.xml";
	
	private static final String QUEUE_FACTORY_SET_TAG = "queue_factory_set";
	private static final String DIAGNOSTIC_TAG 	   = "diagnostics";
	private static final String FACTORY_TAG        = "factory";
	private static final String TRANSPORT_TYPE_TAG = "transport_type";
	/**
	 * The XML element must be spelled exactly as this string, or the queue manager element is not
	 * found.
	 */
	private static final String QUEUE_MANAGER_TAG  = "queue_mananger";
	private static final String HOST_NAME_TAG      = "host_name";
	private static final String CHANNEL_TAG        = "channel";
	private static final String PORT_NUMBER_TAG	   = "port_number";
	private static final String QUEUE_LIST_TAG 	   = "queue_list";
	private static final String QUEUE_TAG          = "queue";
	private static final String JNDI_ATTR_TAG		   = "jndi_name";
	
	private static final ApplicationID APP_ID  = new ApplicationID("is","co");
    
    /**
	 * Parses the startup XML document, creates the queue connection
	 * factories and queues it specifies and binds them into JNDI.
	 * If diagnostics are turned on in the XML, it also prints out the
	 * factory settings, the created queues and the JNDI bind names.
	 *
	 * @param pName Unused.
	 * @param pParameters Unused.
	 * @return String Description of the startup result or of the failure.
	 * @exception java.lang.Exception Declared by the startup interface.
	 */	
  public String startup(String pName, Hashtable pParameters) throws Exception {
    String result = "Failed To Start and Bind Properly";
		// Diagnostics stay on when the document has no diagnostics element.
		boolean diagnostic = true;
		
		// Every exception is caught and turned into the returned string, so server startup is not
		// aborted. Bindings made before a failure stay bound.
		InitialContext ctx = null;
		try {
			ctx = getInitialContext();
			Document xmlProps = getStartupXML();
			
			//Check for Diagnostic indication
			NodeList diagnosticIndList = xmlProps.getElementsByTagName(DIAGNOSTIC_TAG);
			if (diagnosticIndList.getLength() > 0) {
				Element child = (Element) diagnosticIndList.item(0);
				// new Boolean(String) is true only for "true" in any case. Any other text,
				// including padded whitespace, turns diagnostics off.
				Boolean diagnosticInd = new Boolean(XMLUtil.getElementCharacterData(child));
				diagnostic = diagnosticInd.booleanValue();
			}
			
			//Loop thru all queue factory sets defined if more than one
			NodeList queueFactoryList = xmlProps.getElementsByTagName(QUEUE_FACTORY_SET_TAG);
			// Sets are processed in document order. A failure stops all later sets.
			for (int i = 0; i < queueFactoryList.getLength(); i++) {
				Element queueFactory = (Element) queueFactoryList.item(i);
				
				//Build queue connection factory, create queues, then bind to JNDI.
				createAndBindQueueFactorySet(queueFactory, ctx, diagnostic);
			}
			
			result = "Started and bound MQQueues and Factories successfully";
			
		} //end try
		catch (Exception e) {
			// The returned result carries the full stack trace, not just the message.
			String errorString = "MQ Startup Exception :" + e.getMessage() + "\n" 
							   + Exceptions.getExceptionStackTrace(e); 
			error("startup", errorString);
			result = errorString;
		} //end catch
		finally {
			if (ctx != null) {
				try {
					ctx.close();
				} catch (NamingException ignore) {} //just making sure
			}
		} //end finally
    return result;
  }

	/**
 	 * This parses the XML element and builds the QueueConnectionFactory and
 	 * the set of queues in one fell swoop.
 	 *
 	 * @exception Exception Re-throws any exception that is caught so that
 	 * startup knows there was a problem.
	 */
	private void createAndBindQueueFactorySet(Element pQueueFactorySet, Context pContext,
											  boolean pDiagnostic) throws Exception {
		//get the one factory required for the set
		NodeList list = pQueueFactorySet.getElementsByTagName(FACTORY_TAG);
		// Only the first factory element in the set is used; any others are ignored.
		Element factoryElement = (Element) list.item(0);
		QueueConnectionFactory factory = buildConnectionFactory(factoryElement, pDiagnostic);
		String name = XMLUtil.getNodeAttributeValue(factoryElement, JNDI_ATTR_TAG);
		
		//Debug output
		if (pDiagnostic) {
			String debugString = (new StringBuffer(" Bind the name '"))
				.append(name).append("' = ").append(factory)
				.toString();
			debug(" createAndBindQueueFactorySet", debugString);
		}
		
		//Bind factory to JNDI
		try {
			// bind, unlike rebind, fails if the name is already bound, for example when startup
			// runs twice against the same context. That failure aborts the remaining sets.
			pContext.bind(name, factory);
		} catch (NamingException e) {
			String errorString = "Error binding queue: " + name
						 + " exception:" + e.getMessage() 
						 + "\n" + Exceptions.getExceptionStackTrace(e); 
			error("createAndBindQueueFactorySet", errorString);
			throw new Exception(errorString);
		}
		
		//Get one or more queues to bind
		list = pQueueFactorySet.getElementsByTagName(QUEUE_TAG);
		createAndBindQueues(factory, list, pContext, pDiagnostic);
	} //end createAndBindQueueFactorySet()

	/**
 	 * Creates and binds a list of queues where every queue is of the same type.
 	 * This way, only a single connection needs to be created.
 	 * The session and connection are closed when done.
 	 *
 	 * @exception Exception Re-throws any exception that is caught so that
 	 * startup knows there was a problem.
	 */
	private void createAndBindQueues(QueueConnectionFactory pFactory, NodeList pQueueList,
									Context pContext, boolean pDiagnostic) throws Exception {
		QueueConnection qcon = null;
		QueueSession qsession = null;
		Queue queue;
		// name is assigned only after createQueue succeeds. A JMS failure there reports the
		// previous queue's name, or null for the first queue.
		String name = null; //Make string accessible by JMS and JNDI error blocks
		String debugString;
		
		try {
			// One connection and one non-transacted session serve every queue in the list. They
			// are closed in the finally block whether binding succeeds or not.
			qcon = pFactory.createQueueConnection();
			qcon.start();
			qsession = qcon.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
			
			for (int i = 0; i < pQueueList.getLength(); i++) {
				Element queueSpec = (Element) pQueueList.item(i);
				queue = createQueue(qsession, queueSpec, pDiagnostic);
				
				name = XMLUtil.getNodeAttributeValue(queueSpec, JNDI_ATTR_TAG);
				if (pDiagnostic) {
					debugString = (new StringBuffer("Bind the name '"))
						.append(name).append("' = ").append(queue).toString();
					debug("createAndBindQueues", debugString);
				}
				pContext.bind(name, queue);
			} //end for loop
		} //end try
		
		catch (JMSException e) {
			String errorString = "JMS error binding queue: " + name
						 + " exception:" + e.getMessage() 
						 + "\n" + Exceptions.getExceptionStackTrace(e); 
			error("createAndBindQueues", errorString);
			throw new Exception(errorString);
		} //end JMS catch
		
		catch (NamingException e) {
			String errorString = "Naming error binding queue: " + name
						 + " exception:" + e.getMessage() 
						 + "\n" + Exceptions.getExceptionStackTrace(e); 
			error("createAndBindQueues", errorString);
			throw new Exception(errorString);
		} //end Naming catch
		
		finally {
			// The session is closed before its connection. Close errors are swallowed so they
			// cannot replace the exception already being thrown.
			if (qsession != null) {
				try {
					qsession.close();
				} catch (JMSException ignore) {} //just making sure
			}
			if (qcon != null) {
				try {
					qcon.close();
				} catch (JMSException ignore) {} //just making sure
			}
		} //end finally
	} //end createAndBindQueues()
	
	/**
 	 * Encapsulates functionality of determining queue name,
 	 * creating the queue (MQQueue by default) and debug output.
 	 *
 	 * @param pSession QueueSession used to create the specific queue type.
 	 * @param pQueueSpec XML Element containing queue creation info.
 	 * @param pDiagnostic Output creation info if true.
 	 * @throws JMSException Re-throws any JMS error encoutnered during creation.
	 */
	private Queue createQueue(QueueSession pSession, Element pQueueSpec, boolean pDiagnostic) 
						throws JMSException {
		Queue result = null;
		// The element's text is the queue name given to the session. The JNDI name comes
		// separately from the jndi_name attribute.
		String queue = XMLUtil.getElementCharacterData(pQueueSpec);
		
		result = pSession.createQueue(queue);
		
		if (pDiagnostic) {
			String debugString = (new StringBuffer ("Created queue name '"))
			.append(queue).append("' = ").append(result).toString();
			debug("createQueue", debugString);
		}
		return result;
	} //end createQueue()
	
	/**
 	 * Parses and builds a single MQQueueConnectionFactory to be 
 	 * used in binding a collection of MQQueue's.
 	 *
 	 * @exception Exception Thrown with a human-readable message if the transport
 	 * type cannot be resolved or the factory cannot be configured.
	 */
	private MQQueueConnectionFactory buildConnectionFactory(Element pFactoryElement, 
										boolean pDiagnostic) throws Exception {
		MQQueueConnectionFactory result = new MQQueueConnectionFactory();
		String debugString;
		
		try {
			//Transport type and queue manager are required
			Element child = null;
			child = (Element) XMLUtil.getImmediateChildNodeByName(pFactoryElement, TRANSPORT_TYPE_TAG);
			String transportType = XMLUtil.getElementCharacterData(child); 
			
  			//Retrieve the constant value from the JMSC field named in the XML
  			Field field = JMSC.class.getField(transportType);
  			// For a static field the argument is ignored. A field that is not int-compatible
  			// throws IllegalArgumentException, which none of the catches below handles.
  			int transportTypeValue = field.getInt(JMSC.class);
  			result.setTransportType(transportTypeValue);
 			if (pDiagnostic) {
 				debugString = (new StringBuffer("Set transport type on ("))
 				.append(result).append(") = ").append(transportTypeValue)
 				.toString();
 				debug("buildConnectionFactory", debugString);
 			} //end debug
 			
  			// The queue manager is required, unlike host name, channel and port, which are checked
  			// for null.
  			child = (Element) XMLUtil.getImmediateChildNodeByName(pFactoryElement, QUEUE_MANAGER_TAG);
  			String queueManager = XMLUtil.getElementCharacterData(child); 
  			result.setQueueManager(queueManager);
 			if (pDiagnostic) {
 				debugString = (new StringBuffer("Set queue manager on ("))
 				.append(result).append(") = ").append(queueManager)
 				.toString();
 				debug("buildConnectionFactory", debugString);
 			} //end debug
 			
 			//host name tag is optional, as is channel, port
 			child = (Element) XMLUtil.getImmediateChildNodeByName(pFactoryElement, HOST_NAME_TAG);
 			if (child != null) {
	 			String hostName = XMLUtil.getElementCharacterData(child); 
	 			result.setHostName(hostName);
	 			if (pDiagnostic) {
	 				debugString = (new StringBuffer("Set host name on ("))
	 				.append(result).append(") = ").append(hostName)
	 				.toString();
	 				debug("buildConnectionFactory", debugString);
	 			} //end debug
 			}
 			
 			child = (Element) XMLUtil.getImmediateChildNodeByName(pFactoryElement, CHANNEL_TAG);
 			if (child != null) {
	 			String channel = XMLUtil.getElementCharacterData(child); 
	 			result.setChannel(channel);
	 			if (pDiagnostic) {
	 				debugString = (new StringBuffer("Set channel on ("))
	 				.append(result).append(") = ").append(channel)
	 				.toString();
	 				debug("buildConnectionFactory", debugString);
	 			} //end debug
 			}
 			
 			child = (Element) XMLUtil.getImmediateChildNodeByName(pFactoryElement, PORT_NUMBER_TAG);
 			if (child != null) {
	 			String portNumberString = XMLUtil.getElementCharacterData(child); 
	 			// Non-numeric text, including surrounding whitespace, throws
	 			// NumberFormatException. It is not caught below and reaches startup unwrapped.
	 			result.setPort(Integer.parseInt(portNumberString));
	 			if (pDiagnostic) {
	 				debugString = (new StringBuffer("Set port number on ("))
	 				.append(result).append(") = ").append(portNumberString)
	 				.toString();
	 				debug("buildConnectionFactory", debugString);
	 			} //end debug
 			} //end  port_number if
 	
  		} catch (NoSuchFieldException e) {
  			String errorString = "Unable to find transport type specified in mqQueueStartup.xml";
  			error("buildConnectionFactory", errorString);
  			throw new Exception(errorString);
  		} catch (IllegalAccessException e) {
  			String errorString = "Unable to access transport type specified in mqQueueStartup.xml";
  			error("buildConnectionFactory", errorString);
  			throw new Exception(errorString);
  		} catch (JMSException e) {
  			String errorString = "Unable to configure MQQueueConnectionFactory as specified in mqQueueStartup.xml";
  			error("buildConnectionFactory", errorString);
  			throw new Exception(errorString);
  		}
		return result;
	} //end buildConnectionFactory() 
	
	/**
 	 * Get the startup XML file.
 	 * @return Document Startup XML Document
 	 * @exception XMLRetrievalException Error getting the startup XML file.
	 */
	private Document getStartupXML() throws XMLRetrievalException {
		Document result = null;
		
		// The file is located by application ID through MelvivexFileFactory, not by a path relative
		// to the working directory.
		File file = MelvivexFileFactory.getFile(MQ_QUEUE_XML_FILE, APP_ID); 
		result = XMLUtil.getXMLFile(file);
		return result;
	} //end getStartupXML()
	
	/**
 	 * Private method to get the initial JNDI context.
 	 * @return InitialContext
 	 * @exception IOException A problem occured during startup that means
 	 * the JNDI context could not be retrieved.
 	 * @exception NamingException The JNDI environment properties are incorrect
 	 * and failure is inevitable.
	 */
	private InitialContext getInitialContext() throws IOException, NamingException {
		InitialContext result = null;
		// The JNDI environment comes from a properties file, not from system properties as in the
		// client factories.
		MelvivexProperties properties = new MelvivexProperties(JNDI_PROPERTIES_FILE, APP_ID);
		Properties props = properties.getProperties();
		
		result = new InitialContext(props);
		return result;
	} //end getInitialContext
	
	//No services are needed
  public void setServices(T3ServicesDef pServices) {
  }
  
	/**
	 * Debug and error output both go to standard output, distinguished only by their prefix.
	 */
	private static void debug( String pMethod, String pMessage) {
		System.out.println("[debug]" + pMethod + ":" + pMessage);
	}

	private static void error( String pMethod, String pMessage) {
		System.out.println("[error]" + pMethod + ":" + pMessage);
	}
}
