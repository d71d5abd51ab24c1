package com.melvivex.is.co.util;

import com.melvivex.is.exception.MelvivexException;

/**
 * This exception should be raised when an error occurs transforming XML, such as an IO error, or XSLT error.
 * @see com.melvivex.is.exception.MelvivexException  
 */
public class XMLTransformationException extends MelvivexException {
    
    public XMLTransformationException(String aMessage) {
        super(aMessage);
    }
    /**
     * nodeToString and stringToNode use this form to wrap configuration, transformation and parser
     * exceptions as the cause.
     */
    public XMLTransformationException(Throwable aException) {
        super(aException);
    }
    public XMLTransformationException(Throwable aException, String aMessage) {
        super(aException, aMessage);
    }
}
