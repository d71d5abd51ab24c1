/*
 * Client-side exception that hands a cause, a message, or both straight to the MelvivexException
 * constructor of the same shape.
 */
package com.melvivex.is.co.gui.framework.error;

import com.melvivex.is.exception.MelvivexException;

public class ISClientException extends MelvivexException {
  public ISClientException(Throwable aThrown) {
    super(aThrown);
  }

  public ISClientException(String aMsg) {
    super(aMsg);
  }

  public ISClientException(Throwable aThrown, String aMsg) {
    super(aThrown, aMsg);
  }
}
