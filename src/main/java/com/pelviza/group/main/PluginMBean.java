package com.pelviza.group.main;

import net.embr.dp.api.PluginModule;

//@lang="java"

// The JMX management Interface for this module
//
// @file: PluginMBean.java
public interface PluginMBean
       extends PluginModule
{
	/**
	 * Listed here so JMX exposes shutdown as an operation of this module.
	 */
	void shutdown();
}

//@end
