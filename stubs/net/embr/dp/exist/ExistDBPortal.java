// Stand-in for the device server's DataPortal, an XML database that is not rebuilt here: it keeps
// the paths as folders under the root that the system property dataportal.root names.
package net.embr.dp.exist;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import net.embr.dp.apisrvint.Group;

public class ExistDBPortal {

	private static File groupPath(Group group) {
		return new File(System.getProperty("dataportal.root", "dataportal"), group.getName());
	}

	public static void createGroupPaths(Group group) {
		File path = groupPath(group);
		path.mkdirs();
		for (Iterator it = group.getMembers().iterator(); it.hasNext();) {
			new File(path, String.valueOf(it.next())).mkdirs();
		}
	}

	public static void deleteGroup(Group group) {
		delete(groupPath(group));
	}

	public static void deleteItems(Group group, List items) {
		for (Iterator it = items.iterator(); it.hasNext();) {
			delete(new File(groupPath(group), String.valueOf(it.next())));
		}
	}

	private static void delete(File path) {
		File[] children = path.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		path.delete();
	}
}
