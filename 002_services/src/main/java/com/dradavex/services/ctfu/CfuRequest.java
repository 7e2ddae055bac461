/*
 * JAXB root for the outgoing cfu-request document; its only content is the sequence of component
 * elements that CfuNts.getRequestContent builds.
 */
package com.dradavex.services.ctfu;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root entry/POJO for the CFU (Component File Update) NTS.
 */
@XmlRootElement(name = "cfu-request")
@XmlAccessorType(XmlAccessType.FIELD)
public class CfuRequest
{	
	/**
	 * Each entry is written as its own component element directly under the root, with no wrapper
	 * element.
	 */
	@XmlElement(name = "component")
	private List<CfuComponent> components = new ArrayList<CfuComponent>();
	
	// Getter & setter
	public List<CfuComponent> getComponents() {
		return components;
	}
	public void setComponents(List<CfuComponent> components) {
		this.components = components;
	}
}
