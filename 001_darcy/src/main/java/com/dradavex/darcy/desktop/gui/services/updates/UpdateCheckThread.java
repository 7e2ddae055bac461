package com.dradavex.darcy.desktop.gui.services.updates;

import com.dradavex.darcy.desktop.gui.services.AppResources;
import com.dradavex.darcy.desktop.gui.services.MiscUtils;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;

public final class UpdateCheckThread extends Thread
{
	private UpdateChecker checker = null;

	/**
	 * Class constructor. The first argument is not used.
	 */
	public UpdateCheckThread(UpdateChecker owner, UpdateChecker checker)
	{
		super();
		this.checker = checker;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run()
	{
		Thread.currentThread()
				.setName("DarcyRipper-CheckForUpdatesThread"); //$NON-NLS-1$
		// Always produces a result. Network failures yield the default "cannot retrieve" info.
		this.checker.showResult(fetchUpdateInfo());
	}
	
	private UpdateInfo fetchUpdateInfo()
	{
		String responseBody = null;
		HttpClient client = new HttpClient();
		client.getParams().setParameter(HttpMethodParams.USER_AGENT, AppResources.getAppName());
		PostMethod method = new PostMethod(AppResources.getUpdateUrl());
		// The version sent is a fixed literal, not read from the application.
		method.addParameter("v", "1.0.0.0"); //$NON-NLS-1$
		try
		{
			// Execute the method.
			client.executeMethod(method);

			// Read the response body.
			responseBody = method.getResponseBodyAsString();
		}
		catch (Exception ex)
		{
			UpdateChecker.log.error("Cannot get Check For Updates response: " + MiscUtils.stackTraceOf(ex)); //$NON-NLS-1$
		}
		finally
		{
			// Runs on success and on failure, so the connection is always released.
			method.releaseConnection();
		}
		// responseBody stays null on any request error, which parseResponse turns into defaults.
		return parseResponse(responseBody);
	}
	

	/**
	 * Parses the Check For Updates response body.
	 * 
	 * @param body
	 *            Http response to Check For Updates dialog.
	 * 
	 * @return <code>UpdateInfo</code>; holds default values if the body is
	 *         null or empty.
	 */
	private static UpdateInfo parseResponse(String body)
	{
		UpdateInfo data = new UpdateInfo();
		if (body == null || body.length()==0)
		{
			return data;
		}
		String codeAsString = null;
		// Lines are parted by the whole separator, so a '-' inside a value such as a URL stays.
		for (String line : body.split("----------------")) //$NON-NLS-1$
		{
			line = line.trim();
			if (line.startsWith("Status")) //$NON-NLS-1$
			{
				// Skips the key plus one separator character. For example, "Status:Up to date"
				// gives "Up to date".
				data.setStatus(line.substring("Status".length()+1)); //$NON-NLS-1$
			}
			else if (line.startsWith("Description")) //$NON-NLS-1$
			{
				data.setDescription(line.substring("Description".length()+1)); //$NON-NLS-1$
			}
			else if (line.startsWith("Download URL")) //$NON-NLS-1$
			{
				data.setDownloadUrl(line.substring("Download URL".length()+1)); //$NON-NLS-1$
			}
			else
			{
				try
				{
					// Reads the leading number up to the first space. For example, "200 OK" gives
					// 200. A line with no space or no number is logged, and the code keeps its
					// previous value.
					codeAsString = line.substring(0, line.indexOf(" ")); //$NON-NLS-1$
					data.setStatusCode(Integer.parseInt(codeAsString));
				}
				catch (Exception ex)
				{
					UpdateChecker.log.error("Cannot get Check For Updates response: " + MiscUtils.stackTraceOf(ex)); //$NON-NLS-1$
				}
			}
		}
		// Later matching lines overwrite values set by earlier ones.
		return data;
	}
}
