package com.pelviza.group.main;

import net.embr.dp.apicomp.JmxPlugin;

//@lang="java"

// Main module that plugs into the device server.
//
// @file: Plugin.java
public class Plugin extends JmxPlugin
                    implements PluginMBean
{
    /**
     * Passes the JMX name straight to JmxPlugin; this class adds no state of its own.
     */
    public Plugin(String jmxName)
    {
        super(jmxName);
    }

}

//@end
