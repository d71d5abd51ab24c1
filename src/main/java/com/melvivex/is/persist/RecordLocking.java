/*
 * Defines a fixed set of record-locking types as shared constants, each tagged with a one-letter
 * code, and maps a code back to its constant by scanning the constant list.
 */
package com.melvivex.is.persist;

import java.io.Serializable;

/**
 * Locking-types for persistent applications/objects.
 */

public class RecordLocking implements Serializable
{

	public static final RecordLocking OPTIMISTIC = new RecordLocking("O");
	public static final RecordLocking PESSIMISTIC = new RecordLocking("P");
	public static final RecordLocking NONE = new RecordLocking("N");

	public static RecordLocking[] STATUS_CODE_LIST = {
		RecordLocking.OPTIMISTIC,
		RecordLocking.PESSIMISTIC,
		RecordLocking.NONE};

	private String lockingType;

	protected RecordLocking()
	{
	}

	public String getValue()
	{
		return lockingType;
	}

	/**
	 * Matching is exact and case-sensitive: "P" returns PESSIMISTIC, while "p" or null returns
	 * null.
	 */
	public static RecordLocking valueOf(String value)
	{
		RecordLocking retVal;
		retVal = null;
		for (int i = 0; i < STATUS_CODE_LIST.length; i++)
		{
			if (STATUS_CODE_LIST[i].getValue().equals(value))
			{
				retVal = STATUS_CODE_LIST[i];
				break;
			}
		}
		return retVal;

	}

	private RecordLocking(String lockingType)
	{
		this.lockingType = lockingType;
	}

}
