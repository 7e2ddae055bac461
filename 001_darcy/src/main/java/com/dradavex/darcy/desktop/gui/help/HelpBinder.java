/*
 * Lazily builds one shared JavaHelp help set and broker from the "main.hs" file, found through
 * this class's loader, and attaches context help for a HelpTopic to components. getInstance runs
 * the synchronized init on first use, and init checks the instance again so that racing callers
 * build it only once. Both static enable methods use whatever instance already exists and never
 * create one. Load failures are logged and rethrown as a RuntimeException.
 */
package com.dradavex.darcy.desktop.gui.help;

import com.dradavex.darcy.desktop.gui.services.MiscUtils;

import java.awt.Component;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * HelpBroker wrapper.
 */
public class HelpBinder
{
	private static Log log = LogFactory.getLog(HelpBinder.class);

	private static synchronized void init()
	{
		if (instance != null)
		{
			return;
		}
		// The instance is set before the help set loads, so after a thrown failure later
		// getInstance calls return it with a null broker and do not retry; the enable methods
		// check for that null broker.
		instance = new HelpBinder();
		ClassLoader loader = HelpBinder.class.getClassLoader();
		URL helpUrl = HelpSet.findHelpSet(loader, "main.hs"); //$NON-NLS-1$
		if (helpUrl == null)
		{
			log.error("Cannot find helpset file [main.hs]."); //$NON-NLS-1$
			throw new RuntimeException("Cannot find helpset file [main.hs]."); //$NON-NLS-1$
		}
		try
		{
			instance.helpSet = new HelpSet(loader, helpUrl);
		}
		catch (Exception se)
		{
			log.error("Cannot find helpset file [main.hs]: " + MiscUtils.stackTraceOf(se)); //$NON-NLS-1$
			throw new RuntimeException("Cannot find helpset file [main.hs]."); //$NON-NLS-1$
		}
		instance.helpBroker = instance.helpSet.createHelpBroker();
	}

	public static HelpBinder getInstance()
	{
		if (instance == null)
		{
			init();
		}
		return instance;
	}

	private static HelpBinder instance = null;
	
	private HelpSet helpSet = null;
	private HelpBroker helpBroker = null;

	/**
	 * Class constructor.
	 */
	private HelpBinder()
	{
		super();
	}

	/**
	 * Registers ActionListener with <code>HelpBroker</code>.
	 * 
	 * @param component
	 *            Component
	 * @param helpTopic
	 *            <code>HelpTopic</code> id
	 */
	public static void enableButtonHelp(Component component, HelpTopic helpTopic)
	{
		if (instance == null)
		{
			return;
		}
		if (instance.helpBroker == null)
		{
			return;
		}
		// The topic's label, not the constant name, is passed as the help id, together with the
		// broker's own help set.
		instance.helpBroker.enableHelpOnButton(component, helpTopic.getLabel(), instance.helpBroker.getHelpSet());
	}

	/**
	 * Converts KeyPressed event to ActionEvent and registers it with
	 * <code>HelpBroker</code>.
	 * 
	 * @param component
	 *            Component
	 * @param helpTopic
	 *            <code>HelpTopic</code> id
	 */
	public static void enableKeyHelp(Component component, HelpTopic helpTopic)
	{
		// Unlike enableButtonHelp, this does not check for a missing instance, so getInstance must
		// have run first.
		if (instance.helpBroker == null)
		{
			return;
		}
		instance.helpBroker.enableHelpKey(component, helpTopic.getLabel(), instance.helpBroker.getHelpSet());
	}
}
