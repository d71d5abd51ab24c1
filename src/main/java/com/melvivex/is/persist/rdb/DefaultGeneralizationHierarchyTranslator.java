package com.melvivex.is.persist.rdb;

import com.melvivex.is.persist.Entity;
import com.melvivex.is.persist.MelvivexPersistenceException;
import com.melvivex.is.persist.Persistable;
import com.melvivex.is.persist.PersistableList;
import com.melvivex.is.persist.PersistenceCommand;
import com.melvivex.is.persist.RecordLocking;
import com.melvivex.is.persist.TranslatorFactory;
import com.melvivex.is.util.OracleSequenceGenerator;
import com.melvivex.is.util.SequenceGenerationException;

import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Default translator for objects that are part of a generalization hierarchy (see
 * {@link GeneralizationHierarchyTranslator}). Even though this class is itself abstract, it does
 * implement the update, insert, delete, getPrimaryKeyCriteria, and loadAggregatedObjects methods,
 * that way, concrete implementers can then implement only the various getColumnNames-type methods
 * specific to their class.
 */
public abstract class DefaultGeneralizationHierarchyTranslator 
	extends RetrievingGeneralizationHierarchyTranslator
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
      // Each element goes to the translator TranslatorFactory returns for it, not to this one, so
      // the list may mix types. A translator that is not an RDBAggregatingTranslator fails the
      // cast with ClassCastException. A null list throws NullPointerException at size().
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
   * Implemented <br>
   * This implementation will return an array list with an insert command for the most abstract---and then
   * added concrete object.  This means that object with one concrete translator will end up
   * on an arraylist with one command (themself), whereas objects with translators that (three
   * translators for example ) extend one of these DefaultGeneralizationHierarchyTranslators
   * will end up with three commands (their translator and its parents).
   * @see RDBInsertingTranslator#getInsertCommands(com.melvivex.is.persist.Persistable)
   */
  public List getInsertCommands(Persistable aObjToPersist) throws MelvivexPersistenceException {

    if (aObjToPersist == null) {
      throw new MelvivexPersistenceException("Cannot produce insert commands for null persistable.");
    }

    List commands = null; 
    // Walk up past abstract superclasses and stop at the first concrete ancestor translator or at
    // this base class. Abstract classes in between therefore add no command of their own. The same
    // walk is repeated in the update, delete and primary key methods.
    Class clazz = this.getClass();
    do {
      clazz = clazz.getSuperclass();
    } while (!clazz.equals(defaultGeneralizationHierarchyTranslatorClass == null 
    		                  ? defaultGeneralizationHierarchyTranslatorClass = loadClass("com.melvivex.is.persist.rdb.DefaultGeneralizationHierarchyTranslator") : defaultGeneralizationHierarchyTranslatorClass)
    		&& (Modifier.isAbstract(clazz.getModifiers())));

    // Reaching this base class means no concrete ancestor exists. This translator's table is then
    // the top of the hierarchy, so the list starts empty.
    if (clazz.equals(defaultGeneralizationHierarchyTranslatorClass == null 
    		              ? defaultGeneralizationHierarchyTranslatorClass = loadClass("com.melvivex.is.persist.rdb.DefaultGeneralizationHierarchyTranslator") : defaultGeneralizationHierarchyTranslatorClass)) {
      commands = new ArrayList();
    }
    else {
      try {
        // The concrete ancestor is built through its no-arg constructor and does the same walk
        // from its own class. The returned list therefore already holds one command per concrete
        // ancestor, topmost first. A missing or inaccessible no-arg constructor surfaces as a
        // MelvivexPersistenceException.
        commands = ((DefaultGeneralizationHierarchyTranslator)clazz.newInstance()).getInsertCommands(aObjToPersist);
      }
      catch (IllegalAccessException e) {
        throw new MelvivexPersistenceException(e);
      }
      catch (InstantiationException e) {
        throw new MelvivexPersistenceException(e);
      }
    }

    // Appended after the ancestors' commands, so the most derived table comes last. Example: with
    // Skier extending Player and both concrete, Player returns [Player insert] and Skier returns
    // [Player insert, Skier insert].
    commands.add(getInsertCommand(aObjToPersist));
    return commands;
  }

  /**
   * Implemented <br>
   * This implementation of this method will return an array list with an update command for all classes
   * in this hierarchy.<br>
   * The most abstract object will have the first command in the list, and the concrete will have the last.
   * @see RDBUpdatingTranslator#getUpdateCommands(com.melvivex.is.persist.Persistable)
   */
  public List getUpdateCommands(Persistable aObjToPersist) throws MelvivexPersistenceException {

    if (aObjToPersist == null) {
      throw new MelvivexPersistenceException("Cannot produce update commands for null persistable.");
    }

    List updateCommands = null;

    // Same ancestor walk as getInsertCommands. Each command is constrained only by its own table's
    // key, through getUpdateCriteria.
    Class clazz = this.getClass();
    do {
      clazz = clazz.getSuperclass();
    } while (!clazz.equals(defaultGeneralizationHierarchyTranslatorClass == null 
                                ? defaultGeneralizationHierarchyTranslatorClass = loadClass("com.melvivex.is.persist.rdb.DefaultGeneralizationHierarchyTranslator") : defaultGeneralizationHierarchyTranslatorClass)
    		&& (Modifier.isAbstract(clazz.getModifiers())));

    if (clazz.equals(defaultGeneralizationHierarchyTranslatorClass == null 
                              ? defaultGeneralizationHierarchyTranslatorClass = loadClass("com.melvivex.is.persist.rdb.DefaultGeneralizationHierarchyTranslator") : defaultGeneralizationHierarchyTranslatorClass)) {
      updateCommands = new ArrayList();
    }
    else {
      try {
        updateCommands = ((DefaultGeneralizationHierarchyTranslator)clazz.newInstance()).getUpdateCommands(aObjToPersist);
      }
      catch (IllegalAccessException e) {
        throw new MelvivexPersistenceException(e);
      }
      catch (InstantiationException e) {
        throw new MelvivexPersistenceException(e);
      }
    }

    // Appended last, so the topmost table's update comes first and this table's comes last.
    updateCommands.add(getUpdateCommand(aObjToPersist));

    
    return updateCommands;

  }

  /**
   * Implemented to return a list with the supertable last, and more derived tabbles
   * earlier. 
   * @see com.melvivex.is.persist.rdb.RDBDeletingTranslator#getDeleteCommands(com.melvivex.is.persist.Persistable)
   */
  public List getDeleteCommands(Persistable aObjToPersist) throws MelvivexPersistenceException {

    if (aObjToPersist == null) {
      throw new MelvivexPersistenceException("Cannot produce delete commands for null persistable.");
    }

    List delCmds = null;

    // Same ancestor walk as getInsertCommands, but the resulting order is reversed below.
    Class clazz = this.getClass();
    do {
      clazz = clazz.getSuperclass();
    } while (!clazz.equals(defaultGeneralizationHierarchyTranslatorClass == null 
                                 ? defaultGeneralizationHierarchyTranslatorClass = loadClass("com.melvivex.is.persist.rdb.DefaultGeneralizationHierarchyTranslator") : defaultGeneralizationHierarchyTranslatorClass)
    		&& (Modifier.isAbstract(clazz.getModifiers())));

    if (clazz.equals(defaultGeneralizationHierarchyTranslatorClass == null 
                              ? defaultGeneralizationHierarchyTranslatorClass = loadClass("com.melvivex.is.persist.rdb.DefaultGeneralizationHierarchyTranslator") : defaultGeneralizationHierarchyTranslatorClass)) {
      delCmds = new ArrayList();
    }
    else {
      try {
        delCmds = ((DefaultGeneralizationHierarchyTranslator)clazz.newInstance()).getDeleteCommands(aObjToPersist);
      }
      catch (IllegalAccessException e) {
        throw new MelvivexPersistenceException(e);
      }
      catch (InstantiationException e) {
        throw new MelvivexPersistenceException(e);
      }
    }

    // Inserted at index 0, which is the reverse of insert: this table's delete comes before every
    // ancestor's. Example: Skier gives [Skier delete, Player delete].
    delCmds.add(0, getDeleteCommand(aObjToPersist));
    return delCmds;
  }

  /**
   * Implemented to get the primary key criteria for the superclass translator, then add the
   * criteria for this table's primary key to it.<br>
   * So, for instance, you might have a Player and Skier, type relation.<br>
   * If this method is executed on Player, it would return only the criteria for PlayerId = n.
   * However, if executed on Skier, it would return the SkierId=m criteria and-ed with the PlayerId=n
   * criteria defined on a Player.  The criteria for this class's table are those of its parent(s) tables plus its own.
   * @see com.melvivex.is.persist.rdb.RDBTranslator#getPrimaryKeyCriteria(com.melvivex.is.persist.Persistable)
   */
  public SQLCriteria getPrimaryKeyCriteria(Persistable aObjToPersist) throws MelvivexPersistenceException {

    if (aObjToPersist == null) {
      throw new MelvivexPersistenceException("Cannot produce primary key criteria for null persistable.");
    }

    // For the topmost translator no ancestor exists, so this stays null. Only this table's
    // criteria then reach the and below.
    SQLCriteria pkCriteria = null;

    Class clazz = this.getClass();
    do {
      clazz = clazz.getSuperclass();
    } while (!clazz.equals(defaultGeneralizationHierarchyTranslatorClass == null 
                                   ? defaultGeneralizationHierarchyTranslatorClass = loadClass("com.melvivex.is.persist.rdb.DefaultGeneralizationHierarchyTranslator") : defaultGeneralizationHierarchyTranslatorClass)
    		&& (Modifier.isAbstract(clazz.getModifiers())));
    if (!clazz.equals(defaultGeneralizationHierarchyTranslatorClass == null 
    		               ? defaultGeneralizationHierarchyTranslatorClass = loadClass("com.melvivex.is.persist.rdb.DefaultGeneralizationHierarchyTranslator") : defaultGeneralizationHierarchyTranslatorClass)) {
      try {
        // The ancestor's result already includes the criteria of all tables above it.
        pkCriteria = ((DefaultGeneralizationHierarchyTranslator)clazz.newInstance()).getPrimaryKeyCriteria(aObjToPersist);
      }
      catch (IllegalAccessException e) {
        throw new MelvivexPersistenceException(e);
      }
      catch (InstantiationException e) {
        throw new MelvivexPersistenceException(e);
      }
    }
    // Ancestor criteria come first, then this table's. Example: for Skier this ands PlayerId = ?
    // with SkierId = ?, each bound to its own value.
    return SQLCriteria.and(new SQLCriteria[]{pkCriteria, getSingleTablePrimaryKeyCriteria(aObjToPersist)});
  }

  /**
   * Implemented to get the update criteria for this table type
   * @see {@link #getSingleTablePrimaryKeyCriteria(Persistable)}
   */
  protected SQLCriteria getUpdateCriteria(Persistable aObject) {

    // Update and delete use only this table's key, not the ancestors' keys, because each command
    // built here touches exactly one table.
    return getSingleTablePrimaryKeyCriteria(aObject);
  }

  /**
   * Implemented to get the delete criteria for this table type
   * @see {@link #getSingleTablePrimaryKeyCriteria(Persistable)}
   */
  protected SQLCriteria getDeleteCriteria(Persistable aObject) {

    return getSingleTablePrimaryKeyCriteria(aObject);
  }

  /**
   * Returns {@link RecordLocking#OPTIMISTIC}
   * @see com.melvivex.is.persist.rdb.RDBUpdatingTranslator#getUpdateLocking()
   */
  public RecordLocking getUpdateLocking() {

    return RecordLocking.OPTIMISTIC;
  }

  /**
   * Implemented to return an array of {@link ColumnValuePair} for this table's primary keys.
   * These should match the one returned by getTable().getColumns() where Column.isPrimaryKey()
   * would return true.
   */
  protected abstract ColumnValuePair[] getPrimaryKeyColumnValuePairs(Persistable aObject);

  /**
   * Implemented to return an array of {@link ColumnValuePair}s for table returned by this
   * translator's {@link #getTable()} method.  This can be for parent columns, or
   * this instances's table.
   */
  protected abstract ColumnValuePair[] getUpdateColumnValuePairs(Persistable aObject);

  /**
   * Implemented to return an array of {@link ColumnValuePair}s for table returned by this
   * translator's {@link #getTable()} method.  This can be for parent columns, or
   * this instances's table.
   */
  protected abstract ColumnValuePair[] getInsertColumnValuePairs(Persistable aObject);

  /**
   * Implemented to return the name of the DB sequence used to generate the id of
   * the entity being inserted.
   */
  protected abstract String getNextSeqColName();

  /**
   * Implemented to return the class of the parent entity
   * Example implementation where parent entity is an {@link Entity}.
   * <blockquote><pre>
   * protected Class getEntityClass() {
   *   return Entity.class;
   * }
	 * </pre></blockquote>
   */
  protected abstract Class getEntityClass();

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
      // The name from getNextSeqColName is used as the sequence name, and the next value is read
      // over the caller's connection aConn.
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

  }

  /**
   * @see com.melvivex.is.persist.rdb.RDBInsertingTranslator#postInsert(java.sql.Connection, com.melvivex.is.persist.Persistable)
   */
  public void postInsert(Connection aConn, Persistable aObjToPersist) throws MelvivexPersistenceException {

  }

  /**
   * @see com.melvivex.is.persist.rdb.RDBDeletingTranslator#preDelete(java.sql.Connection, com.melvivex.is.persist.Persistable)
   */
  public void preDelete(Connection aConn, Persistable aObjToPersist) throws MelvivexPersistenceException {

  }

  /**
   * @see com.melvivex.is.persist.rdb.RDBDeletingTranslator#postDelete(java.sql.Connection, com.melvivex.is.persist.Persistable)
   */
  public void postDelete(Connection aConn, Persistable aObjToPersist) throws MelvivexPersistenceException {

  }

  /**
   * @see com.melvivex.is.persist.rdb.RDBUpdatingTranslator#preUpdate(java.sql.Connection, com.melvivex.is.persist.Persistable)
   */
  public void preUpdate(Connection aConn, Persistable aObjToPersist) throws MelvivexPersistenceException {

  }

  /**
   * @see com.melvivex.is.persist.rdb.RDBUpdatingTranslator#postUpdate(java.sql.Connection, com.melvivex.is.persist.Persistable)
   */
  public void postUpdate(Connection aConn, Persistable aObjToPersist) throws MelvivexPersistenceException {

  }

  /**
   * @see com.melvivex.is.persist.rdb.RDBUpdatingTranslator#canUpdate(com.melvivex.is.persist.Persistable, java.sql.Connection)
   */
  public abstract boolean canUpdate(Persistable aObjToPersist, Connection aConn) throws MelvivexPersistenceException, SQLException;
	

	/**
	 * Creates the InsertCommand that will insert an object into THIS translator's 
	 * table (NOT a super table)
	 * @return A complete insert statement for this translator's {@link com.melvivex.is.persist.rdb.DBTable}.
	 */
	protected PersistenceCommand getInsertCommand(Persistable aObjToPersist) {
		
		// A new command is built on every call. InsertCommand accepts only one table, so a single
		// command can never span the hierarchy.
		InsertCommand cmd = new InsertCommand();
		
		//Only this translator's own table; supertypes are handled by their own translators.
		cmd.addTable(getTable());
		cmd.addColumnValuePairs(getInsertColumnValuePairs(aObjToPersist));
		
		return cmd;
	}
	
	/**
	 * Creates the UpdateCommand that will update an object in THIS translator's 
	 * table (NOT a super table)
	 * @return A complete update statement for this translator's {@link com.melvivex.is.persist.rdb.DBTable}.
	 */
	protected PersistenceCommand getUpdateCommand(Persistable aObjToPersist) {
		
		UpdateCommand cmd = new UpdateCommand();
		
		cmd.addTable(getTable());
		cmd.addColumnValuePairs(getUpdateColumnValuePairs(aObjToPersist));
		// By default getUpdateCriteria returns only this table's key criteria.
		cmd.setConstraints(getUpdateCriteria(aObjToPersist));
		
		return cmd;
	}
	
	/**
	 * Creates the DeleteCommand that will delete an object into THIS translator's 
	 * table (NOT a super table)
	 * @return A complete delete statement for a {@link com.melvivex.is.persist.rdb.DBTable}.
	 */
	protected PersistenceCommand getDeleteCommand(Persistable aObjToPersist) {
		
		DeleteCommand cmd = new DeleteCommand();
		
		//Only this translator's own table.
		cmd.addTable(getTable());
		cmd.setConstraints(getDeleteCriteria(aObjToPersist));
		
		return cmd;
	}

	/**
	 * The n-th key column's value is bound to the n-th ?. Example: key columns A and B give A = ?
	 * and B = ?, and-ed together, binding A's value and then B's.
	 */
	private SQLCriteria getSingleTablePrimaryKeyCriteria(Persistable aObjToPersist) {
		
		//One "column = ?" criterion per primary key column, all and-ed together.
		ColumnValuePair[] colValPairs = getPrimaryKeyColumnValuePairs(aObjToPersist);
		SQLCriteria[] critHolder = new SQLCriteria[colValPairs.length];
		for (int i = 0; i < colValPairs.length; i++) {
			critHolder[i] = new SQLCriteria(colValPairs[i].getColumn().toString() 
					                                  + SQLOperator.EQUALS.getValue() + "?");
			critHolder[i].addStmtValue(colValPairs[i].getValue());
		}
		SQLCriteria crit = SQLCriteria.and(critHolder);
		crit.addTable(getTable());
		return crit;		
	}
  
  /**
   * Filled lazily by the ternaries in the command methods the first time they find it null. Every
   * later call reuses the stored Class.
   */
  static Class defaultGeneralizationHierarchyTranslatorClass;
  /**
   * A ClassNotFoundException is rethrown as the unchecked NoClassDefFoundError, so callers need no
   * extra throws clause.
   */
  static Class loadClass(String className){
    try {
      return Class.forName(className);
  } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
  }    
  }      
}
