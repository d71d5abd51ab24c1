package com.melvivex.is.persist;

import java.io.Serializable;

/**
 * Use a PersistenceIterator to iterate through a collection of persistent objects.
 * This interface is loosely based on the JDBC concept of a ResultSet from a data
 * base.  The iterator may be used in a PersistableObjectFactory as a return value
 * for a retrieve operation.  A class implementing this interface is not required
 * to be thread-safe.
 * Implementations of an iterator for specific data stores should be created in a
 * fashion which optimizes memory usage, i.e., little of the collection of objects
 * should be held in memory at any particular time.
 */

public interface PersistenceIterator extends Serializable
{

    /**
     * Is the current stated position the last element in the collection?
     * @return true if the current row is the last one in the collection.
     * @throws MelvivexPersistenceException if a database error occurs while performing this operation.
     */

    public abstract boolean isLast()
		throws MelvivexPersistenceException;

    /**
     * Move the pointer to the last object in the collection.
     * @return true if movement to the last object has succeeded.
     * @throws MelvivexPersistenceException if a database error occurs while performing this operation.
     */

    public abstract boolean last() 
		throws MelvivexPersistenceException;


    /**
     * Is the current stated position after the last element in the collection?
     * @return true if the current row is after the last one in the collection.
     * @throws MelvivexPersistenceException if a database error occurs while performing this operation.
     */

    public abstract boolean isAfterLast()
		throws MelvivexPersistenceException;

    /**
     * Move the pointer to after the last object in the collection.
     * @throws MelvivexPersistenceException if a database error occurs while performing this operation.
     */

    public abstract void afterLast()
		throws MelvivexPersistenceException;

    /**
     * Is the current stated position the first element in the collection?
     * @return true if the current row is the first one in the collection.
     * @throws MelvivexPersistenceException if a database error occurs while performing this operation.
     */

    public abstract boolean isFirst()
		throws MelvivexPersistenceException;

    /**
     * Move the pointer to the first object in the collection.
     * @return true if movement to the first object has succeeded.
     * @throws MelvivexPersistenceException if a database error occurs while performing this operation.
     */

    public abstract boolean first()
		throws MelvivexPersistenceException;


    /**
     * Is the current stated position before the first element in the collection?
     * @return true if the current row is before the first one in the collection.
     * @throws MelvivexPersistenceException if a database error occurs while performing this operation.
     */

    public abstract boolean isBeforeFirst()
		throws MelvivexPersistenceException;

    /**
     * Move the pointer to before the first object in the collection.
     * @throws MelvivexPersistenceException if a database error occurs while performing this operation.
     */

    public abstract void beforeFirst()
		throws MelvivexPersistenceException;

    /**
     * Move the pointer to the previous object in the collection.
     * @return true if the move to the previous object was successful.
     * @throws MelvivexPersistenceException if a database error occurs while performing this operation.
     */


    public abstract boolean previous()
		throws MelvivexPersistenceException;

    /**
     * Move the pointer to the next object in the collection.
     * @return true if the move to the next object was successful.
     * @throws MelvivexPersistenceException if a database error occurs while performing this operation.
     */

    public abstract boolean next()
		throws MelvivexPersistenceException;


    /**
     * Retrieve the current row, i.e., the number of the current position/object
     * that the data pointer is pointing to in the collection (starting with the
     * 1th object).
     * @throws MelvivexPersistenceException if a database error occurs while performing this operation.
     */

    public abstract int getRow()
		throws MelvivexPersistenceException;

    /**
     * Move the data pointer to the resource for which the rowNumber
     * parameter specifies.  If rowNumber is 0, move to the beginning
     * of the collection.  If it is 1, move the pointer to the first
     * resource.  If it is 2, move the pointer to the 2th resource.
     * If it is -1, move to the last resource.  If it is equal to
     * the number of resources plus 1, move to the end of the
     * collection.  If it is less than 0 or greater than the number of
     * resources plus 1, throw an exception.
     * @param rowNumber the row to move the pointer to
     * @pre 	The PersistenceIterator is not closed.
     * @post 	Pointer is now pointing to the rowNumber of the resource.
     *			If rowNumber is zero, we're before the first resource;
     *         if it's -1, we're at the last resource.  If rowNumber is
     *			the number of resources plus 1, we're after the last
     *			resource.
     * @return true if rowNumber is less than or equal to the number of
     *         resources plus 1
     * @throws MelvivexPersistenceException if a database error occurs while performing this operation.
     */

    public abstract boolean absolute(int rowNumber)
		throws MelvivexPersistenceException;

    /**
     * The number of objects that the iterator is iterating over.
     * @throws MelvivexPersistenceException if a database error occurs while performing this operation.
     */

    public abstract int getRowCount()
		throws MelvivexPersistenceException;


    /**
     * Returns the object for the current cursor position.  This method is
     * different from the PersistableObjectFactory.getObject() method in
     * that it gets an object as it the PersistenceIterator currently holds
     * the data for it.
     * @pre 	The PersistenceIterator is not closed and is at the data pointer of
	 *			a resource.
     * @post 	The data for the resource is converted into an instance of the object
     *			represented by the iterator.
     * @throws MelvivexPersistenceException if a database error occurs while performing this operation.
     */

    public abstract Persistable getObject()
		throws MelvivexPersistenceException;

    /**
     * Use the database's refresh functionality to refresh the specific record in the database.
	 * If implementations of this iterator don't contain this functionality, this should
	 *  just return silently.
     * @throws MelvivexPersistenceException if a database error occurs while performing this operation.
     */

    public abstract void refresh()
		throws MelvivexPersistenceException;


    /**
     * Performs any data store specific operations that should occur upon closing/finishing
     * with this iterator.
     * @throws MelvivexPersistenceException if a database error occurs while performing this operation.
     */

    public abstract void close()
		throws MelvivexPersistenceException;

}
