// Example that plays the device server's part: it loads the plug-in as the server would, adds the
// group named by the first argument with the other arguments as members, and prints what is stored.
package example;

import java.util.Arrays;

import com.pelviza.group.main.Plugin;
import com.pelviza.group.main.Startup;

import net.embr.dp.apicomp.ServerInfo;
import net.embr.dp.apisrvint.Group;
import net.embr.dp.apisrvint.GroupManager;
import net.embr.dp.apisrvint.GroupManagerException;

public class DeviceServer {

	public static void main(String[] args) throws Exception {
		new Plugin("com.pelviza.group:type=Plugin");
		Startup startup = new Startup();
		startup.start();
		startup.pluginsLoaded();
		GroupManager manager = (GroupManager)ServerInfo.getInstance().getExtension("GroupManager");
		try {
			Group group = new Group(args[0]);
			group.addMembers(Arrays.asList(args).subList(1, args.length));
			manager.addGroup(group);
			System.out.println("Group names: " + manager.getGroupNames());
			Group stored = manager.getGroup(args[0]);
			System.out.println("Group " + stored.getName() + ": " + stored.getMembers());
		} catch (GroupManagerException e) {
			System.out.println(e);
		} finally {
			startup.shutdown();
		}
	}
}
