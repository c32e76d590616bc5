// Stand-in for the device server's API: the base of a plug-in's JMX face. It registers the
// object as a standard MBean; its life-cycle operations only log the call.
package net.embr.dp.apicomp;

import java.lang.management.ManagementFactory;
import javax.management.JMException;
import javax.management.ObjectName;

import net.embr.util.log.Log;

public class JmxPlugin {

	public JmxPlugin(String jmxName) {
		try {
			ManagementFactory.getPlatformMBeanServer().registerMBean(this, new ObjectName(jmxName));
		} catch (JMException e) {
			throw new IllegalStateException("Cannot register " + jmxName, e);
		}
	}

	public void start() {
		Log.log(this, "start", 2, 0);
	}

	public void pluginsLoaded() {
		Log.log(this, "pluginsLoaded", 2, 0);
	}

	public void shutdown() {
		Log.log(this, "shutdown", 2, 0);
	}
}
