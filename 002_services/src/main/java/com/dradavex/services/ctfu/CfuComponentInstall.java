package com.dradavex.services.ctfu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Entry/POJO for the CFU (Component File Update) NTS: the version of a component that is installed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CfuComponentInstall
{
	private String version;

	// Getter & setter
	public String getVersion()
	{
		return version;
	}
	public void setVersion(String version)
	{
		this.version = version;
	}
}
