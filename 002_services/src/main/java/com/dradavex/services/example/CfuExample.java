/*
 * Reads a service location and COMPONENT=VERSION pairs from the command line, passes each pair to
 * CfuNts as a parameter, invokes it, and prints any fault message, each returned component's state
 * and whether any needs an update.
 */
package com.dradavex.services.example;

import com.dradavex.services.NtsInvokeException;
import com.dradavex.services.ctfu.CfuComponent;
import com.dradavex.services.ctfu.CfuNts;
import com.dradavex.services.ctfu.CfuResponse;

/**
 * Example: asks the CFU service which of the given components need an update.
 * Usage: CfuExample LOCATION COMPONENT=INSTALLED_VERSION ...
 */
public final class CfuExample
{
	public static void main(String[] args) throws NtsInvokeException
	{
		CfuNts nts = new CfuNts(args[0]);
		for (int i = 1; i < args.length; i++)
		{
			// The limit of 2 keeps any later = inside the version, so engine=2.0=b gives key
			// engine and value 2.0=b.
			String[] kv = args[i].split("=", 2);
			nts.setParameter(kv[0], kv[1]);
		}
		nts.invoke();
		CfuResponse response = nts.getResponse();
		if (response.getFaultMessage() != null)
		{
			System.out.println("fault: " + response.getFaultMessage());
		}
		if (response.getComponents() != null)
		{
			for (CfuComponent comp : response.getComponents())
			{
				System.out.println(comp.getId() + ": needs update " + comp.isNeedsUpdate() + ", available "
						+ comp.getAvailable().getVersion());
			}
		}
		System.out.println("needs any update: " + response.needsAnyUpdate());
	}
}
