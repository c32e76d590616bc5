package com.pelviza.group;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.embr.dp.api.Application;
import net.embr.dp.apisrvint.Group;
import net.embr.dp.apisrvint.GroupManager;
import net.embr.dp.apisrvint.GroupManagerException;
import net.embr.dp.exist.ExistDBPortal;

/**
 * Implementation of GroupManager interface.
 *
 */
public class GroupManagerImpl implements Application, GroupManager {

	/**
	 * Used to build paths for nested groups.
	 */
	public static final String DEFAULT_PATH_SEPERATOR = "/";

    private String seperator = DEFAULT_PATH_SEPERATOR;

	private GroupStorageSystem gss;

	//Constructor
	public GroupManagerImpl(){
		// Storage is always the database-backed implementation; nothing here swaps it.
		gss = new GroupStorageSystemDB();
	}

	//Set up
	public boolean initialize() {
		return gss.initialize();
	}

	/* (non-Javadoc)
	 * @see net.embr.dp.apisrvint.GroupManager#addGroup(net.embr.dp.apisrvint.Group)
	 */
	public boolean addGroup(Group theGroup)	throws GroupManagerException {
		// false selects an insert; an existing name is not overwritten here.
		boolean result = gss.store(theGroup, false);

		// DataPortal paths are created only after the group row is stored, never for a failed
		// store.
		if(result){
			//DataPortal
			ExistDBPortal.createGroupPaths(theGroup);
		}

		return result;
	}

	/* (non-Javadoc)
	 * @see net.embr.dp.apisrvint.GroupManager#updateGroup(net.embr.dp.apisrvint.Group)
	 */
	public boolean updateGroup(Group theGroup) throws GroupManagerException {
		// true selects an update of the row keyed by the group name.
		boolean result = gss.store(theGroup, true);

		if(result){
			//DataPortal
			ExistDBPortal.createGroupPaths(theGroup);
		}

		return result;
	}

	/* (non-Javadoc)
	 * @see net.embr.dp.apisrvint.GroupManager#removeGroup(net.embr.dp.apisrvint.Group)
	 */
	public boolean removeGroup(Group theGroup)
			throws GroupManagerException {

		// delete throws GroupManagerException when the row is not removed, so the DataPortal
		// delete below runs only after a successful delete, and true is the only value returned.
		gss.delete(theGroup);

		//DataPortal
   	 	ExistDBPortal.deleteGroup(theGroup);

		return true;
	}

	/* (non-Javadoc)
	 * @see net.embr.dp.apisrvint.GroupManager#getGroups()
	 */
	public List getGroups() throws GroupManagerException {
		return gss.getGroups();
	}

	/* (non-Javadoc)
	 * @see net.embr.dp.apisrvint.GroupManager#getGroups(java.lang.String)
	 */
	public List getGroups(String groupName) throws GroupManagerException {
		return gss.getGroups(groupName);
	}

	/* (non-Javadoc)
	 * @see net.embr.dp.apisrvint.GroupManager#getGroupNames()
	 */
	public List getGroupNames() throws GroupManagerException {
		return gss.getGroupNames();
	}

	/* (non-Javadoc)
	 * @see net.embr.dp.apisrvint.GroupManager#getGroupNames(java.lang.String)
	 */
	public List getGroupNames(String aGroupClassName)
			throws GroupManagerException {
		return gss.getGroupNames(aGroupClassName);
	}

	/* (non-Javadoc)
	 * @see net.embr.dp.apisrvint.GroupManager#getGroup(java.lang.String)
	 */
	public Group getGroup(String groupName) throws GroupManagerException {
		return gss.retrieve(groupName);
	}

	/* (non-Javadoc)
	 * @see net.embr.dp.apisrvint.GroupManager#removeDeviceFromGroups(java.lang.String)
	 */
	public void removeDeviceFromGroups(String deviceName)
			throws GroupManagerException {
		List groups = this.getGroups();
		Iterator groupIter = groups.iterator();
		// removeMembers and deleteItems take a list, so the single name is wrapped once and reused
		// for every group.
		List deviceNames = new ArrayList();
		deviceNames.add(deviceName);

		//Loop through each group and check if device is a member
		while(groupIter.hasNext()){
			Group g = (Group)groupIter.next();

			//Check if device is a member
			if(g.isMember(deviceName)){
				g.removeMembers(deviceNames);
				// The stored group is rewritten before its DataPortal items are deleted.
				updateGroup(g);

				//DataPortal
				ExistDBPortal.deleteItems(g,deviceNames);
			}
		}
	}

	/**
	 * Name under which this manager is registered as an extension.
	 */
	public static String getExtensionName(){
		return "GroupManager";
	}

    /**
     * get Seperator to be used for nested groups
     *
     * @return the path separator
     */
    public String getSeperator() {
        return seperator;
    }
}
