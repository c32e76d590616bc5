// Stand-in for the device server's API: a named group of device names.
package net.embr.dp.apisrvint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Group implements Serializable {

	private final String name;

	private final List members = new ArrayList();

	public Group(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List getMembers() {
		return members;
	}

	public void addMembers(List names) {
		members.addAll(names);
	}

	public void removeMembers(List names) {
		members.removeAll(names);
	}

	public boolean isMember(String deviceName) {
		return members.contains(deviceName);
	}
}
