/*
 * Base contract for log handlers: each can be closed and is serializable.
 */
package com.melvivex.is.logging;

import java.io.Serializable;

interface MessageHandler extends Serializable
{
  public void close() throws LoggingException;
}
