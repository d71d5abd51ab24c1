package com.melvivex.is.persist.rdb;

import com.melvivex.is.persist.Criteria;
import com.melvivex.is.persist.MelvivexPersistenceException;
import com.melvivex.is.persist.Persistable;
import com.melvivex.is.persist.PersistenceCommand;
import com.melvivex.is.persist.RetrievingTranslator;

import java.lang.reflect.Modifier;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Subclass of RetrievingTranslator used for translating a subset of objects in a generalization hierarchy.
 * <p>An example of a generalization hierarchy is Dog is a subclass of Animal.</p>
 * <p>Objects of the subclass RetrievingGeneralizationHierarchyTranslator depend on the use of another class
 * RetrievingTranslator for retrieval of ALL objects in its generalization hierarchy.</p>
 */
public abstract class RetrievingGeneralizationHierarchyTranslator
      implements GeneralizationHierarchyTranslator, RetrievingTranslator, RDBTranslator {

   /**
    * Returns the database identifier for this translator.
    * <p>A DBIdentifier object specifies the database being referenced.  These objects are useful for
    * processing one object that represents rows which span databases.</p>
    * @see RDBTranslator
    */
   public abstract DBIdentifier getDBIdentifier();

   /**
    * Returns a RetrievingGeneralizationHierarchyTranslator array of objects that extend this class and exist lower in the
    * generalization hierarchy.
    * <p>Returns an empty array if there are no subclasses.</p>
    * @return The array of objects that extend this class and exist lower in the hierarchy.
    * @throws MelvivexPersistenceException Thrown for errors related to instantiation
    */
   protected RetrievingGeneralizationHierarchyTranslator[] getSubClassTranslators() throws MelvivexPersistenceException {
      // Leaf translators keep this empty default, which ends the recursion in getRetrieveTables,
      // getRetrieveColumns and getRetrieveCriteria.
      return new RetrievingGeneralizationHierarchyTranslator[0];
   }

   /**
    * Returns the representation of the database table to which this translator is bound.
    * @return The database table to which this translator is bound.
    */
   public abstract DBTable getTable();

   /**
    * Returns the Column objects representing the rows that can be returned from queries against this translator.
    * <p>SelectColumns usually fall into two categories:</p>
    * <ol>
    * <li>Columns representing data contained in this class of the fields in the object tree for this translator.</li>
    * <li>Columns representing data contained in a subclass which needs to be retrieved in order to persist changes to
    * data in this class of the fields in the object tree.</li>
    * </ol>
    * @return An array of SelectColumns representing rows that can be returned by this translator.
    */
   protected abstract Column[] getSelectColumns();

   /**
    * Returns a set of order by parameters that order the data that is fetched and returned by this translator.
    * @return An array of OrderByParameter objects
    */
   protected OrderByParameter[] getOrderByParams() {
      return new OrderByParameter[0];
   }

   /**
    * Returns a set of group by columns that group the data that is fetched and returned by this translator.
    * @return An array of Column objects.
    */
   protected Column[] getGroupByColumns() {
      return new Column[0];
   }

   /**
    * Returns a PersistenceCommand object representing the data source command(select) to execute.
    * <p>This PersistenceCommand typically reflects the described join for this class.</p>
    * @return A PersistenceCommand.  This method is implemented here in this class.
    * @param aCriteria The Criteria object for this select statement.
    * @throws MelvivexPersistenceException Thrown for errors related to the operation.
    * @see com.melvivex.is.persist.rdb.SelectCommand
    */
   public PersistenceCommand getRetrieveCommand(Criteria aCriteria) throws MelvivexPersistenceException {
      // A null criteria is allowed and means no caller restriction. Any other Criteria type is
      // rejected because it is later cast to SQLCriteria.
      if (aCriteria != null && !(aCriteria instanceof SQLCriteria)) {
         throw new MelvivexPersistenceException("Criteria must be an SQLCriteria.");
      }
      SelectCommand result = new SelectCommand();
      SQLCriteria staticCriteria = null;
      RetrievingGeneralizationHierarchyTranslator translator = this;
      // Walks up the class chain from this translator's superclass and stops at this base class.
      // Each concrete ancestor contributes its table, its select columns and an inner join.
      // Abstract ancestors are skipped.
      Class superClass = translator.getClass().getSuperclass();
      while (!superClass.equals(RetrievingGeneralizationHierarchyTranslator.class)) {
         if (!Modifier.isAbstract(superClass.getModifiers())) {
            //This is a concrete class
            try {
               // The ancestor needs an accessible no-arg constructor. Otherwise the reflection
               // exception is wrapped in a MelvivexPersistenceException.
               translator = (RetrievingGeneralizationHierarchyTranslator) superClass.newInstance();
            } catch (IllegalAccessException e) {
               throw new MelvivexPersistenceException(e);
            } catch (InstantiationException e) {
               throw new MelvivexPersistenceException(e);
            }
            result.addTable(translator.getTable());
            result.addColumns(translator.getSelectColumns());
            // SQLCriteria.and skips null entries, so starting from a null staticCriteria gives
            // just the ancestor's join, or null if that is null too.
            staticCriteria = SQLCriteria.and(new SQLCriteria[]{staticCriteria,
                  translator.getJoiningCriteria(false)});
         }
         superClass = superClass.getSuperclass();
      }
      // Adds the tables of this translator and of every subclass translator, recursively. The
      // command keeps tables in a set, so a repeated table appears once in FROM.
      DBTable[] tables = getRetrieveTables();
      for (int i = 0;i < tables.length;i++) {
         result.addTable(tables[i]);
      }
      // Ancestor columns come first, then subclass and own columns. This order fixes the positions
      // that getColumnIndex reports.
      result.addColumns(getRetrieveColumns());
      // Audit columns go last, after all hierarchy columns.
      if (this instanceof AuditedObjectRetriever) {
         result.addColumns(((AuditedObjectRetriever) this).getRetrieveAuditColumns(getTable()));
      }
      // Own join is inner (false). Subclass joins are always requested as outer inside
      // getRetrieveCriteria, so rows with no subclass data are still returned.
      SQLCriteria subClassCriteria = getRetrieveCriteria(false);
      if (staticCriteria == null) {
         staticCriteria = subClassCriteria;
      } else if (subClassCriteria != null) {
         staticCriteria = SQLCriteria.and(new SQLCriteria[]{staticCriteria, subClassCriteria});
      }
      // The caller's criteria goes first, so its prepared statement values come before the static
      // ones, matching the placeholder order in the joined string.
      if (aCriteria != null && staticCriteria != null) {
         SQLCriteria[] conjuncts = {(SQLCriteria) aCriteria, staticCriteria};
         result.setConstraints(SQLCriteria.and(conjuncts));
      } else if (aCriteria == null) {
         result.setConstraints(staticCriteria);
      } else {
         result.setConstraints((SQLCriteria) aCriteria);
      }
      // Overrides may return null instead of an empty array.
      OrderByParameter[] orderByParams = getOrderByParams();
      if (orderByParams != null) {
         for (int i = 0;i < orderByParams.length;i++) {
            result.addOrderByParam(orderByParams[i]);
         }
      }
      Column[] groupByCols = getGroupByColumns();
      if (groupByCols != null) {
         for (int i = 0;i < groupByCols.length;i++) {
            result.addGroupByColumn(groupByCols[i]);
         }
      }
      return result;
   }

   /**
    * Depth-first, with subclass tables before this one. Example: A with subclass translators B and
    * C, where B has D, yields D, B, C, A.
    */
   private DBTable[] getRetrieveTables() throws MelvivexPersistenceException {
      List tableList = new ArrayList();
      RetrievingGeneralizationHierarchyTranslator[] subClassTranslatorArray = getSubClassTranslators();
      for (int i = 0;i < subClassTranslatorArray.length;i++) {
         tableList.addAll(Arrays.asList(subClassTranslatorArray[i].getRetrieveTables()));
      }
      tableList.add(getTable());
      return (DBTable[]) tableList.toArray(new DBTable[tableList.size()]);
   }

   /**
    * Same traversal order as getRetrieveTables. Duplicates are kept, because the command's column
    * list preserves every entry and its position.
    */
   private Column[] getRetrieveColumns() throws MelvivexPersistenceException {
      List columnList = new ArrayList();
      RetrievingGeneralizationHierarchyTranslator[] subClassTranslatorArray = getSubClassTranslators();
      for (int i = 0;i < subClassTranslatorArray.length;i++) {
         columnList.addAll(Arrays.asList(subClassTranslatorArray[i].getRetrieveColumns()));
      }
      columnList.addAll(Arrays.asList(getSelectColumns()));
      return (Column[]) columnList.toArray(new Column[columnList.size()]);
   }

   /**
    * outerJoin applies only to this translator's own join. Every subclass level is joined with
    * true, whatever the caller passed. Null joins are dropped by SQLCriteria.and.
    */
   private SQLCriteria getRetrieveCriteria(boolean outerJoin) throws MelvivexPersistenceException {
      List criteriaList = new ArrayList();
      RetrievingGeneralizationHierarchyTranslator[] subClassTranslatorArray = getSubClassTranslators();
      for (int i = 0;i < subClassTranslatorArray.length;i++) {
         criteriaList.add(subClassTranslatorArray[i].getRetrieveCriteria(true));
      }
      criteriaList.add(getJoiningCriteria(outerJoin));
      return SQLCriteria.and((SQLCriteria[]) criteriaList.toArray(new SQLCriteria[criteriaList.size()]));
   }

   /**
    * Returns the Criteria that joins this translator to additional tables which provide additional fields (in this class
    * or a subclass) returned by the SELECT command. Typically this method returns a criteria that compares primary keys
    * between tables in the generalization hierarchy. The Criteria should not restrict the results set in any fashion
    * beyond the join. In the base implementation of this method in this class a null value is returned.
    * <p>An example of the override of this method for a generalization hierarchy in which Vehicle is the base class:</p>
    * <code>
    * <pre>
    * protected SQLCriteria getJoiningCriteria (boolean outerJoin) {
    *     Column col1 = VehicleTranslator.getPrimaryKeyColumns();
    *     Column col2 = StationaryTranslator.getPrimaryKeyColumns();
    *     Vector v =  col1.getCommonElements (col2);
    *     return new SQLCriteria (col1.getName() + " = " + col2.getName() + "(+)");
    * }
    * </pre>
    * </code>
    * @return SQLCriteria representing the join for this translator.
    * @param outerJoin Boolean if this should be an outer join.
    */
   protected SQLCriteria getJoiningCriteria(boolean outerJoin) {
      return null;
   }

   /**
    * Returns a Criteria object that extracts the object represented by the argument aPersistable from the database.
    * <p>The Criteria must include the values of the primary key of the object.</p>
    * @return SQLCriteria for the object's primary key.
    * @param aPersistable The object for which a Criteria object is to be generated.
    * @throws MelvivexPersistenceException Thrown for errors related to the operation.
    */
   public abstract SQLCriteria getPrimaryKeyCriteria(Persistable aPersistable) throws MelvivexPersistenceException;

   /**
    * Extracts an object from the database by using the argument aResultSet and returns it.
    * @param aResultSet The ResultSet holding the object data to be extracted.
    * @param aCommand The PersistenceCommand used to get the ResultSet.
    * @return Persistable representing the object.
    * @throws MelvivexPersistenceException Thrown for errors related to the operation.
    */
   public abstract Persistable extractObjectFromResultSetRow(ResultSet aResultSet,
                                                             PersistenceCommand aCommand)
         throws MelvivexPersistenceException;

   /**
    * Returns true if-and-only-if the translator could use the same database connection as the argument.
    * <p>Implements the canUseSameConnection method of the RDBTranslator interface.</p>
    * @return Boolean indicating if the the same database connection could be used.  This method is implemented here in
    * this class.
    * @param rdbTranslator The RDBTranslator to compare this translator to.
    */
   public boolean canUseSameConnection(RDBTranslator rdbTranslator) {
      // A null translator never shares a connection.
      if (rdbTranslator == null) {
         return false;
      }
      //Compare the database identifiers which should be the same for DBTranslators that use the same database
      return (this.getDBIdentifier().equals(rdbTranslator.getDBIdentifier()));
   }
}
