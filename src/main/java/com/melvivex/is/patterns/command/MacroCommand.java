package com.melvivex.is.patterns.command;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class manages a command list, 
 * Command Pattern - class implementation
 *
 * <p>This is a macro command class; it holds a list of command objects to be
 * executed by the execute() method.
 *
 * <p>Commands are executed in the order in which they are held. The default
 * order is FIFO, and the user can reorder the commands via sort( ... ).
 * @see Command
 */
public class MacroCommand implements Command {

	/** Command container. */
	private Vector list = new Vector();
	
	/** 
	 * Executes all currently held commands.
	 */
	public void execute() throws CommandExecutionException {
		// Runs in list order. The first exception stops the loop, so later commands do not run and
		// earlier ones are not undone.
		for (int i=0; i < list.size(); i++) {
			Command cmd = (Command) list.elementAt(i);
			cmd.execute();
		}
	}

	/** 
	 * Returns true if the command was successfully added.
	 * @param aCommand
	 * @return boolean add command status
	 */
	public boolean addCommand(Command aCommand) {
		// Duplicates are allowed; a command added twice runs twice.
		return list.add(aCommand);
	}

	/**
	 * Returns true if this Vector contained the specified element.
	 * @param aCommand
	 * @return boolean true if there was an object and it was removed
	 */
	public boolean removeCommand(Command aCommand) {
		// Removes only the first occurrence of the command.
		return list.remove(aCommand);
	}
	
	/**
	 * Returns an enumeration over this instance's list elements.
	 * @return enumeration over the held commands
	 */
	public Enumeration elements() {
		return list.elements();
	}
	
	/**
	 * Sort should take a comparator object, an instance of which expecting command
	 * instances.
	 * @param aComparator
	 */
	public void sort( Comparator aComparator ) {
			// The comparator receives Command instances. The sort is stable, so equal commands
			// keep their insertion order.
			Collections.sort(list, aComparator);
		}
}
