package com.dradavex.services;

import com.dradavex.util.http.NHttpClient;
import com.dradavex.util.http.NHttpRequestType;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.httpclient.URIException;

/**
 * NtServices form a thin wrapper between a service interface, that
 * returns JAXB based POJOs and uses the thin HttpClient to do the
 * actual communication.
 */
public abstract class NtService
{
	/**
	 * Insertion order is kept, so components go out in the order keys were first set. Setting a
	 * key again replaces its value but keeps its place.
	 */
	protected final Map<String, String> parameters = new LinkedHashMap<String, String>();
	private final String uriString;


	/**
	 * Constructor.
	 * @param serviceLocation the base location of the NTS collection.
	 * @param ntsName unique name of the actual NTS.
	 */
	public NtService(String serviceLocation, String ntsName)
	{
		this.uriString = getServiceLocation(serviceLocation, ntsName);
	}


	/**
	 * Add a request parameter.
	 * @param key parameter key
	 * @param value parameter value.
	 */
	public void setParameter(String key, String value)
	{
		this.parameters.put(key, value);
	}


	/**
	 * Builds the content that is posted to the service.
	 */
	public abstract String getRequestContent() throws NtsInvokeException;


	/**
	 * Invokes the service. Result will be processed via processResponse(InputStream).
	 */
	public void invoke() throws NtsInvokeException
	{
		NHttpClient client = NHttpClient.getNHttpClient(NHttpRequestType.POST);

		String content = getRequestContent();

		try
		{
			client.setUri(this.uriString);
			client.setContent(content);
		}
		catch (URIException ex)
		{
			client.close();
			throw new NtsInvokeException(ex.getMessage());
		}
		catch (UnsupportedEncodingException ex)
		{
			client.close();
			throw new NtsInvokeException(ex.getMessage());
		}

		try
		{
			client.connect();
		}
		catch (IOException ex)
		{
			client.close();
			throw new NtsInvokeException(ex.getMessage());
		}

		try
		{
			InputStream is = client.getInputStream(false);
			processResponse(is);
		}
		catch (IOException ex)
		{
			throw new NtsInvokeException(ex.getMessage());
		}
		finally
		{
			try
			{
				client.close();
			}
			catch (Exception ex)
			{
				// throw away
			}
		}
	}

	/**
	 * Process the service response.
	 */
	public abstract void processResponse(InputStream response) throws NtsInvokeException;


	/**
	 * Get the service location for the given NTS.
	 */
	private String getServiceLocation(String serviceLocation, String ntsName)
	{
		StringBuilder sb = new StringBuilder(serviceLocation);

		sb.append(ntsName);
		sb.append("/invoke.php");

		return sb.toString();
	}
}
