// Stand-in for the device server's API: the life cycle the server calls on a plug-in.
package net.embr.dp.api;

public interface PluginModule {

	void start();

	void pluginsLoaded();

	void shutdown();
}
