/*
 * Maps one component element used in both directions: CfuNts fills the id and installed version
 * when it builds a request, and the service's reply fills needs-update, which
 * CfuResponse.needsAnyUpdate reads.
 */
package com.dradavex.services.ctfu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Entry/POJO for the CFU (Component File Update) NTS.
 */
@XmlRootElement(name = "component")
@XmlAccessorType(XmlAccessType.FIELD)
public class CfuComponent
{
	@XmlAttribute(name = "id")
	private String id;

	/**
	 * A Boolean rather than a boolean, so the attribute can be absent; CfuNts sets it to null in
	 * requests so that no needs-update attribute is written.
	 */
	@XmlAttribute(name = "needs-update")
	private Boolean needsUpdate;

	@XmlElement(name = "installed")
	private CfuComponentInstall installed;

	/**
	 * Has no annotation, so under FIELD access JAXB maps it to a child element named after the
	 * field.
	 */
	private CfuComponentAvailable available;

	// Getters & Setters
	public String getId()
	{
		return id;
	}
	public void setId(String id)
	{
		this.id = id;
	}
	/**
	 * Returns null when the attribute was absent, so callers should compare it with Boolean.TRUE,
	 * as needsAnyUpdate does.
	 */
	public Boolean isNeedsUpdate()
	{
		return needsUpdate;
	}
	public void setNeedsUpdate(Boolean needsUpdate)
	{
		this.needsUpdate = needsUpdate;
	}
	public CfuComponentInstall getInstalled()
	{
		return installed;
	}
	public void setInstalled(CfuComponentInstall installed)
	{
		this.installed = installed;
	}
	public CfuComponentAvailable getAvailable()
	{
		return available;
	}
	public void setAvailable(CfuComponentAvailable available)
	{
		this.available = available;
	}
}
