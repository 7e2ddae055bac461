/*
 * Implements the CFU service on top of NtService. Each parameter key is a component id and its
 * value is that component's installed version. getRequestContent turns the parameters into a
 * cfu-request XML document, invoke posts it, and processResponse unmarshals the reply into a
 * CfuResponse that getResponse returns. Parameters must be set before invoke is called.
 */
package com.dradavex.services.ctfu;

import com.dradavex.services.NtService;
import com.dradavex.services.NtsInvokeException;
import com.dradavex.util.jaxb.JaxbEngine;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Service for requesting Component File Updates.
 */
public class CfuNts extends NtService
{
	private static final String NAME = "cfu";
	/**
	 * Holds the last unmarshalled reply; it is null before the first successful processResponse
	 * and is replaced by each later one.
	 */
	private CfuResponse response;

	/**
	 * Constructor.
	 * @param location the base location of the NTS collection.
	 */
	public CfuNts(String location)
	{
		super(location, NAME);
	}


	/**
	 * @see com.dradavex.services.NtService#getRequestContent()
	 */
	@Override
	public String getRequestContent() throws NtsInvokeException
	{
		CfuRequest request = new CfuRequest();
		List<CfuComponent> components = new ArrayList<CfuComponent>();
		request.setComponents(components);

		// The parameters are a LinkedHashMap, so components keep the order in which their keys
		// were first set. Setting a key again replaces its version but keeps its place. With no
		// parameters, the request has no component elements.
		Iterator<String> iter = this.parameters.keySet().iterator();
		while (iter.hasNext())
		{
			String key = iter.next();

			CfuComponent comp = new CfuComponent();
			comp.setId(key);
			// Left null so that the request carries no needs-update attribute; only the reply sets
			// it.
			comp.setNeedsUpdate(null);
			CfuComponentInstall install = new CfuComponentInstall();
			install.setVersion(this.parameters.get(key)); // value must be version of component installed
			comp.setInstalled(install);

			request.getComponents().add(comp);
		}

		try
		{
			return JaxbEngine.marshall(request, false, true);
		}
		catch (JAXBException ex)
		{
			// Wraps the JAXB failure as the cause, so the original error is not lost.
			throw new NtsInvokeException("Cannot create CFU request.", ex);
		}
	}


	/**
	 * @see com.dradavex.services.NtService#processResponse(java.io.InputStream)
	 */
	@Override
	public void processResponse(InputStream response) throws NtsInvokeException
	{
		try
		{
			// A new JAXB context is built on every call, for the CfuResponse class only.
			JAXBContext jaxbContext = JAXBContext.newInstance(CfuResponse.class);
			Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
			// no DTDs or external entities from the remote response
			XMLInputFactory xif = XMLInputFactory.newInstance();
			xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			XMLStreamReader reader = xif.createXMLStreamReader(response);
			this.response = (CfuResponse)jaxbUnmarshaller.unmarshal(reader);
		}
		catch (JAXBException ex)
		{
			throw new NtsInvokeException("Cannot create CFU response.", ex);
		}
		catch (XMLStreamException ex)
		{
			throw new NtsInvokeException("Cannot create CFU response.", ex);
		}
	}

	/**
	 * Returns null until processResponse has succeeded at least once.
	 */
	public CfuResponse getResponse()
	{
		return this.response;
	}

}
