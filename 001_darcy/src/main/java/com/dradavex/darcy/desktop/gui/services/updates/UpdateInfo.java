package com.dradavex.darcy.desktop.gui.services.updates;

/**
 * Result of Check For Updates action.
 */
public final class UpdateInfo
{
	/**
	 * This -1 is always replaced by the constructor's 400.
	 */
	private int statusCode = -1;
	private String status = null;
	private String description = null;
	private String downloadUrl = null;
	
	/**
	 * Class constructor.
	 */
	public UpdateInfo()
	{
		super();
		// Defaults describe a failed check, so an empty or unparsable response reads as "cannot
		// retrieve" rather than as up to date.
		this.statusCode = 400;
		this.status = "<html>Cannot retrieve latest version. Please check your internet connection.</html>"; //$NON-NLS-1$
	}
	
	/**
	 * Gets statusCode.
	 *
	 * @return statusCode
	 */
	public final int getStatusCode()
	{
		return statusCode;
	}
	
	/**
	 * Sets statusCode.
	 *
	 * @param statusCode The statusCode to set
	 */
	public final void setStatusCode(int statusCode)
	{
		this.statusCode = statusCode;
	}
	
	/**
	 * Gets status.
	 *
	 * @return status
	 */
	public final String getStatus()
	{
		return status;
	}
	
	/**
	 * Sets status.
	 *
	 * @param status The status to set
	 */
	public final void setStatus(String status)
	{
		this.status = status;
	}
	
	/**
	 * Gets description.
	 *
	 * @return description
	 */
	public final String getDescription()
	{
		return description;
	}
	
	/**
	 * Sets description.
	 *
	 * @param description The description to set
	 */
	public final void setDescription(String description)
	{
		this.description = description;
	}
	
	/**
	 * Gets downloadUrl.
	 *
	 * @return downloadUrl
	 */
	public final String getDownloadUrl()
	{
		return downloadUrl;
	}
	
	/**
	 * Sets downloadUrl.
	 *
	 * @param downloadUrl The downloadUrl to set
	 */
	public final void setDownloadUrl(String downloadUrl)
	{
		// Null or blank input keeps the previous value. Otherwise the trimmed value is stored.
		if (downloadUrl == null)
		{
			return;
		}
		downloadUrl = downloadUrl.trim();
		if (downloadUrl.length()==0)
		{
			return;
		}
		this.downloadUrl = downloadUrl;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public final String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Status Code: ").append(statusCode).append(System.getProperty("line.separator")); //$NON-NLS-1$ //$NON-NLS-2$
		sb.append("Status: ").append(status).append(System.getProperty("line.separator")); //$NON-NLS-1$ //$NON-NLS-2$
		sb.append("Description: ").append(description).append(System.getProperty("line.separator")); //$NON-NLS-1$ //$NON-NLS-2$
		// The download URL is not included in this text.
		return sb.toString();
	}
}
