package com.melvivex.is.persist.rdb;

import java.io.Serializable;

/**
 * A column together with the value to write to it, as used by the insert and update commands.
 */
public class ColumnValuePair implements Serializable
{
	private Column column;
	private Object value;

	public ColumnValuePair(Column aColumn, Object aValue)
	{
		column = aColumn;
		value = aValue;
	}

	public Column getColumn()
	{
		return column;
	}

	public Object getValue()
	{
		return value;
	}
}
