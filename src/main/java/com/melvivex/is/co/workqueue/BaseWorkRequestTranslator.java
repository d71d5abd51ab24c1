package com.melvivex.is.co.workqueue;

import com.melvivex.is.persist.Audited;
import com.melvivex.is.persist.MelvivexPersistenceException;
import com.melvivex.is.persist.Persistable;
import com.melvivex.is.persist.rdb.Column;
import com.melvivex.is.persist.rdb.ColumnValuePair;
import com.melvivex.is.persist.rdb.DBTable;
import com.melvivex.is.persist.rdb.DefaultAuditedRDBTranslator;
import com.melvivex.is.persist.rdb.OrderByParameter;
import com.melvivex.is.persist.rdb.SQLCriteria;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This class provides the core implementation of a BaseWorkRequestTranslator.  It performs the core pieces
 * in order to return a criteria for retrieving the next request.
 *
 */
public abstract class BaseWorkRequestTranslator extends DefaultAuditedRDBTranslator {

	/**
	 * One instance of each is shared by every translator, so the selected priority column and the
	 * ORDER BY column are the same object.
	 */
	private static final WorkRequestOrderByColumn orderCol = new WorkRequestOrderByColumn();
	private static final WorkRequestOrderByParameter orderParam = new WorkRequestOrderByParameter();
    /**
     * Both columns are bound and read as integer codes of WorkStatus and WorkPriority.
     */
    public static final String WORK_STATUS_COL_NAME = "PRCG_STAT_CDE";
    public static final String WORK_PRIORITY_COL_NAME="PRCG_PRTY_CDE";
    
	/**
	 * The status code is bound as a parameter rather than concatenated, so only rows in
	 * NOT_STARTED state match. The method is final so every subclass picks work the same way.
	 */
	final public SQLCriteria getNextRequestCriteria() {
		SQLCriteria result = new SQLCriteria(WORK_STATUS_COL_NAME + "=?");
		result.addTable(getAuditRetrieveTable());
		result.addStmtValue(new Integer(WorkStatus.NOT_STARTED.getValue()));
		return result;
	}
	/**
	 * This implementation ensures that audited is a WorkRequest instance, delegates to
	 * the superclass and then sets the status and priority attributes of the object.
	 * @exception SQLException if audited is not an instance of a work request
	 */
	public void setAuditValues(Audited audited, ResultSet resultSet) throws SQLException {

        // The type is checked before the superclass sets anything, so a wrong type leaves the
        // object untouched. A null audited throws NullPointerException here.
        if (!(audited instanceof WorkRequest)) {
			throw new SQLException( audited.getClass().getName() + " is not an instance of " +
            WorkRequest.class.getName());
		}

     
        //Set the variables from java.sql.ResultSet to Object (audited) as per DefaultAuditedRDBTranslator
        //then set the variables from java.sql.ResultSet to Object (audited) as per BaseWorkRequestTranslator

        super.setAuditValues(audited, resultSet);
        WorkRequest request = (WorkRequest)audited;
        // Columns are read by name, so their place in the select list does not matter;
        // getRetrieveAuditColumns must still include them.
        request.setPriority(WorkPriority.valueOf(resultSet.getInt(WORK_PRIORITY_COL_NAME)));
        request.setStatus(WorkStatus.valueOf(resultSet.getInt(WORK_STATUS_COL_NAME)));

	}
	


    /**
     * Result is the superclass audit pairs followed by status, then priority. For 4 audit pairs
     * the result has 6. A null status or priority throws NullPointerException.
     */
    public ColumnValuePair[] getInsertAuditColumnValuePairs(DBTable dbTable, Persistable persistable) {
        ColumnValuePair[] result = null;
        if (!(persistable instanceof WorkRequest)) {
            throw new IllegalArgumentException(persistable.getClass().getName() + " is not an instance of " +
            WorkRequest.class.getName());
        }
        WorkRequest request = (WorkRequest)persistable;
        ColumnValuePair[] auditPairs = super.getInsertAuditColumnValuePairs(dbTable, persistable);
        ArrayList list = new ArrayList();
        for (int i = 0; i < auditPairs.length; ++i) {
            list.add(auditPairs[i]);
        }
        list.add(new ColumnValuePair(new Column(WORK_STATUS_COL_NAME, dbTable.getName()),
        new Integer(request.getStatus().getValue())));
        list.add(new ColumnValuePair(new Column(WORK_PRIORITY_COL_NAME, dbTable.getName()),
        new Integer(request.getPriority().getValue())));
        result = new ColumnValuePair[list.size()];
        list.toArray(result);
        return result;
    }

