package com.melvivex.is.persist.rdb;

import com.melvivex.is.persist.Entity;
import com.melvivex.is.persist.MelvivexPersistenceException;
import com.melvivex.is.persist.Persistable;
import com.melvivex.is.persist.PersistableList;
import com.melvivex.is.persist.RecordLocking;
import com.melvivex.is.persist.TranslatorFactory;
import com.melvivex.is.util.OracleSequenceGenerator;
import com.melvivex.is.util.SequenceGenerationException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements many of the grungy methods that the {@link RDBTranslator} does. Even though this
 * class is itself abstract, it does implement the update, insert, delete, and
 * loadAggregatedObjects methods, that way, concrete implementers can then implement only the various 
 * getColumnNames-type methods specific to their class.
 * <br>The getInsertCommands, getUpdateCommands and getDeleteCommands methods produce one command per table.
 * That is, each call to getInsertCommands builds an {@link com.melvivex.is.persist.rdb.InsertCommand}
 * for each of the tables returned by getInsertTables, filled with the pairs from getInsertColumnValuePairs.
 */
public abstract class DefaultRDBTranslator 
	extends DefaultRDBRetrievingTranslator
	implements RDBDeletingTranslator, 
    RDBUpdatingTranslator, 
    RDBInsertingTranslator, 
    RDBAggregatingTranslator {

  /**
   * Implemented to loop through the objects and execute each aggregate's translator.
   * 
   * @see com.melvivex.is.persist.rdb.RDBAggregatingTranslator#loadAggregatedObjects(PersistableList, Connection)
   */
  public void loadAggregatedObjects(PersistableList objects, Connection connection) throws MelvivexPersistenceException {

    int size;
    Persistable object;
    RDBAggregatingTranslator trans = null;

    size = objects.size();    
    for (int i = 0; i < size; i++) {
      object = (Persistable)objects.get(i);
      // Each element goes to its own translator from TranslatorFactory, so the list may mix types.
      // A translator that is not an RDBAggregatingTranslator fails the cast with
      // ClassCastException.
      trans = (RDBAggregatingTranslator)TranslatorFactory.getTranslator(object);
      trans.loadAggregatedObjects(object, connection);
    }
  }
  
  /**
   * Default implementation of the {@link com.melvivex.is.persist.rdb.RDBAggregatingTranslator#loadAggregatedObjects(Persistable, Connection)}
   * method. Does nothing. Extend it to implement your object's Aggregated objects.
   */
  public void loadAggregatedObjects(Persistable object, Connection connection) throws MelvivexPersistenceException {

    ;
  }
  
  /**
   * Implemented to loop through the DBTable returned by {@link #getInsertTables()} and build an 
   * Insert Command for each table returned, following up with adding each column and value returned
   * in the call to {@link #getInsertColumnValuePairs(Persistable, DBTable)}<br>
   * This implementation will return an array list with an insert command for each table returned by getInsertTables.
   * @see com.melvivex.is.persist.rdb.RDBInsertingTranslator#getInsertCommands(com.melvivex.is.persist.Persistable)
   */
  public List getInsertCommands(Persistable aObjToPersist) throws MelvivexPersistenceException {

    if (aObjToPersist == null) {
      throw new MelvivexPersistenceException("Cannot produce insert commands for null persistable.");
    }

    // One command per table, in the order getInsertTables returns them. An empty array gives an
    // empty list. Unlike the generalization hierarchy translator, no ordering between tables is
    // imposed here; the list follows the array exactly.
    List commands = new ArrayList();
    // there can be multiple commands, if you return multiple tables. If so, add the commands
    DBTable[] tables = getInsertTables();
    InsertCommand insertCmd;

    for (int i = 0; i < tables.length; i++) {
      insertCmd = new InsertCommand();
      insertCmd.addTable(tables[i]);
      // The table is passed so the subclass can return only the pairs for that table's columns.
      insertCmd.addColumnValuePairs(getInsertColumnValuePairs(aObjToPersist, tables[i]));
      commands.add(insertCmd);
    }
    return commands;
  }

  /**
   * Implemented to loop through the DBTable returned by {@link #getUpdateTables()} and build an 
   * Update Command for each table returned, following up with adding each column and value returned
   * in the call to {@link #getUpdateColumnValuePairs(Persistable, DBTable)}<br>
   * This implementation will return an array list with an update command for each table returned by getUpdateTables.
   * @see RDBUpdatingTranslator#getUpdateCommands(com.melvivex.is.persist.Persistable)
   */
  public List getUpdateCommands(Persistable aObjToPersist) throws MelvivexPersistenceException {

    if (aObjToPersist == null) {
      throw new MelvivexPersistenceException("Cannot produce update commands for null persistable.");
    }

    // One command per table, in getUpdateTables order.
    List updateCommands = new ArrayList();
    // there can be multiple tables. If so, add the update commands
    DBTable[] tables = getUpdateTables();
    UpdateCommand updateCmd;

    for (int i = 0; i < tables.length; i++) {
      updateCmd = new UpdateCommand();
      updateCmd.addTable(tables[i]);
      updateCmd.addColumnValuePairs(getUpdateColumnValuePairs(aObjToPersist, tables[i]));
      // The default getUpdateCriteria ignores the table, so every table is constrained by the same
      // full primary key criteria. Override it to vary the constraint per table.
      updateCmd.setConstraints(getUpdateCriteria(aObjToPersist, tables[i]));
      updateCommands.add(updateCmd);
    }
    return updateCommands;
  }

  /**
   * Implemented to loop through the DBTable returned by {@link #getDeleteTables()} and build an 
   * Delete Command for each table returned, following up with getDeleteCriteria(aObjToPersist, tables[i]) criteria returned
   * for each.
   * This implementation will return an array list with a delete command for each table returned by getDeleteTables.
   * @see RDBDeletingTranslator#getDeleteCommands(com.melvivex.is.persist.Persistable)
   */
  public List getDeleteCommands(Persistable aObjToPersist) throws MelvivexPersistenceException {

    if (aObjToPersist == null) {
      throw new MelvivexPersistenceException("Cannot produce delete commands for null persistable.");
    }

    // One command per table, in exactly the order getDeleteTables returns. Nothing here reverses
    // that order, unlike the generalization hierarchy translator.
    List delCmds = new ArrayList();
    // there can be multiple tables. If so, add the delete commands
    DBTable[] tables = getDeleteTables();
    DeleteCommand delCmd;

    for (int i = 0; i < tables.length; i++) {
      delCmd = new DeleteCommand();
      delCmd.addTable(tables[i]);
      delCmd.setConstraints(getDeleteCriteria(aObjToPersist, tables[i]));
      delCmds.add(delCmd);
    }
    return delCmds;
  }


  /**
   * Implemented to get the update criteria for this table type
   * @see {@link #getPrimaryKeyCriteria(Persistable)}
   */
  protected SQLCriteria getUpdateCriteria(Persistable aObject, DBTable aTable) throws MelvivexPersistenceException {

    // aTable is ignored by default, so every table gets the criteria from getPrimaryKeyCriteria.
    return getPrimaryKeyCriteria(aObject);
  }

  /**
   * Implemented to get the delete criteria for this table type
   * @see {@link #getPrimaryKeyCriteria(Persistable)}
   */
  protected SQLCriteria getDeleteCriteria(Persistable aObject, DBTable aTable) throws MelvivexPersistenceException {

    // aTable is ignored by default, the same as for update.
    return getPrimaryKeyCriteria(aObject);
  }
  
  /**
   * Returns {@link RecordLocking#OPTIMISTIC}
   * @see com.melvivex.is.persist.rdb.RDBUpdatingTranslator#getUpdateLocking()
   */
  public RecordLocking getUpdateLocking() {

    return RecordLocking.OPTIMISTIC;
  }

  /**
   * Implemented to return an array of {@link ColumnValuePair}s for the passed in table, one of
   * the tables returned by this translator's {@link #getUpdateTables()} method.  This can be for
   * parent columns, or this instances's table.
   */
  protected abstract ColumnValuePair[] getUpdateColumnValuePairs(Persistable aObject, DBTable aTable);

  /**
   * Implemented to return an array of {@link ColumnValuePair}s for the passed in table, one of
   * the tables returned by this translator's {@link #getInsertTables()} method.  This can be for
   * parent columns, or this instances's table.
   */
  protected abstract ColumnValuePair[] getInsertColumnValuePairs(Persistable aObject, DBTable aTable);

  /**
   * Implemented to return the name of the DB sequence used to generate the id of
   * the entity being inserted.
   */
  protected abstract String getNextSeqColName();

  /**
   * Implemented to return the tables used for inserting the object.
   */
  protected abstract DBTable[] getInsertTables();

  /**
   * Implemented to return the tables used for updating the object.  Typically, multi-table
   * updates only update the data items that can be modified.
   */
  protected abstract DBTable[] getUpdateTables();
  
  /**
   * Implemented to return the tables used for deleting the object.
   */
  protected abstract DBTable[] getDeleteTables();

  /**
   * Implemented to set the id of the entity to the next value of the sequence named by
   * {@link #getNextSeqColName()}.
   * @see com.melvivex.is.persist.rdb.RDBInsertingTranslator#setNewPrimaryKeyValue(java.sql.Connection, com.melvivex.is.persist.Persistable)
   * @throws MelvivexPersistenceException if the persistable is not an {@link Entity} or the sequence cannot be read.
   */
  public void setNewPrimaryKeyValue(Connection aConn, Persistable aObjToPersist) throws MelvivexPersistenceException {

    // Only an Entity has the id that the generated value is stored into, so anything else,
    // including null, is rejected.
    if (!(aObjToPersist instanceof Entity)) {
      throw new MelvivexPersistenceException("Default setNewPrimaryKeyValue requires Entity persistables.");
    }

    Entity object = (Entity)aObjToPersist;

    try {
      // The name from getNextSeqColName is used as the sequence name, and the value is read over
      // the caller's connection aConn.
      object.setId(new OracleSequenceGenerator(getNextSeqColName(), aConn).getNextSequence());
    }
    catch (SequenceGenerationException e) {
      throw new MelvivexPersistenceException(e);
    }   
  }

  /**
   * @see com.melvivex.is.persist.rdb.RDBInsertingTranslator#preInsert(java.sql.Connection, com.melvivex.is.persist.Persistable)
   */
  public void preInsert(Connection aConn, Persistable aObjToPersist) throws MelvivexPersistenceException {

    ;
  }

  /**
   * @see com.melvivex.is.persist.rdb.RDBInsertingTranslator#postInsert(java.sql.Connection, com.melvivex.is.persist.Persistable)
   */
  public void postInsert(Connection aConn, Persistable aObjToPersist) throws MelvivexPersistenceException {

    ;
  }

  /**
   * @see com.melvivex.is.persist.rdb.RDBDeletingTranslator#preDelete(java.sql.Connection, com.melvivex.is.persist.Persistable)
   */
  public void preDelete(Connection aConn, Persistable aObjToPersist) throws MelvivexPersistenceException {

    ;
  }

  /**
   * @see com.melvivex.is.persist.rdb.RDBDeletingTranslator#postDelete(java.sql.Connection, com.melvivex.is.persist.Persistable)
   */
  public void postDelete(Connection aConn, Persistable aObjToPersist) throws MelvivexPersistenceException {

    ;
  }

  /**
   * @see com.melvivex.is.persist.rdb.RDBUpdatingTranslator#preUpdate(java.sql.Connection, com.melvivex.is.persist.Persistable)
   */
  public void preUpdate(Connection aConn, Persistable aObjToPersist) throws MelvivexPersistenceException {

    ;
  }

  /**
   * @see com.melvivex.is.persist.rdb.RDBUpdatingTranslator#postUpdate(java.sql.Connection, com.melvivex.is.persist.Persistable)
   */
  public void postUpdate(Connection aConn, Persistable aObjToPersist) throws MelvivexPersistenceException {

    ;
  }

  /**
   * @see com.melvivex.is.persist.rdb.RDBUpdatingTranslator#canUpdate(com.melvivex.is.persist.Persistable, java.sql.Connection)
   */
  public abstract boolean canUpdate(Persistable aObjToPersist, Connection aConn) throws MelvivexPersistenceException, SQLException;
}
