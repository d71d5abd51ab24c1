package com.melvivex.is.jndi;

import com.melvivex.is.exception.MelvivexException;

/**
 * Thrown when a home or remote interface cannot be retrieved.
 */
public class RemoteInterfaceRetrievalException extends MelvivexException {
    
    public RemoteInterfaceRetrievalException(String aMessage) {
        super(aMessage);
    }
    
    /**
     * The cause comes first, matching the parent's (Throwable, String) constructor; there is no
     * (String, Throwable) form here.
     */
    public RemoteInterfaceRetrievalException(Throwable aContainedException, String aMessage) {
        super(aContainedException, aMessage);
    }
}
