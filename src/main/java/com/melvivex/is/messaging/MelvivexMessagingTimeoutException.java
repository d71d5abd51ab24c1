package com.melvivex.is.messaging;

import com.melvivex.is.exception.MelvivexException;

//
// MelvivexMessagingTimeoutException
//
// This class represents a timeout condition that occured during messaging.
//
public class MelvivexMessagingTimeoutException extends MelvivexException {
  //
  // Wraps the causing exception.
  //
  public MelvivexMessagingTimeoutException(Exception aException) {
    super(aException);    
  }
  
  //
  // Timeout with a descriptive message.
  //
  public MelvivexMessagingTimeoutException(String aMessage) {
    // MessagingImplementation raises this with "Receiver timed out" when a receive returns no
    // message.
    super(aMessage);
  }   
}
