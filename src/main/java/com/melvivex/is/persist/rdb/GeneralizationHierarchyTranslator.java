package com.melvivex.is.persist.rdb;

/**
 * A GeneralizationHierarchyTranslator is a specialized RDB translator.  It is one
 * that has the responsibility of managing an object type with some supertype (based
 * on the generalization-specialization relationship of the Entity Relationship model).
 * This means that one DB table supports the object represented by this Class as well as
 * one (or more) supertypes of this object.  For generally objects that are part of a 
 * generalization hierarchy (in a object model), there will be one concrete object that
 * is represented by rows in each table involved.   For instance, if object A had three
 * tables used to support it, Table1, Table2, Table3, then an instance of A would have
 * one row is Table1, one in Table2 and one in Table3.  The psuedo-PK fields of these
 * three rows (assume just one for simplicity) would be F1, F2, F3.  An SQL statement to
 * represent an instance with F1=3 is as follows:
 * 
 * Select * from Table1 T1, Table2 T2, Table3 T3 where T1.F1 = 3 and T2.F2 = T1.F1 and 
 * T3.F3 = T2.F2;
 * 
 * If all columns are not required, then those in select *... are skipped/omitted.
 */
public interface GeneralizationHierarchyTranslator {

	/**
	 * Returns the {@link DBTable} that is used for THIS object, NOT its supertypes.
	 * For efficiency reasons, this should be a singleton implementation of the DBTable,
	 * for instance held in a final static field and returned from here.
	 */
	public abstract DBTable getTable();
}
