package com.dradavex.services;

/**
 * Generic exception to be thrown upon failing to
 * invoke a service.
 */
public class NtsInvokeException extends Exception
{
	public NtsInvokeException(String msg)
	{
		super(msg);
	}


	/**
	 * Keeps the underlying exception as the cause, so its stack trace is preserved.
	 */
	public NtsInvokeException(String msg, Exception ex)
	{
		super(msg, ex);
	}
}
