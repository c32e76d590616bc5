// Stand-in for the device server's API: the extension that manages groups of devices.
package net.embr.dp.apisrvint;

import java.util.List;

public interface GroupManager {

	boolean addGroup(Group theGroup) throws GroupManagerException;

	boolean updateGroup(Group theGroup) throws GroupManagerException;

	boolean removeGroup(Group theGroup) throws GroupManagerException;

	List getGroups() throws GroupManagerException;

	List getGroups(String groupName) throws GroupManagerException;

	List getGroupNames() throws GroupManagerException;

	List getGroupNames(String aGroupClassName) throws GroupManagerException;

	Group getGroup(String groupName) throws GroupManagerException;

	void removeDeviceFromGroups(String deviceName) throws GroupManagerException;
}
