/*
 * Abstract base for startup commands: it keeps the server services passed to its constructor and
 * hands them to subclasses, which implement execute.
 */
package com.melvivex.is.weblogic;

import com.melvivex.is.patterns.command.Command;
import com.melvivex.is.patterns.command.CommandExecutionException;

import weblogic.common.T3ServicesDef;

public abstract class BaseWeblogicStartupCommand implements Command
{
	private T3ServicesDef services;
		
	public BaseWeblogicStartupCommand(T3ServicesDef aServices)
	{
		super();
		services = aServices;
	}
	
	public abstract void execute()
		throws CommandExecutionException;
		
	protected T3ServicesDef getWeblogicServices()
	{
		return services;
	}
}
