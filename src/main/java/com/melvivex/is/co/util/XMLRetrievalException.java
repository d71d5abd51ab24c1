package com.melvivex.is.co.util;

import com.melvivex.is.exception.MelvivexException;

/**
 * This exception should be raised when an error occurs retrieving XML, such as an IO error, or parsing error.
 * @see com.melvivex.is.exception.MelvivexException 
 */
public class XMLRetrievalException extends MelvivexException {
    
    public XMLRetrievalException(String aMessage) {
        super(aMessage);
    }
    public XMLRetrievalException(Throwable aException) {
        super(aException);
    }
    /**
     * Keeps the cause and adds a context message, e.g. the absolute path of a file that could not
     * be read.
     */
    public XMLRetrievalException(Throwable aException, String aMessage) {
        super(aException, aMessage);
    }
}
