package com.melvivex.is.co.workqueue;

/**
 * Implementations are created reflectively by JDBCFactoryFactory, so each needs a public
 * no-argument constructor.
 */
public interface JDBCFactory {

	/**
	 * This method is responsible for inserting this object within the database.
	 * Like in any <code>RDBTranslator</code>.
	 */

    void insert( WorkRequest aRequest ) throws RequestProcessException;

	/**
	 * This method is responsible for updating the object within the database.
	 * Like in any <code>RDBTranslator</code>.
	 */

    void update( WorkRequest aRequest ) throws RequestProcessException;

	/**
	 * This method is responsible for deleting the object within the database.
	 * Like in any <code>RDBTranslator</code>.
	 */

    void delete( WorkRequest aRequest ) throws RequestProcessException;

	/**
	 * This method finds the next Work Request Object from DB.
	 */

    WorkRequest getNextWorkRequest() throws RequestProcessException;
}
