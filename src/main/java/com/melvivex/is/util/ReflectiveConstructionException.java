package com.melvivex.is.util;

import com.melvivex.is.exception.MelvivexException;

/**
 * Thrown during an attempt to reflectively instantiate an object.
 *
 */

public class ReflectiveConstructionException extends MelvivexException {

		/**
		* Constructor used to build the exception using the provided message.
		*
		* @param aMessage The String message
		*/
		public ReflectiveConstructionException(String aMessage) {
			super(aMessage);
		}
	
		/**
		* Constructor that builds the exception using the exception.
		*/
		public ReflectiveConstructionException(Throwable aException) {
			super(aException);
		}
	
		/**
		* Constructor that builds the exception using the exception and adds the
		* message provided to the exception trail.
		*/
		public ReflectiveConstructionException(Throwable aException, String aMessage){
			// The cause comes first and the message second, and both are passed to the superclass
			// constructor in that order.
			super(aException, aMessage);
		}


}
