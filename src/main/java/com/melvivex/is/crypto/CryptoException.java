package com.melvivex.is.crypto;

import com.melvivex.is.exception.MelvivexException;

/**
 * This exception represents failures in the cryptography routines.  It is recommended
 * that this exception <strong>NOT</strong> be logged or displayed to the user as exceptions may
 * contain sensitive data.
 */

public class CryptoException extends MelvivexException
{
    /**
     * Constructor.
     *
     * @param aCause the cause, or <code>null</code>.
     * @param aMessage the message.
     */
    public CryptoException(Throwable aCause, String aMessage)
    {
        super(aCause, aMessage);
    }
}