    /**
     * Mirrors getInsertAuditColumnValuePairs; keep the two in step so inserted and updated rows
     * carry the same columns.
     */
    public ColumnValuePair[] getUpdateAuditColumnValuePairs(DBTable dbTable, Persistable persistable) {
        ColumnValuePair[] result = null;
        if (!(persistable instanceof WorkRequest)) {
            throw new IllegalArgumentException(persistable.getClass().getName() + " is not an instance of " +
            WorkRequest.class.getName());
        }
        WorkRequest request = (WorkRequest)persistable;
        ColumnValuePair[] auditPairs = super.getUpdateAuditColumnValuePairs(dbTable, persistable);
        ArrayList list = new ArrayList();
        for (int i = 0; i < auditPairs.length; ++i) {
            list.add(auditPairs[i]);
        }
        list.add(new ColumnValuePair(new Column(WORK_STATUS_COL_NAME, dbTable.getName()),
        new Integer(request.getStatus().getValue())));
        list.add(new ColumnValuePair(new Column(WORK_PRIORITY_COL_NAME, dbTable.getName()),
        new Integer(request.getPriority().getValue())));
        result = new ColumnValuePair[list.size()];
        list.toArray(result);
        return result;
    }

    /**
     * Status and priority are appended so setAuditValues can read them back by name.
     */
    public Column[] getRetrieveAuditColumns(DBTable dbTable) {
        Column[] result = null;
        Column[] audits = super.getRetrieveAuditColumns(dbTable);
        ArrayList list = new ArrayList();
        for (int i = 0; i < audits.length; ++i) {
            list.add(audits[i]);
        }
        list.add(new Column(WORK_STATUS_COL_NAME, dbTable.getName()));
        list.add(new Column(WORK_PRIORITY_COL_NAME, dbTable.getName()));
        result = new Column[list.size()];
        list.toArray(result);
        return result;
    }

    /**
     * implementation from SuperClass
     */

    final protected Column[] getRetrieveColumns() {
        // Subclass columns come first and the shared priority column last. The method is final so
        // the column used by getOrderByParams is always selected.
        Column[] result = null;
        ArrayList list = new ArrayList();
        Column[] subclassRetrieveCols = getWorkRequestRetrieveColumns();
        for( int i = 0; i < subclassRetrieveCols.length; i++ )
            list.add( subclassRetrieveCols[i] );
        Column prioritySelect = orderCol;
        list.add( prioritySelect );
        result = new Column[list.size()];
        list.toArray( result );
        return result;
    }

    /**
     * This method retrieves a list of retrievable columns for a Work Request Object that we know. This
     * method should retrieve all column values required to fill out this specific Request Object.
     * This Method SHOULD NOT worry about retrieving any Audit Columns or Objects.
     * It is assumed that a third party entity will handle that.
     */

    protected abstract Column[] getWorkRequestRetrieveColumns();

    /**
     * Default implementation--priority should always be first.
     */
    final protected OrderByParameter[] getOrderByParams() {
        // Final, and priority is the only sort key.
        return new OrderByParameter[]{orderParam};
    }

    /**
     * Both columns are qualified with aTable's name.
     */
    protected Column[] getRetrieveWorkRequestColumns(DBTable aTable) {
        return new Column[]{new Column(WORK_STATUS_COL_NAME, aTable.getName()),
        new Column(WORK_PRIORITY_COL_NAME, aTable.getName())};
    }
    
    /**
     * Cached WorkRequest class object, loaded on first use.
     */
    private static Class workRequestClass=null;
    private static void checkPersistableType( Persistable aPersist ) throws MelvivexPersistenceException {
    	if(!aPersist.getClass().isAssignableFrom( workRequestClass==null?workRequestClass=class$("com.melvivex.is.co.workqueue.WorkRequest"):workRequestClass ) )
    		throw new MelvivexPersistenceException( aPersist.getClass().getName() + " is not an instance of " +
              (workRequestClass==null?workRequestClass=class$("com.melvivex.is.co.workqueue.WorkRequest"):workRequestClass).getName() );
    }
	/**
	 * Returns a class object for the class name supplied
	 * @param className the class name
	 * @return Class
	 */
    static Class class$(String className) {
    	// The checked ClassNotFoundException becomes an Error, so callers declare nothing.
    	try {
    		return Class.forName(className);
    	} catch (ClassNotFoundException e) {
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }   
	
}
