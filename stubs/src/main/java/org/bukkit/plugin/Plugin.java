// Stand-in for the Bukkit API: a plug-in, as the server sees it.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

public interface Plugin {

    void onEnable();

    void onDisable();

    String getName();

    PluginDescriptionFile getDescription();

    File getDataFolder();

    Server getServer();
}
