package com.dradavex.util.jaxb;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * Turns JAXB POJOs into XML text.
 */
public final class JaxbEngine
{
	private JaxbEngine()
	{
	}


	/**
	 * @param obj the JAXB root object.
	 * @param formatted true for indented output.
	 * @param fragment true to leave out the XML declaration.
	 */
	public static String marshall(Object obj, boolean formatted, boolean fragment) throws JAXBException
	{
		Marshaller marshaller = JAXBContext.newInstance(obj.getClass()).createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, formatted);
		marshaller.setProperty(Marshaller.JAXB_FRAGMENT, fragment);
		StringWriter writer = new StringWriter();
		marshaller.marshal(obj, writer);
		return writer.toString();
	}
}
