package com.melvivex.is.util;

import com.melvivex.is.persist.Entity;
import com.melvivex.is.persist.PersistableList;

import java.util.Iterator;

/**
 * The purpose of the <code>EntityLists</code> class is to provide capability to
 * compare <code>lists of entities</code>, specifically <code>PersistableList</code>
 * objects. The basic functionality is to compare two lists and identify which entities are new and
 * which are existing. The algorithm used is to look at the <i>isNew</i> property.
 * 
 */
public class EntityLists {

	/**
	 * This method will derive all the entities from a <code>PersistableList</code>
	 * for update.
	 * 
	 * @param entities The <code>PersistableList</code> of entities.
	 * @return A <code>PersistableList</code> containing all the entities from the original <code>entities</code>,
	 * 		   which are not new.
	 */
	public static PersistableList getUpdateEntities(PersistableList entities) {
		
		PersistableList updateEntities = new PersistableList();
		if (null != entities) {
			// A null list gives an empty result, never null. Every element must be an Entity or
			// the cast throws ClassCastException.
			for (Iterator iterator = entities.iterator(); iterator.hasNext();) {
				Entity entity = (Entity) iterator.next();
				// getUpdateEntities and getNewEntities split the same list by isNew, so together
				// they return each element exactly once.
				if (!entity.isNew()) {
					updateEntities.add(entity);
				}
			}
			return updateEntities;
		}
		else {
			return updateEntities;
		}
	}
	
	/**
	 * This method will derive all the new entities from a <code>PersistableList</code>.
	 * @param entities
	 * @return A <code>PersistableList</code> containing all the entities from the original <code>entities</code>,
	 * 		   which are new.
	 */
	public static PersistableList getNewEntities(PersistableList entities) {
		
		PersistableList newEntities = new PersistableList();
		if (null != entities) {
			for (Iterator iterator = entities.iterator(); iterator.hasNext();) {
				Entity entity = (Entity) iterator.next();
				if (entity.isNew()) {
					newEntities.add(entity);
				}
			}
			return newEntities;
		}
		else {
			return newEntities;
		}
	}
	

	/**
	 * This method will derive all the entities that are removed from an
	 * <code>existing</code> list.
	 * 
	 * @param newEntityList A <code>PersistableList</code> of the <b>CURRENTLY</b> existing entities
	 * @param oldEntityList The previously existing <code>PersistableList</code>, <code>null</code> if none exists.
	 * @return A <code>PersistableList</code> of entities that are marked for deletion.
	 */
	public static PersistableList getRemovedEntities(PersistableList newEntityList,
			                                         PersistableList oldEntityList) {
		
		PersistableList removedEntities = new PersistableList();
		if (null != oldEntityList) {
			if (null != newEntityList) {
				for (Iterator iterator = oldEntityList.iterator(); iterator.hasNext();) {
					
					Entity oldEntity = (Entity) iterator.next();
                    // Whether an old entity still exists depends on newEntityList.contains, and so
                    // on how entities compare as equal.
                    if (!newEntityList.contains(oldEntity)) {
						removedEntities.add(oldEntity);
					}
				}
				return removedEntities;
			}
			else {
				// With no current list, every old entity counts as removed. With no old list, the
				// result is empty.
				removedEntities.addAll(oldEntityList);
			}
		}
		return removedEntities;
	}
}
