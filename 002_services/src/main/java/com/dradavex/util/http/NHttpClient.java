package com.dradavex.util.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.URI;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;

/**
 * Thin HttpClient: sends one request with a text body and hands out the response stream.
 */
public class NHttpClient
{
	private final PostMethod method = new PostMethod();
	private final HttpClient client = new HttpClient();


	private NHttpClient()
	{
	}


	/**
	 * @param type the request method; POST is the only one.
	 */
	public static NHttpClient getNHttpClient(NHttpRequestType type)
	{
		return new NHttpClient();
	}


	public void setUri(String uri) throws URIException
	{
		this.method.setURI(new URI(uri, false));
	}


	/**
	 * The request body, sent as UTF-8 XML text.
	 */
	public void setContent(String content) throws UnsupportedEncodingException
	{
		this.method.setRequestEntity(new StringRequestEntity(content, "text/xml", "UTF-8"));
	}


	/**
	 * Sends the request.
	 */
	public void connect() throws IOException
	{
		this.client.executeMethod(this.method);
	}


	/**
	 * @param buffered true to read the whole body into memory first.
	 */
	public InputStream getInputStream(boolean buffered) throws IOException
	{
		if (buffered)
		{
			return new ByteArrayInputStream(this.method.getResponseBody());
		}
		return this.method.getResponseBodyAsStream();
	}


	public void close()
	{
		this.method.releaseConnection();
	}
}
