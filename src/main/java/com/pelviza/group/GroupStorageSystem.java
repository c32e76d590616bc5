/*
 * Defines how groups are persisted. Callers store a group as new or as an update, fetch it back by
 * name, delete it, and list either whole groups or just their names, with an optional filter for
 * each listing.
 */
package com.pelviza.group;

import java.util.List;

import net.embr.dp.apisrvint.Group;
import net.embr.dp.apisrvint.GroupManagerException;

public interface GroupStorageSystem {
	
	 boolean initialize();

	 boolean store(Object object, boolean isUpdate)
		throws GroupManagerException;

	 Group retrieve(String name)
		throws GroupManagerException;

	 void delete(Group group)
		throws GroupManagerException;

	 List getGroups()
		throws GroupManagerException;

	 List getGroups(String groupName)
		throws GroupManagerException;

	 List getGroupNames()
		throws GroupManagerException;

	 List getGroupNames(String aGroupClassName)
		throws GroupManagerException;

}
