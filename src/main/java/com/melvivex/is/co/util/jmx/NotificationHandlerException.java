/*
 * Exception for failed notification dispatch; every constructor funnels into the
 * cause-then-message form, which passes the message up and keeps the cause in containedException,
 * leaving either one null when it is not given.
 */
package com.melvivex.is.co.util.jmx;

import com.melvivex.is.exception.MelvivexException;

public class NotificationHandlerException extends MelvivexException
{
  public NotificationHandlerException(String s)
  {
    this(((Throwable) (null)), s);
  }

  public NotificationHandlerException(Throwable exception)
  {
    this(exception, ((String) (null)));
  }

  public NotificationHandlerException(String s, Throwable exception)
  {
    this(exception, s);
  }

  public NotificationHandlerException(Throwable exception, String s)
  {
    super(s);
    containedException = exception;
  }
}
