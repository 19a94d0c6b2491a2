// Stand-in for the Bukkit API: the server, as the plug-in sees it.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

    ConsoleCommandSender getConsoleSender();

    Collection<? extends Player> getOnlinePlayers();

    BukkitScheduler getScheduler();

    /**
     * Returns nothing; Bukkit's returns the number of recipients.
     */
    void broadcastMessage(String message);
}
