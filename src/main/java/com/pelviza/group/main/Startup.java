/*
 * Starts the group module inside the device server: it loads the module's property file through
 * the shared server singleton, builds a group manager and registers it as a server extension only
 * if its initialization succeeds. Shutdown removes the extension under the same name.
 */
package com.pelviza.group.main;

import com.pelviza.group.GroupManagerImpl;

import net.embr.dp.api.Application;
import net.embr.dp.api.PluginModule;
import net.embr.dp.apicomp.ServerInfo;
import net.embr.util.log.Log;

//@lang="java"

// Main module that plugs into the device server.
//
// @file: Startup.java

public class Startup
       implements Application, PluginModule
{
	private static final String PROPERTIES_FILE = "group.properties";

	// ----------------------------------------------------------------------
	// Public member functions

	public void start()
	{
		// A failed property load is only logged, so startup still goes on.
		loadProperties();

		ServerInfo serverInfo = getServerInfo();

		GroupManagerImpl groupManager = new GroupManagerImpl();

		// If initialization fails, nothing is registered and only an error is logged.
		if (groupManager.initialize())
		{
			serverInfo.registerExtension(getExtensionName(), groupManager);

			Log.log(this, "Started " + getExtensionName() + ".", 2, 66);

		} else
		{
			Log.log(this, "Initialization of the Group Manager failed", 8, 66);
		}
	}

	public void pluginsLoaded()
	{

	}

	public void shutdown()
	{
		// Unregisters under the same static extension name used at registration, so the two calls
		// match.
		getServerInfo().unRegisterExtension(getExtensionName());
	}

	// ----------------------------------------------------------------------
	// Private member functions

	private void loadProperties()
	{
		try
		{
			getServerInfo().loadProperties(PROPERTIES_FILE);

		} catch (ServerInfo.LoadPropertiesException exp)
		{
			Log.log(this, "Exception loading " + getExtensionName() + " properties: " + exp.toString(), 4, 64);
		}
	}

	// ----------------------------------------------------------------------
	// Getters

	private String getExtensionName()
	{
		return GroupManagerImpl.getExtensionName();
	}

	private ServerInfo getServerInfo()
	{
		// Fetched anew on each call rather than kept in a field.
		return ServerInfo.getInstance();
	}
}

//@end
