// Stand-in for the Bukkit API: where a plug-in registers its commands.
package org.bukkit.command;

public interface CommandMap {

    boolean register(String fallbackPrefix, Command command);
}
