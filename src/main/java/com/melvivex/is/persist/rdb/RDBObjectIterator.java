/*
 * Runs a prepared query once at construction, turns every row into a Persistable through the
 * translator and keeps them all in a list, then offers a scrollable cursor over that list. The
 * cursor position row is 0 before the first object, 1 to n on an object and n+1 after the last
 * one, and every move goes through absolute. The constructor closes the result set it opens but
 * does not close the statement.
 */
package com.melvivex.is.persist.rdb;

import com.melvivex.is.persist.MelvivexPersistenceException;
import com.melvivex.is.persist.Persistable;
import com.melvivex.is.persist.PersistenceIterator;
import com.melvivex.is.persist.RetrievingTranslator;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RDBObjectIterator implements PersistenceIterator {

	private RetrievingTranslator objectTranslator;

	/**
	 * Holds all loaded objects; getObject reads position row-1, because row counts from 1.
	 */
	private List objectList;
	/**
	 * Starts at 0, before the first object.
	 */
	private int row;
	/**
	 * Constructor for RDBObjectIterator.
	 */
	public RDBObjectIterator(PreparedStatement preparedStatement, RetrievingTranslator objectTranslator)
	throws MelvivexPersistenceException {
		this.objectTranslator=objectTranslator;
		ResultSet rs = null;
		row=0;
		try{
			rs = preparedStatement.executeQuery();
			objectList = Collections.synchronizedList(new ArrayList(100));
			while(rs.next()){
				// No command is passed here, unlike RDBObjectFactory's retrieve.
				Persistable persistable = this.objectTranslator.extractObjectFromResultSetRow(rs,null);
				objectList.add(persistable);
			}
		}
		catch (SQLException e){
			// The finally below still closes the result set when a row fails.
			throw new MelvivexPersistenceException(e);
		}
		finally{
			try{
				if (rs != null) rs.close();
			}
			catch (SQLException sqle)
			{
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.melvivex.is.persist.PersistenceIterator#isLast()
	 */
	public boolean isLast() {

		// With an empty list, row 0 equals size 0, so isLast is true while the cursor is still
		// before the first object.
		if(getRow()==objectList.size())
			return true;

		return false;
	}

	/* (non-Javadoc)
	 * @see com.melvivex.is.persist.PersistenceIterator#last()
	 */
	public boolean last() {

		if(objectList.size()>0){
			// Moves to row n, the last object, not to the after-last position.
			absolute(objectList.size());
			return true;
		}
		else
			return false;

	}

	/* (non-Javadoc)
	 * @see com.melvivex.is.persist.PersistenceIterator#isAfterLast()
	 */
	public boolean isAfterLast() {

		// With 3 objects this is true only at row 4.
		if(getRow()==getRowCount()+1)
			return true;

		return false;
	}

	/* (non-Javadoc)
	 * @see com.melvivex.is.persist.PersistenceIterator#afterLast()
	 */
	public void afterLast() {
		absolute(getRowCount()+1);
	}

	/* (non-Javadoc)
	 * @see com.melvivex.is.persist.PersistenceIterator#isFirst()
	 */
	public boolean isFirst() {
		if(getRow()==1)
			return true;
		return false;
	}

	/* (non-Javadoc)
	 * @see com.melvivex.is.persist.PersistenceIterator#first()
	 */
	public boolean first() {

		// On an empty list the cursor does not move and the result is false.
		if(getRowCount()>0){
			absolute(1);
			return true;
		}
		else
			return false;

	}

	/* (non-Javadoc)
	 * @see com.melvivex.is.persist.PersistenceIterator#isBeforeFirst()
	 */
	public boolean isBeforeFirst() {
		if(getRow()==0)
			return true;

		return false;
	}

	/* (non-Javadoc)
	 * @see com.melvivex.is.persist.PersistenceIterator#beforeFirst()
	 */
	public void beforeFirst() {
		absolute(0);
	}

	/* (non-Javadoc)
	 * @see com.melvivex.is.persist.PersistenceIterator#previous()
	 */
	public boolean previous() {

		// Moving back from row 1 lands on 0 and returns false; from row 2 of 3 it moves to 1 and
		// returns true.
		if(isBeforeFirst()){
			return false;
		}
		if(isFirst()){
			// Set the cursor location to 0;
			absolute(0);
			return false;
		}

		absolute(getRow()-1);
		return true;
	}

	/* (non-Javadoc)
	 * @see com.melvivex.is.persist.PersistenceIterator#next()
	 */
	public boolean next() {
		// With 2 objects, next goes 0→1 and 1→2 returning true, then 2→3 returning false, and
		// false again after that. With none, isLast is already true at 0, so the cursor jumps to
		// 1, the after-last position, and returns false.
		if(isAfterLast()){
			return false;
		}
		if(isLast()){
			absolute(getRowCount()+1);
			return false;
		}

		absolute(getRow()+1);
		return true;
	}

	/* (non-Javadoc)
	 * @see com.melvivex.is.persist.PersistenceIterator#getRow()
	 */
	public int getRow() {
		return row;
	}

	/* (non-Javadoc)
	 * @see com.melvivex.is.persist.PersistenceIterator#absolute(int)
	 */
	public boolean absolute(int row) {
		// rows run from 0 (before first) to getRowCount()+1 (after last)
		if(row>getRowCount()+1 || row<0){
			// An out-of-range row, such as 5 with 3 objects, leaves the position as it was and
			// returns false.
			return false;
		}
		else{
			this.row=row;
			return true;
		}
	}

	/* (non-Javadoc)
	 * @see com.melvivex.is.persist.PersistenceIterator#getRowCount()
	 */
	public int getRowCount() {
		return objectList.size();
	}

	/* (non-Javadoc)
	 * @see com.melvivex.is.persist.PersistenceIterator#getObject()
	 */
	public Persistable getObject() {
		// At row 0 or n+1, list.get is handed -1 or n and throws IndexOutOfBoundsException.
		return (Persistable) objectList.get(getRow()-1);
	}

	/* (non-Javadoc)
	 * @see com.melvivex.is.persist.PersistenceIterator#refresh()
	 */
	public void refresh() {
	}

	/* (non-Javadoc)
	 * @see com.melvivex.is.persist.PersistenceIterator#close()
	 */
	public void close() {
		// Empties the list; the row field keeps its value, while getRowCount now gives 0.
		objectList.clear();
	}

}
