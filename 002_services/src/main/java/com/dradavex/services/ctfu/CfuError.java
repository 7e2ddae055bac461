/*
 * Adds nothing to CfuResponse and inherits its fault message and component list.
 */
package com.dradavex.services.ctfu;

public class CfuError extends CfuResponse
{
}
