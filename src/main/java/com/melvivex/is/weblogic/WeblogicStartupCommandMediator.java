/*
 * Adapts the server's startup hook to the command pattern. The constructor loads a properties file
 * whose keys are class names and whose values are integer run orders. Startup sorts those classes
 * highest order first, loads each with Class.forName, and builds each one reflectively through a
 * constructor that takes the services set by setServices. It then runs every command and returns a
 * text log of what happened. setServices must be called before startup, because the services are
 * passed to each command as they stand.
 */
package com.melvivex.is.weblogic;

import com.melvivex.is.patterns.command.Command;
import com.melvivex.is.patterns.command.CommandExecutionException;
import com.melvivex.is.util.ApplicationID;
import com.melvivex.is.util.Exceptions;
import com.melvivex.is.util.MelvivexProperties;
import com.melvivex.is.util.Reflections;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import weblogic.common.T3ServicesDef;
import weblogic.common.T3StartupDef;

/**
 * Mapping of the T3StartupDef interface to the Command pattern.
 */
public class WeblogicStartupCommandMediator implements T3StartupDef
{
	//dependencies
	private T3ServicesDef services;
	//configuration file
	private MelvivexProperties properties;
	private static final String STATRUP_PROPERTIES_FILE = "kohlswlstartup.properties";
	
	public WeblogicStartupCommandMediator()
	{
		super();
		try
		{
			this.properties = new MelvivexProperties(STATRUP_PROPERTIES_FILE, 
							new ApplicationID("is", "co"));
		}
		catch(FileNotFoundException fnfe)
		{
			throw new WeblogicStartupConfigurationException(fnfe,
						"Unable to load " + STATRUP_PROPERTIES_FILE);
		}
		catch(IOException ioe)
		{
			throw new WeblogicStartupConfigurationException(ioe,
							"Unable to read " + STATRUP_PROPERTIES_FILE);
		}
	}
	
	public void setServices(T3ServicesDef services)
	{
		this.services = services;
	}

	/**
	 * The returned log uses \r\n line breaks and lists the classes found, each command executed
	 * and any stack traces.
	 */
	public String startup(String name, Hashtable args)
		throws Exception
	{
		StringBuffer message = new StringBuffer("Executing startup:\r\n");
		
		// A WeblogicStartupException while finding or building commands aborts all commands, but
		// it is reported in the returned log rather than thrown.
		try {
			Class [] startupClasses = getStartupClasses(properties);
			message.append("Found startupclasses:\r\n");
			
			for(int i = 0; i < startupClasses.length; i++)
			{
				message.append(startupClasses[i].getName() + "\r\n");
			}
			
			Command [] startupCommands = 
				createStartupCommands(services, startupClasses);
			
			message.append("\r\n");
			for(int i = 0; i < startupCommands.length; i++)
			{
				// When one command fails, the failure is logged and the loop moves on, so later
				// commands still run. Only CommandExecutionException is caught here, so runtime
				// exceptions leave startup.
				try
				{
					message.append("Executing command:" + 
							startupCommands[i].getClass().getName() + "\r\n");
							
					startupCommands[i].execute();
				}
				catch(CommandExecutionException cee) 
				{
					//errors don't propagate
					message.append("EXECUTION FAILED ON CLASS: " + startupCommands[i].getClass().getName() + "\r\n");
					message.append(Exceptions.getExceptionStackTrace(cee));
					cee.printStackTrace(System.err);
				}			
			}
		}
		catch(WeblogicStartupException wse) 
		{
			message.append(Exceptions.getExceptionStackTrace(wse));
			wse.printStackTrace(System.err);
		}
		
		return message.toString();
	}
	
	private Class [] getStartupClasses(MelvivexProperties properties)
		throws WeblogicStartupException
	{
		Class [] result = null;
		Vector list = new Vector();
		Enumeration enumeration = properties.propertyNames();
		
		while(enumeration.hasMoreElements())
		{
			String className = (String)enumeration.nextElement();
			String order = properties.getProperty(className);
			
			try
			{
				// A value that is not an integer, including a missing one, aborts discovery with a
				// WeblogicStartupException.
				int orderValue = Integer.parseInt(order);
				ClassOrder classOrder = new ClassOrder(className, orderValue);
				list.addElement(classOrder);
			}
			catch(NumberFormatException nfe)
			{
				throw new WeblogicStartupException(nfe, 
					"Unable to determine startup order.");
			}
			
		}
		
		// Example: A=10, B=5, C=20 sorts to C, A, B. Collections.sort is stable, so equal orders
		// keep their enumeration order.
		Collections.sort(list, new ClassOrderComparator());
		Vector classes = new Vector();
		
		for(int i = 0; i < list.size(); i++)
		{
			ClassOrder order = (ClassOrder)list.elementAt(i);
		
			try
			{
				// Each class must be on the class path; the first one that is missing aborts the
				// whole list.
				Class theClass = Class.forName(order.getClassName());
				classes.addElement(theClass);
			}
			catch(ClassNotFoundException cnfe)
			{
				throw new WeblogicStartupException(cnfe,
					"Cannot find class in class path.");
			}
		}
		
		result = new Class[classes.size()];
		classes.toArray(result);
		
		return result;
	}
	
	private Command [] createStartupCommands(T3ServicesDef services, 
						Class [] startupClasses)
		throws WeblogicStartupException
	{
		Command [] result = null;
		Vector list = new Vector();
		
		for(int i = 0; i < startupClasses.length; i++)
		{
			// Each class is checked against the base command type before construction, so every
			// object built can be stored as a Command.
			if(!BaseWeblogicStartupCommand.class.isAssignableFrom(
				startupClasses[i]))
			{
				throw new WeblogicStartupException("Unable to " + 
					"construct class: " + startupClasses[i].getName() + 
					" as it does not descend from " + 
					BaseWeblogicStartupCommand.class.getName());
			}
			
			try
			{
				Constructor construct = 
					Reflections.findConstructor(startupClasses[i], 
										new Class [] {T3ServicesDef.class});	
					
				// Exceptions thrown inside a command's constructor arrive wrapped as
				// InvocationTargetException; any failure stops construction of the remaining
				// commands.
				Object instance = construct.newInstance(services);
				list.add(instance);
			}
			catch(NoSuchMethodException nsme)
			{
				throw new WeblogicStartupException(nsme,
					"Unable to find expected command constructor");
			}
			catch(InvocationTargetException ite)
			{
				throw new WeblogicStartupException(ite, 
					"Unable to invoke command constructor");
			}
			catch(IllegalAccessException iae)
			{
				throw new WeblogicStartupException(iae, 
					"Not allowed to invoke command constructor");
			}
			catch(InstantiationException ie)
			{
				throw new WeblogicStartupException(ie, 
					"Command could not be instantiated");
			}
		}
		
		result = new Command[list.size()];
		list.toArray(result);
		
		return result;
	}
}
