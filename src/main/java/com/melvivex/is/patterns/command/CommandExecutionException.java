package com.melvivex.is.patterns.command;

import com.melvivex.is.exception.MelvivexException;

/**
 * This exception is thrown by the execute method of command implementing classes,
 * in the case of an execution error. 
 * 
 *
 */
public class CommandExecutionException extends MelvivexException {

	/**
	 * CommandExecutionException constructor.
	 * 
	 * @param pException java.lang.Throwable
	 * @param pMessage java.lang.String
	 */
	public CommandExecutionException(Throwable pException, String pMessage){ 
		// Use this form when execute() fails because of another throwable, passing it on with the
		// message.
		super(pException, pMessage);
	}


	/**
	 * CommandExecutionException constructor.
	 * @param pMessage java.lang.String
	 */
	public CommandExecutionException(String pMessage) {
		// Use this form when there is no underlying throwable.
		super(pMessage);
	}
}
