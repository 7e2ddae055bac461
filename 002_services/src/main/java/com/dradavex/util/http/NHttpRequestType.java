package com.dradavex.util.http;

/**
 * Request methods of the thin HttpClient.
 */
public enum NHttpRequestType
{
	POST
}
