package com.melvivex.is.co.util;

import com.melvivex.is.exception.MelvivexRuntime;

/** This class is a Melvivex specific runtime exception for problems with configuration information.
 */
public class MelvivexConfigurationException extends MelvivexRuntime {

    public MelvivexConfigurationException(String aMessage) {

        super(aMessage);
    }

    public MelvivexConfigurationException(Throwable aException) {

        super(aException);
    }

    /**
     * Takes the cause first and the message second.
     */
    public MelvivexConfigurationException(Throwable aException, String aMessage) {

        super(aException, aMessage);
    }
}
