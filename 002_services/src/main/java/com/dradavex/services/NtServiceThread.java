/*
 * Declares NtServiceThread as a public class with no members.
 */
package com.dradavex.services;

public class NtServiceThread
{
}
