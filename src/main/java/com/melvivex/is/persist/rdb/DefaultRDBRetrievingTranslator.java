package com.melvivex.is.persist.rdb;

import com.melvivex.is.persist.Criteria;
import com.melvivex.is.persist.MelvivexPersistenceException;
import com.melvivex.is.persist.Persistable;
import com.melvivex.is.persist.PersistenceCommand;
import com.melvivex.is.persist.RetrievingTranslator;

import java.sql.ResultSet;

/**
 * Adds the functionality of translating the criteria only to what is supported by the 
 * concrete object represented by this translator.  It ands the criteria provided by
 * getRetrieveCriteria with the passed in criteria.
 * Concrete translators can be confident that passed in criteria is translated
 * and allowable by their object. Also, the methods left to be implemented here are the
 * getRetrieve<Type>, extractObjectFromResultSetRow, getDBIdentifier and getPrimaryKeyCriteria methods.
 * <p>Note, this implementation does NOT support aggregation, or any extending of the objects past
 * the one this translator represents.  ie, for managing relationships of objects that are related,
 * please see the hierarchy of extensions to the {@link DefaultRDBTranslator} and use a more
 * robust translator.</p>
 */
public abstract class DefaultRDBRetrievingTranslator implements RetrievingTranslator, RDBTranslator {

  /**
   * Builds and returns a SelectCommand using the results of the getRetrieve<Type> methods.
   * @see com.melvivex.is.persist.RetrievingTranslator#getRetrieveCommand(Criteria)
   * @param aCriteria Can be null.
   * @throws MelvivexPersistenceException if the passed in Criteria is not an instance of {@link SQLCriteria} 
   * @return a SelectCommand.
   */
  public PersistenceCommand getRetrieveCommand(Criteria aCriteria) throws MelvivexPersistenceException {

    // Null is accepted. Any other Criteria that is not an SQLCriteria is rejected here, before the
    // cast further down could fail.
    if (aCriteria != null && !(aCriteria instanceof SQLCriteria)) {
      throw new MelvivexPersistenceException("Criteria must be an SQLCriteria.");
    }

    SelectCommand cmd = new SelectCommand();
    // Tables are added in array order. A null array throws NullPointerException.
    DBTable[] retTables = getRetrieveTables();

    for (int i = 0; i < retTables.length; i++) {
      cmd.addTable(retTables[i]);
    }
    // Below, the caller's criteria are and-ed with getRetrieveCriteria, so a caller can only
    // narrow the rows this type allows and never widen them.
    cmd.addColumns(getRetrieveColumns());
    //and the two criteria.
    cmd.setConstraints(SQLCriteria.and(new SQLCriteria[]{(SQLCriteria)aCriteria, getRetrieveCriteria()}));

    OrderByParameter[] retOrderBy = getOrderByParams();
    // A null array is skipped. The default empty array adds no ORDER BY parameter either.
    if (retOrderBy != null) {
      for (int i = 0; i < retOrderBy.length; i++) {
        cmd.addOrderByParam(retOrderBy[i]);
      }
    }

    Column[] groupByCols = getGroupByColumns();
    // Same null handling as the order-by parameters above.
    if (groupByCols != null) {
      for (int i = 0; i < groupByCols.length; i++) {
        cmd.addGroupByColumn(groupByCols[i]);
      }
    }
    
    return cmd;
  }

  /**
   * Determines if a Connection produced by this subclass's {@link DBIdentifier} {@link DBIdentifier#equals}
   * method returns true for the passed in translator's DBIdentifier.
   * @return false if the passed in translator is null;
   * @see com.melvivex.is.persist.rdb.RDBTranslator#canUseSameConnection(com.melvivex.is.persist.rdb.RDBTranslator)
   */
  public boolean canUseSameConnection(RDBTranslator aTrans) {

    if (aTrans == null) {
      return false;
    }
    // This translator's getDBIdentifier must not return null, or this line throws
    // NullPointerException.
    return getDBIdentifier().equals(aTrans.getDBIdentifier());
  }

  /**
   * Implemented to return a zero array.
   * @see com.melvivex.is.persist.rdb.RDBRetrievingTranslator#getOrderByParams()
   */
  protected OrderByParameter[] getOrderByParams() {

    return new OrderByParameter[0];         
  }

  /**
   * Implemented to return a zero array.
   * @see com.melvivex.is.persist.rdb.RDBRetrievingTranslator#getGroupByColumns()
   */
  protected Column[] getGroupByColumns() {

      return new Column[0];
  }  
  
  /**
   * Implemented to return an array of the tables used in this object.
   * Example:
   * <blockquote><pre>
   *   return new DBTable[]
   *    {
   *      PlayerTable.getInstance(),
   *      TeamTable.getInstance()
   *    };
   * </pre></blockquote>
   */
  protected abstract DBTable[] getRetrieveTables();
    
  /**
   * Returns the columns that this object can retrieve from a database.  This should be operator's
   * corresponding DBTabe.getColumns()---or a subset of them.
   * @see com.melvivex.is.persist.rdb.RDBRetrievingTranslator#getColumns()
   */
  protected abstract Column[] getRetrieveColumns();

    
  /**
   * Returns the criteria for retrieving objects of this type.  It is and-ed with the
   * criteria passed to {@link #getRetrieveCommand(Criteria)}.
   * @return The criteria for retrieving objects of this type.
   */
  protected abstract SQLCriteria getRetrieveCriteria();

  /**
   * Implemented to return a persistable for the current row of aRS.  Typically, this implementation
   * creates a new instance of the object instantiated by this object's translator, then sets its primitive/other
   * attributes from the value in aRS.getString("MY_COL_NAME").
   * @throws MelvivexPersistenceException if any related objects cannot be retrieved from the database or
   * cannot be instantiated.
   * @see com.melvivex.is.persist.rdb.RDBRetrievingTranslator#extractObjectFromResultSetRow(java.sql.ResultSet, com.melvivex.is.persist.PersistenceCommand)
   */
  public abstract Persistable extractObjectFromResultSetRow(ResultSet aRS, PersistenceCommand aSelect) throws MelvivexPersistenceException;

  /**
   * Implemented to return the {@link DBIdentifier} of the database holding this object type.
   * @see com.melvivex.is.persist.rdb.RDBTranslator#getDBIdentifier()
   */
  public abstract DBIdentifier getDBIdentifier();
  
  /**
   * Implemented to return the criteria matching the primary key of the passed in object.
   * @see com.melvivex.is.persist.rdb.RDBRetrievingTranslator#getPrimaryKeyCriteria(com.melvivex.is.persist.Persistable)
   */
  public abstract SQLCriteria getPrimaryKeyCriteria(Persistable aObjToPersist) throws MelvivexPersistenceException;

}
