package com.melvivex.is.patterns.command;

/**
 * This is the command interface. 
 * Command Pattern - interface class:
 * 
 * <p>&nbsp;This is the command interface, defining the command contract.
 * 
 * @see MacroCommand
 * 
 */
public interface Command {

	/**
	 * Execute method.
	 * 
	 * @exception CommandExecutionException
	 */
	public void execute() throws CommandExecutionException;
}
