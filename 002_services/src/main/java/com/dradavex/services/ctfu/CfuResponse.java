/*
 * JAXB root for the cfu-response document that CfuNts unmarshals. It holds the returned
 * components, an optional fault message, and a check for whether any component is flagged for
 * update.
 */
package com.dradavex.services.ctfu;

import java.util.Iterator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root entry/POJO for the CFU (Component File Update) NTS.
 */
@XmlRootElement(name = "cfu-response")
@XmlAccessorType(XmlAccessType.FIELD)
public class CfuResponse
{
	/**
	 * Has no annotation, so under FIELD access JAXB maps it to a child element named faultMessage.
	 */
	private String faultMessage;

	/**
	 * Unlike in CfuRequest, this list has no initial value, so it stays null when the reply has no
	 * component elements.
	 */
	@XmlElement(name = "component")
	private List<CfuComponent> components;
	
	// Getter & setter
	public List<CfuComponent> getComponents() {
		return this.components;
	}
	public void setComponents(List<CfuComponent> components) {
		this.components = components;
	}

	/**
	 * @return true if any component needs an update.
	 */
	public boolean needsAnyUpdate()
	{
		if (this.components == null) return false;

		Iterator<CfuComponent> iter = this.components.iterator();

		while (iter.hasNext())
		{
			CfuComponent comp = iter.next();
			// Null-safe: for components flagged false, absent and then true, the first two are
			// skipped and the third returns true.
			if (Boolean.TRUE.equals(comp.isNeedsUpdate())) return true;
		}
		return false;
	}

	public String getFaultMessage()
	{
		return this.faultMessage;
	}

	public void setFaultMessage(String msg)
	{
		this.faultMessage = msg;
	}
}
